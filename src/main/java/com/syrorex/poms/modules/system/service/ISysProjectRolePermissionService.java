package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;

/**
 * <p>
 * 项目角色权限关联表 服务类
 * </p>
 */
public interface ISysProjectRolePermissionService extends IService<SysProjectRolePermission> {
}
