/*
 * Queries the user-project link table in both directions: the projects of a user and the users of
 * a project. It also searches users by project code and pages users, falling back to all users
 * when no project id is given. Link rows come from this service's own table, while project and
 * user details come from the project and user services. Every returned user has salt and password
 * blanked. The code search and the paged list also drop duplicate users by user id through a map,
 * which keeps the last entry for each id.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.entity.SysUserProject;
import com.syrorex.poms.modules.system.mapper.SysUserProjectMapper;
import com.syrorex.poms.modules.system.model.project.ProjectIdModel;
import com.syrorex.poms.modules.system.service.ISysProjectService;
import com.syrorex.poms.modules.system.service.ISysUserProjectService;
import com.syrorex.poms.modules.system.service.ISysUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUserProjectServiceImpl extends ServiceImpl<SysUserProjectMapper, SysUserProject> implements ISysUserProjectService {

    @Autowired
    private ISysProjectService sysProjectService;

    @Autowired
    private ISysUserService sysUserService;

    @Override
    public List<ProjectIdModel> queryProjectIdsOfUser(String userId) {

        LambdaQueryWrapper<SysUserProject> queryUDep = new LambdaQueryWrapper<>();
        LambdaQueryWrapper<SysProject> queryDep = new LambdaQueryWrapper<>();
        try {

            queryUDep.eq(SysUserProject::getUserId, userId);

            List<String> projectIdList = new ArrayList<>();

            List<ProjectIdModel> projectIdModelList = new ArrayList<>();

            List<SysUserProject> userDepList = this.list(queryUDep);
            // A user with no link rows gets null rather than an empty list.
            if (null == userDepList || userDepList.size() <=0) {
                return null;
            }

            for (SysUserProject userProject :
                    userDepList) {
                projectIdList.add(userProject.getProjectId());
            }

            // A single IN query covers all linked project ids; ids with no matching project row
            // simply drop out.
            queryDep.in(SysProject::getProjectId, projectIdList);
            List<SysProject> projectList = sysProjectService.list(queryDep);
            if (projectList !=null || projectList.size() > 0) {
                for (SysProject project : projectList) {
                    projectIdModelList.add(new ProjectIdModel().convertByUserProject(project));
                }
            }

            return projectIdModelList;

        } catch (Exception e) {

            e.fillInStackTrace();
            // Any exception also returns null, the same result as a user with no links.
            return null;
        }

    }

    @Override
    public List<SysUser> queryUserByDepId(String projectId) {
        LambdaQueryWrapper<SysUserProject> queryUDep = new LambdaQueryWrapper<>();

        queryUDep.eq(SysUserProject::getProjectId, projectId);

        List<String> userIdList = new ArrayList<>();

        List<SysUserProject> uDepList = this.list(queryUDep);

        // A project with no link rows returns a new empty list, not null.
        if (uDepList != null && uDepList.size() > 0) {
            for (SysUserProject uDep : uDepList) {
                userIdList.add(uDep.getUserId());
            }
            // User ids with no user row are missing from the result.
            List<SysUser> userList = sysUserService.listByIds(userIdList);
            for (SysUser sysUser : userList) {
                // The blanking only changes the returned objects; nothing is written back.
                sysUser.setSalt("");
                sysUser.setPassword("");
            }
            return userList;
        }

        return new ArrayList<SysUser>();

    }

    /**
     * 根据projectCode和传入的检索参数查询用户
     * @param projectCode projectCode
     * @param realname realname
     * @return List<SysUser>
     */
    @Override
    public List<SysUser> queryUserByProjectCode(String projectCode, String realname) {
        // realname is trimmed only when it is non-empty. A null or empty value goes to the mapper
        // unchanged.
        if(oConvertUtils.isNotEmpty(realname)){
            realname = realname.trim();
        }
        //查询后去重
        List<SysUser> userList = baseMapper.queryProjectUserList(projectCode, realname);
        Map<String,SysUser> map = new HashMap<>();
        for (SysUser sysUser : userList) {
            sysUser.setSalt("");
            sysUser.setPassword("");
            map.put(sysUser.getUserId(),sysUser);
        }
        return new ArrayList<>(map.values());
    }

    /**
     * projectId有值时，获取该项目下的人员，无值时获取全部人员（这里分页获取）
     * @param projectId
     * @param username 用户名
     * @param realname 真实姓名
     * @param pageSize
     * @param pageNo
     * @return IPage<SysUser>
     */
    @Override
    public IPage<SysUser> queryProjectUserPageList(String projectId, String username, String realname, int pageSize, int pageNo) {
        IPage<SysUser> pageList = null;
        Page<SysUser> page = new Page<>(pageNo,pageSize);
        // With no project id, all users are paged, filtered only by username with a like match;
        // realname is ignored on this branch.
        if(oConvertUtils.isEmpty(projectId)){
            LambdaQueryWrapper<SysUser> query = new LambdaQueryWrapper<>();
            if(oConvertUtils.isNotEmpty(username)) {
                query.like(SysUser::getUsername, username);
            }
            pageList = sysUserService.page(page,query);
        }else{
            SysProject sysProject = sysProjectService.getById(projectId);
            if(sysProject == null){
                // An unknown project id returns the request page itself, with no records.
                pageList = page;
            }else{
                pageList = baseMapper.queryProjectUserPageList(page,sysProject.getProjectCode(), username, realname);
            }
        }
        List<SysUser> userList = pageList.getRecords();
        if(userList!=null && userList.size()>0){
            List<String> userIds = userList.stream().map(SysUser::getUserId).collect(Collectors.toList());
            Map<String,SysUser> map = new HashMap<>();
            if(userIds!=null && userIds.size()>0){
                //获取这些人员所属的所有项目
                Map<String, String> useDepNames = sysUserService.getProjectNamesByUserIds(userIds);
                userList.forEach(item -> {
                    item.setProjectTxt(useDepNames.get(item.getUserId()));
                    item.setSalt("");
                    item.setPassword("");
                    map.put(item.getUserId(),item);
                });
            }
            //查询后去重
            pageList.setRecords(new ArrayList<>(map.values()));
        }
        return pageList;
    }

}
