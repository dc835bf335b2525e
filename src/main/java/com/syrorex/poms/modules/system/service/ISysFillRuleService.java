package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysFillRule;

/**
 * <p>
 * 填值规则表 服务类
 * </p>
 */
public interface ISysFillRuleService extends IService<SysFillRule> {
}
