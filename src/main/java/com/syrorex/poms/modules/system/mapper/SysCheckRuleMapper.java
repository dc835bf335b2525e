package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysCheckRule;

/**
 * <p>
 * 校验规则表 Mapper 接口
 * </p>
 *
 */
public interface SysCheckRuleMapper extends BaseMapper<SysCheckRule> {

}
