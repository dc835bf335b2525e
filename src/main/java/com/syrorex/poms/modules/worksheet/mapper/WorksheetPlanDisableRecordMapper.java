package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanDisableRecord;

/**
 * Description: 计划工单停用记录
 *
 **/
public interface WorksheetPlanDisableRecordMapper extends BaseMapper<WorksheetPlanDisableRecord> {


}
