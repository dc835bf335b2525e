/*
 * Declares the MyBatis-Plus mapper for worksheet-user detail rows, adding three reads keyed by
 * worksheet id.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.vo.OperateTimeCalcResultVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单-用户详情表
 *
 **/
public interface WorksheetUserDetailMapper extends BaseMapper<WorksheetUserDetail> {

    /**
     * Returns a single WorksheetUserDetail, so MyBatis yields null when the statement finds no row
     * and throws TooManyResultsException when it finds more than one.
     */
    WorksheetUserDetail queryHelperListByWorksheetId(@Param("worksheetId") String worksheetId);

    /**
     * Returns one OperateTimeCalcResultVO for the whole worksheet, not one per user detail row.
     */
    OperateTimeCalcResultVO queryFinishActualTimeTotal(@Param("worksheetId") String worksheetId);

    /**
     * 查询工单狀態
     * @param worksheetId
     * @return
     */
    List<WorksheetUserDetailVO> queryWorksheetUserDetailList(@Param("worksheetId") String worksheetId);
}
