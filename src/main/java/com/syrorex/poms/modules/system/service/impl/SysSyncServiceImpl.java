/*
 * Fills in a user view object on the "commonServiceExecutor" pool with two things: the user's
 * projects, each with its roles, and the user's skills. The userVo passed in is changed in place
 * and returned inside an already-completed future. Project-role rows for the user id are grouped
 * by project id, so each project becomes one entry holding its name and all of its roles. Skills
 * come from the user mapper.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.syrorex.poms.common.system.vo.RoleVo;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;
import com.syrorex.poms.modules.system.mapper.SysUserMapper;
import com.syrorex.poms.modules.system.model.user.ProjectRoleVo;
import com.syrorex.poms.modules.system.model.user.UserVo;
import com.syrorex.poms.modules.system.service.ISysProjectRoleUserService;
import com.syrorex.poms.modules.system.service.ISysSyncService;
import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @Description: 异步重建待同步的用户信息（项目角色及技能）
 *
 **/
@Service
public class SysSyncServiceImpl implements ISysSyncService {

    @Resource
    private ISysProjectRoleUserService sysProjectRoleUserService;


    @Resource
    private SysUserMapper userMapper;

    /**
     * The method runs on the named executor only when it is called through the Spring proxy. The
     * completed future here is how the result reaches the caller's future once the method finishes
     * on that pool.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<UserVo> rebuildSyncUserInfo(UserVo userVo) {
        //获取用户关联的项目 以及角色信息
        List<SysProjectRoleUser> projectRoleUserList = sysProjectRoleUserService.queryProjectRoleListByUserId(userVo.getUserId());
        // When the user has no project-role rows, projectRoleVos on userVo is left as it was.
        if (projectRoleUserList.size() > 0) {
            Map<String, String> projectMap = new HashMap<>();
            Map<String, List<RoleVo>> projectRoleMap = new HashMap<>();
            projectRoleUserList.forEach(pur -> {
                // When several rows share a project id, the last row's project name is the one
                // kept.
                projectMap.put(pur.getProjectId(), pur.getProjectName());
                // Roles gather per project. For example, rows (P1,R1), (P1,R2) and (P2,R1) give P1
                // → [R1, R2] and P2 → [R1].
                List<RoleVo> roleVos = projectRoleMap.get(pur.getProjectId());
                if (roleVos == null) {
                    roleVos = new ArrayList<>();
                }
                RoleVo roleVo = new RoleVo(pur.getRoleId(), pur.getRoleName());
                roleVos.add(roleVo);
                projectRoleMap.put(pur.getProjectId(), roleVos);
            });
            List<ProjectRoleVo> projectRoleVos = new ArrayList<>();
            // The projects come out in HashMap key order, not in the order the rows were fetched.
            projectMap.keySet().forEach(projectId -> {
                ProjectRoleVo projectRoleVo = new ProjectRoleVo();
                projectRoleVo.setProjectId(projectId);
                projectRoleVo.setProjectName(projectMap.get(projectId));
                projectRoleVo.setRoleVos(projectRoleMap.get(projectId));
                projectRoleVos.add(projectRoleVo);
            });
            userVo.setProjectRoleVos(projectRoleVos);
        }
        //获取用户关联的技能信息
        List<UserSkillVO> userSkillList = userMapper.queryUserSkillList(userVo.getUserId());
        userVo.setUserSkillVos(userSkillList);
        return CompletableFuture.completedFuture(userVo);
    }
}
