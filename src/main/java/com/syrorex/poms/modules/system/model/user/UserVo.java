/*
 * Serializable data holder for a user's id, login name and real name, together with their
 * per-project role lists and their skill records.
 */
package com.syrorex.poms.modules.system.model.user;

import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 待同步的用户信息（项目角色及技能）
 */
@Data
public class UserVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;

    private String username;

    private String realname;

    /**
     * One entry per project, each carrying that project's roles for this user.
     */
    private List<ProjectRoleVo> projectRoleVos;

    private List<UserSkillVO> userSkillVos;
}
