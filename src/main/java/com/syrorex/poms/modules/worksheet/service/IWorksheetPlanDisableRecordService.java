package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanDisableRecord;

/**
 * <p>
 * 计划禁用记录表 服务类
 * </p>
 */
public interface IWorksheetPlanDisableRecordService extends IService<WorksheetPlanDisableRecord> {

}
