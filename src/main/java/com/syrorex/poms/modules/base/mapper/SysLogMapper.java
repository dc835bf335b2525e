package com.syrorex.poms.modules.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.base.entity.SysLog;

/**
 * <p>
 * 系统日志表 Mapper 接口
 * </p>
 */
public interface SysLogMapper extends BaseMapper<SysLog> {
}
