package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;

/**
 * <p>
 * 项目角色权限关联表 Mapper 接口
 * </p>
 *
 */
public interface SysProjectRolePermissionMapper extends BaseMapper<SysProjectRolePermission> {

}
