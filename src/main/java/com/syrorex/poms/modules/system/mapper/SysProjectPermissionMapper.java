package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysProjectPermission;

/**
 * <p>
 * 项目权限关联表 Mapper 接口
 * </p>
 *
 */
public interface SysProjectPermissionMapper extends BaseMapper<SysProjectPermission> {

}
