/*
 * Maintains the links between users and project roles and passes two read queries straight to its
 * mapper. projectRoleUserAdd swaps one role for another inside a transaction, and the other two
 * methods return the mapper results unchanged.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;
import com.syrorex.poms.modules.system.mapper.SysProjectRoleUserMapper;
import com.syrorex.poms.modules.system.service.ISysProjectRoleUserService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 项目角色用户关联表 服务实现类
 * </p>
 */
@Service
public class SysProjectRoleUserServiceImpl extends ServiceImpl<SysProjectRoleUserMapper, SysProjectRoleUser> implements ISysProjectRoleUserService {

    /**
     * rollbackFor Exception means a failure in the insert also undoes the removal of the old role.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void projectRoleUserAdd(String userId, String newRoleId, String oldRoleId) {
        // A blank oldRoleId skips the removal, so the call then only adds.
        if (StringUtils.isNotBlank(oldRoleId)) {
            this.lambdaUpdate().eq(SysProjectRoleUser::getUserId, userId).eq(SysProjectRoleUser::getDroleId, oldRoleId).remove();
        }
        // The count check keeps each user-role pair unique: if the user already holds newRoleId,
        // nothing is inserted. When newRoleId equals oldRoleId, the removal above runs first, so
        // the count is 0 and the link is inserted again.
        if (StringUtils.isNotBlank(newRoleId)
                && this.lambdaQuery().eq(SysProjectRoleUser::getUserId, userId).eq(SysProjectRoleUser::getDroleId, newRoleId).count() == 0) {
            this.save(new SysProjectRoleUser(userId, newRoleId));
        }
    }

    @Override
    public List<SysProjectRoleUser> queryProjectRoleListByUserId(String userId) {
        return baseMapper.queryProjectRoleListByUserId(userId);
    }

    @Override
    public Integer queryRoleMaxDataType(String projectId, String userId) {
        return baseMapper.queryRoleMaxDataType(projectId, userId);
    }
}
