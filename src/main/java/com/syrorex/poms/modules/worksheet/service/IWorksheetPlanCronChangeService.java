package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronChange;

/**
 * <p>
 * cron表达修改记录 服务类
 * </p>
 */
public interface IWorksheetPlanCronChangeService extends IService<WorksheetPlanCronChange> {

}
