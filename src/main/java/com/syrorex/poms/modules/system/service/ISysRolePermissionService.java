/*
 * Declares a MyBatis-Plus service over role-permission rows, with two overloads for saving a
 * role's permissions, one also taking an operation type.
 */
package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysRolePermission;

/**
 * <p>
 * 角色权限表 服务类
 * </p>
 *
 */
public interface ISysRolePermissionService extends IService<SysRolePermission> {

	void saveRolePermission(String roleId, String permissionIds);
	
	void saveRolePermission(String roleId, String permissionIds, String operateType);

}
