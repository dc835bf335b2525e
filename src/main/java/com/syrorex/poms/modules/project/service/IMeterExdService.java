package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.project.entity.MeterExd;

/**
 * <p>
 * 仪表扩展表 服务类
 * </p>
 *
 */
public interface IMeterExdService extends IService<MeterExd> {

}
