package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;

import java.util.List;

/**
 * <p>
 * 项目角色用户关联表 服务类
 * </p>
 */
public interface ISysProjectRoleUserService extends IService<SysProjectRoleUser> {

    /**
     * 修改用户的项目角色：去掉旧角色，加上新角色
     * @param userId 用户id
     * @param newRoleId 新角色id
     * @param oldRoleId 旧角色id
     */
    void projectRoleUserAdd(String userId, String newRoleId, String oldRoleId);

    /**
     * 查询用户的项目及角色
     * @param userId 用户id
     * @return 含 projectId/projectName/roleId/roleName
     */
    List<SysProjectRoleUser> queryProjectRoleListByUserId(String userId);

    /**
     * 查询用户在项目中各角色的最大数据权限类型
     * @param projectId 项目id
     * @param userId 用户id
     * @return 数据权限类型，无角色时为null
     */
    Integer queryRoleMaxDataType(String projectId, String userId);
}
