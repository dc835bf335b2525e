package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * 用户角色关联表
 */
public interface SysProjectRoleUserMapper extends BaseMapper<SysProjectRoleUser> {

    /**
     * 根据用户ID获取角色ID
     *
     * @param userId
     * @return
     */
    List<SysProjectRoleUser> queryProjectRoleListByUserId(@Param("userId") String userId);

    /**
     * 根据用户ID获取某个项目的最大权限
     * @param projectId
     * @param userId
     * @return
     */
    Integer queryRoleMaxDataType(@Param("projectId") String projectId, @Param("userId") String userId);
}
