/*
 * Declares the MyBatis-Plus mapper for WorksheetDetail rows. BaseMapper supplies generic CRUD, and
 * each added read is bound by MyBatis to the mapped statement of the same name, keyed by a
 * worksheet id.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryDetailVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单详情表
 *
 **/
public interface WorksheetDetailMapper extends BaseMapper<WorksheetDetail> {

    List<WorksheetDetailVO> queryDetailList(@Param("worksheetId") String worksheetId, @Param("worksheetUserDetailId") String worksheetUserDetailId);

    /**
     * Takes the same two ids and returns the same element type as queryDetailList, so callers can
     * handle either result with the same code.
     */
    List<WorksheetDetailVO> queryDetailListByPre(@Param("worksheetId") String worksheetId, @Param("worksheetUserDetailId") String worksheetUserDetailId);

    List<WorksheetLibraryDetailVO> queryWorksheetLibraryDetail(@Param("worksheetId") String worksheetId);

    List<WorksheetDetailVO> queryWorksheetDetailList(@Param("worksheetId") String worksheetId);
}
