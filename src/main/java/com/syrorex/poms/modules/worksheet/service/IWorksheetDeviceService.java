package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDevice;

/**
 * <p>
 * 工单设备空间表 服务类
 * </p>
 */
public interface IWorksheetDeviceService extends IService<WorksheetDevice> {

}
