/*
 * Serializable Lombok data holder that pairs one project's id and name with the list of roles a
 * user holds in that project.
 */
package com.syrorex.poms.modules.system.model.user;

import com.syrorex.poms.common.system.vo.RoleVo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用户在某个项目下的角色
 */
@Data
public class ProjectRoleVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String projectId;

    private String projectName;

    private List<RoleVo> roleVos;
}
