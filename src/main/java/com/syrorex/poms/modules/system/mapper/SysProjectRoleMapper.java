/*
 * Data access for project roles, adding one query that selects a user's roles within an
 * organization given by its code.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysProjectRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 项目角色表 Mapper 接口
 * </p>
 *
 */
public interface SysProjectRoleMapper extends BaseMapper<SysProjectRole> {


    List<SysProjectRole> queryDeptRoleByDeptAndUser(@Param("orgCode") String orgCode, @Param("userId")String userId);
}
