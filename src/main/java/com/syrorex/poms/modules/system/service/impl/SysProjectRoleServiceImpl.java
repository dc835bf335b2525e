package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysProjectRole;
import com.syrorex.poms.modules.system.mapper.SysProjectRoleMapper;
import com.syrorex.poms.modules.system.service.ISysProjectRoleService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目角色表 服务实现类
 * </p>
 */
@Service
public class SysProjectRoleServiceImpl extends ServiceImpl<SysProjectRoleMapper, SysProjectRole> implements ISysProjectRoleService {
}
