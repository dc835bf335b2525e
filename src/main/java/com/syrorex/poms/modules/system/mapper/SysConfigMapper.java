package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysConfig;

/**
 * 系统配置表
 */
public interface SysConfigMapper extends BaseMapper<SysConfig> {
}
