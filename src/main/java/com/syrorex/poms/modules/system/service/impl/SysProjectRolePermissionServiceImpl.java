package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;
import com.syrorex.poms.modules.system.mapper.SysProjectRolePermissionMapper;
import com.syrorex.poms.modules.system.service.ISysProjectRolePermissionService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目角色权限关联表 服务实现类
 * </p>
 */
@Service
public class SysProjectRolePermissionServiceImpl extends ServiceImpl<SysProjectRolePermissionMapper, SysProjectRolePermission> implements ISysProjectRolePermissionService {
}
