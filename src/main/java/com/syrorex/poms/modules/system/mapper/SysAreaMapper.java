package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysArea;

/**
 * 系统区域表
 *
 */
public interface SysAreaMapper extends BaseMapper<SysArea>{

}
