package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.project.entity.MeterRefer;

/**
 * <p>
 * 仪表关联表 服务类
 * </p>
 *
 */
public interface IMeterReferService extends IService<MeterRefer> {

}
