package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.project.entity.DeviceExd;

/**
 * <p>
 * 设备表扩展 服务类
 * </p>
 *
 */
public interface IDeviceExdService extends IService<DeviceExd> {

}
