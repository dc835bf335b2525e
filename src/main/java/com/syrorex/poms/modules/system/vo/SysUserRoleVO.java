/*
 * Pairs one role id with many user ids for adding user-role links in bulk; it offers an empty
 * constructor for setter-based filling and a two-argument one.
 */
package com.syrorex.poms.modules.system.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 批量添加-用户角色表
 * </p>
 *
 */
@Data
public class SysUserRoleVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleId;

    private List<String> userIdList;

    public SysUserRoleVO() {
    }

    public SysUserRoleVO(String roleId, List<String> userIdList) {
        this.roleId = roleId;
        this.userIdList = userIdList;
    }
}
