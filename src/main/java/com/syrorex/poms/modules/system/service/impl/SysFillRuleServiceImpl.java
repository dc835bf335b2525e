package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysFillRule;
import com.syrorex.poms.modules.system.mapper.SysFillRuleMapper;
import com.syrorex.poms.modules.system.service.ISysFillRuleService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 下载模板时填充商户信息的规则表 服务实现类
 * </p>
 *
 */
@Service("sysFillRuleServiceImpl")
public class SysFillRuleServiceImpl extends ServiceImpl<SysFillRuleMapper, SysFillRule> implements ISysFillRuleService {

}
