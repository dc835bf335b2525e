package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysUserRole;

/**
 * <p>
 * 用户角色表 服务类
 * </p>
 *
 */
public interface ISysUserRoleService extends IService<SysUserRole> {


}
