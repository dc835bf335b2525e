package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.modules.system.entity.SysTenant;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.mapper.SysTenantMapper;
import com.syrorex.poms.modules.system.mapper.SysUserMapper;
import com.syrorex.poms.modules.system.service.ISysTenantService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 租户表 服务实现类
 * </p>
 */
@Service
public class SysTenantServiceImpl extends ServiceImpl<SysTenantMapper, SysTenant> implements ISysTenantService {

    /** 租户状态：有效 */
    private static final Integer TENANT_STATUS_1 = 1;

    @Resource
    private SysUserMapper sysUserMapper;

    @Override
    public List<SysTenant> queryEffectiveTenant(Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        return this.lambdaQuery().in(SysTenant::getId, ids)
                .eq(SysTenant::getStatus, TENANT_STATUS_1)
                .eq(SysTenant::getDelFlag, CommonConstant.DEL_FLAG_0)
                .list();
    }

    @Override
    public int countUserLinkTenant(String userId) {
        SysUser user = sysUserMapper.selectById(userId);
        if (user == null || StringUtils.isBlank(user.getRelTenantIds())) {
            return 0;
        }
        return this.lambdaQuery().in(SysTenant::getId, Arrays.asList(user.getRelTenantIds().split(",")))
                .eq(SysTenant::getDelFlag, CommonConstant.DEL_FLAG_0)
                .count();
    }

    @Override
    public boolean removeTenantById(String id) {
        return this.removeById(id);
    }
}
