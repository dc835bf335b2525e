package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysTenant;

/**
 * <p>
 * 租户表 Mapper 接口
 * </p>
 *
 */
public interface SysTenantMapper extends BaseMapper<SysTenant> {

}
