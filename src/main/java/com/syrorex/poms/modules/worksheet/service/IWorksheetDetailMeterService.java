package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;

/**
 * <p>
 * 工单巡检项录入表 服务类
 * </p>
 */
public interface IWorksheetDetailMeterService extends IService<WorksheetDetailMeter> {

}
