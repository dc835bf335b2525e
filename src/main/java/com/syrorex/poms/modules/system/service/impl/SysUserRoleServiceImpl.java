/*
 * Serves the user-role link table only through the generic CRUD inherited from ServiceImpl over
 * SysUserRoleMapper and SysUserRole, and adds no methods of its own.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysUserRole;
import com.syrorex.poms.modules.system.mapper.SysUserRoleMapper;
import com.syrorex.poms.modules.system.service.ISysUserRoleService;

import org.springframework.stereotype.Service;

@Service
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements ISysUserRoleService {

}
