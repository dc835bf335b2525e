package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysTenant;

import java.util.Collection;
import java.util.List;

/**
 * <p>
 * 租户表 服务类
 * </p>
 *
 */
public interface ISysTenantService extends IService<SysTenant> {
    /**
     * 查询数据库的有效租户
     * @param ids
     * @return
     */
    List<SysTenant> queryEffectiveTenant(Collection<String> ids);
    /**
     * 查询用户是否关联了未删除的租户
     * @param userId
     * @return
     */
    int countUserLinkTenant(String userId);

    /**
     * Returns a boolean instead of void, so callers can check the result of removing the tenant.
     */
    boolean removeTenantById(String id);
}
