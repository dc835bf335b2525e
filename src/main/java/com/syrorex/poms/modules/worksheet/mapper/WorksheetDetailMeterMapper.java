/*
 * Declares the MyBatis-Plus mapper for WorksheetDetailMeter rows, adding a lookup by subNo and a
 * write keyed by worksheet id.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单详情表(计量表数据)
 *
 **/
public interface WorksheetDetailMeterMapper extends BaseMapper<WorksheetDetailMeter> {

    /***
     * 获取最后一次工单详情录入数据
     */
    WorksheetDetailMeter getLastWorksheetDetailMeterData(@Param("subNo") String subNo);

    /**
     * Returns void, so callers cannot learn how many rows the statement touched.
     */
    void updateByWorksheetId(@Param("worksheetId") String worksheetId);
}
