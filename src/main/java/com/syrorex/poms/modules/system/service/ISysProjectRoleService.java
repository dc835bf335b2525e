package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysProjectRole;

/**
 * <p>
 * 项目角色表 服务类
 * </p>
 */
public interface ISysProjectRoleService extends IService<SysProjectRole> {
}
