package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户表 Mapper 接口
 * </p>
 */
public interface SysUserMapper extends BaseMapper<SysUser> {

    /**
     * 查询用户的技能（含技能名称）
     */
    List<UserSkillVO> queryUserSkillList(@Param("userId") String userId);

    /**
     * 查询项目中拥有指定角色（多个逗号分隔）的用户
     */
    List<UserVO> queryUserByProjectRoleList(@Param("projectId") String projectId, @Param("roleIds") String roleIds);

    /**
     * 查询用户在项目中各角色关联的权限编码
     */
    List<String> queryUserPermissionCodes(@Param("userId") String userId, @Param("projectId") String projectId);
}
