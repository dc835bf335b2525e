/*
 * Data access for user work skills: inherited operations on the user-skill table, a list by type,
 * users holding a skill within a project, and skill-user rows for a project.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysUserSkill;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.system.vo.skill.SkillUserDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户工作技能表 Mapper 接口
 *
 */
public interface SysUserSkillMapper extends BaseMapper<SysUserSkill> {

    List<SysUserSkill> queryUserSkillList(String type);
    List<UserVO> queryUserListBySkill(@Param("skillId") String skillId,@Param("projectId") String projectId);

    public List<SkillUserDTO> querySkillUserList(@Param("projectId") String projectId);
}
