package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;
import com.syrorex.poms.modules.worksheet.vo.OperateTimeCalcResultVO;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单操作时长
 *
 **/
public interface WorksheetOperateTimeMapper extends BaseMapper<WorksheetOperateTime> {



    /**
     * 根据工单用户ID查询
     * @param worksheetOperateTime  工单用户ID
     * @return 时长合计
     */
    OperateTimeCalcResultVO queryTimeSum(@Param("worksheetUserDetailId") String worksheetOperateTime);

    /**
     *  根据工单用户ID和关联ID查询
     * @param worksheetOperateTime 工单用户ID
     * @param referId 关联ID（工单ID，计划工单ID，用户ID）
     * @return
     */
    Long querySumByReferId(@Param("worksheetUserDetailId") String worksheetOperateTime, @Param("referId") String referId);
}
