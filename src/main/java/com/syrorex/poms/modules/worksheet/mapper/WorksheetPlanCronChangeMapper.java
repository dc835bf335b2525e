package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronChange;

/**
 * Description: 计划工单任务计划变更
 *
 **/
public interface WorksheetPlanCronChangeMapper extends BaseMapper<WorksheetPlanCronChange> {


}
