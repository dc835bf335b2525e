/*
 * Implements user lookups and user creation over the user table and three link tables:
 * user-project, project-role-user and user-skill. saveUser inserts the user first and then writes
 * each link row, all inside one transaction, so a failed link insert rolls back the user too.
 * getProjectNamesByUserIds joins user-project links with project names in memory. The remaining
 * queries pass through to custom mapper methods.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.entity.SysUserProject;
import com.syrorex.poms.modules.system.entity.SysUserSkill;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.system.mapper.SysProjectRoleUserMapper;
import com.syrorex.poms.modules.system.mapper.SysUserMapper;
import com.syrorex.poms.modules.system.mapper.SysUserProjectMapper;
import com.syrorex.poms.modules.system.mapper.SysUserSkillMapper;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 用户表 服务实现类
 * </p>
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements ISysUserService {

    @Resource
    private SysUserProjectMapper userProjectMapper;

    @Resource
    private SysProjectRoleUserMapper projectRoleUserMapper;

    @Resource
    private SysUserSkillMapper userSkillMapper;

    @Resource
    private SysProjectMapper projectMapper;

    @Override
    public SysUser getUserByPhone(String phone) {
        // Soft-deleted users are excluded. limit 1 lets one() return the first match, instead of
        // throwing, when a phone appears on several non-deleted rows.
        return this.lambdaQuery().eq(SysUser::getPhone, phone)
                .eq(SysUser::getDelFlag, CommonConstant.DEL_FLAG_0)
                .last("limit 1").one();
    }

    @Override
    public SysUser getUserByName(String username) {
        // Same pattern as getUserByPhone, keyed on the login name.
        return this.lambdaQuery().eq(SysUser::getUsername, username)
                .eq(SysUser::getDelFlag, CommonConstant.DEL_FLAG_0)
                .last("limit 1").one();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveUser(SysUser user, String roleIds, String skillId) {
        // The user row is inserted before the links, and each link takes its user id from
        // user.getUserId() after this save.
        this.save(user);
        //用户所属项目
        if (StringUtils.isNotBlank(user.getProjectId())) {
            // Only one project is linked, taken from the user's projectId; no link row is written
            // when it is blank.
            SysUserProject userProject = new SysUserProject();
            userProject.setUserId(user.getUserId());
            userProject.setProjectId(user.getProjectId());
            userProjectMapper.insert(userProject);
        }
        //项目角色
        if (StringUtils.isNotBlank(roleIds)) {
            // Example: roleIds "r1, ,r2 " splits into r1, a blank piece and "r2 ". The blank piece
            // is skipped and the others are trimmed, giving two links, r1 and r2. Repeated ids are
            // not removed.
            for (String roleId : roleIds.split(",")) {
                if (StringUtils.isNotBlank(roleId)) {
                    projectRoleUserMapper.insert(new SysProjectRoleUser(user.getUserId(), roleId.trim()));
                }
            }
        }
        //技能（未认证）
        if (StringUtils.isNotBlank(skillId)) {
            for (String id : skillId.split(",")) {
                if (StringUtils.isNotBlank(id)) {
                    SysUserSkill userSkill = new SysUserSkill(user.getUserId(), id.trim());
                    // Each skill link is created with the unauthenticated flag.
                    userSkill.setSkillAuthentication(CommonConstant.SKILL_AUTHENTICATION_UNDO);
                    userSkillMapper.insert(userSkill);
                }
            }
        }
    }

    @Override
    public List<UserSkillVO> queryUserSkillList(String userId) {
        return baseMapper.queryUserSkillList(userId);
    }

    @Override
    public Map<String, String> getProjectNamesByUserIds(List<String> userIds) {
        Map<String, String> result = new HashMap<>();
        List<SysUserProject> userProjectList = userProjectMapper.selectList(
                new LambdaQueryWrapper<SysUserProject>()
                        .in(SysUserProject::getUserId, userIds));
        // With no links there is no project lookup, and the empty map is returned.
        if (userProjectList.isEmpty()) {
            return result;
        }
        // Project ids are deduplicated, so each project is loaded once by selectBatchIds.
        Set<String> projectIds = userProjectList.stream().map(SysUserProject::getProjectId).collect(Collectors.toSet());
        Map<String, String> projectNameMap = projectMapper.selectBatchIds(projectIds).stream()
                .collect(Collectors.toMap(SysProject::getProjectId, p -> StringUtils.defaultString(p.getProjectName())));
        for (SysUserProject userProject : userProjectList) {
            String projectName = projectNameMap.get(userProject.getProjectId());
            // Links whose project is not found by selectBatchIds are skipped.
            if (projectName == null) {
                continue;
            }
            String names = result.get(userProject.getUserId());
            // Names are appended in link order with commas: a user linked to projects A and then B
            // maps to "A,B". A user with no found project is absent from the map.
            result.put(userProject.getUserId(), names == null ? projectName : names + "," + projectName);
        }
        return result;
    }

    @Override
    public Set<String> queryUserPermissionCodes(String userId, String projectId) {
        // Copying into a HashSet removes repeated codes, for example when several roles grant the
        // same permission.
        return new HashSet<>(baseMapper.queryUserPermissionCodes(userId, projectId));
    }
}
