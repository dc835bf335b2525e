package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysFillRule;

/**
 * <p>
 * 数据填值规则配置表 Mapper 接口
 * </p>
 *
 */
public interface SysFillRuleMapper extends BaseMapper<SysFillRule> {

}
