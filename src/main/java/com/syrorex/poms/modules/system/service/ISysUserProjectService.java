/*
 * Declares a MyBatis-Plus service over user-project links that looks up a user's project ids and
 * lists users by team, by project code within a team, or as a searchable page.
 */
package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.entity.SysUserProject;
import com.syrorex.poms.modules.system.model.project.ProjectIdModel;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface ISysUserProjectService extends IService<SysUserProject> {

    List<ProjectIdModel> queryProjectIdsOfUser(String userId);

    List<SysUser> queryUserByDepId(String teamId);

    List<SysUser>  queryUserByProjectCode(String code, String teamId);

    /**
     * Paging takes a plain page number and page size rather than a Page object.
     */
    IPage<SysUser> queryProjectUserPageList(String projectCode, String teamId, String searchKey, int pageNum, int pageSize);
}
