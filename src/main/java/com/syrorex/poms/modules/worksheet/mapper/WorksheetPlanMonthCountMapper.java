package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanMonthCount;

/**
 * Description: 计划工单月度统计
 *
 **/
public interface WorksheetPlanMonthCountMapper extends BaseMapper<WorksheetPlanMonthCount> {
}
