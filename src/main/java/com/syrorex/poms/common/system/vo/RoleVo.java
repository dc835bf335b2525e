/*
 * Serializable role id and name pair, built either empty with setters or in one call through the
 * all-arguments constructor.
 */
package com.syrorex.poms.common.system.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 项目角色
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RoleVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 角色ID
     */
    private String roleId;

    /**
     * 角色名称
     */
    private String roleName;
}
