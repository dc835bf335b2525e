package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysRolePermission;

/**
 *
 * 角色权限关联表 Mapper 接口
 */
public interface SysRolePermissionMapper extends BaseMapper<SysRolePermission> {

}
