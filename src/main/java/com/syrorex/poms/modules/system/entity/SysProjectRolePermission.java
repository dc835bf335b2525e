/*
 * Grants one permission to one project role, narrowed by a comma-separated list of data rule ids.
 * It has the same shape as sys_project_permission, with roleId in place of projectId.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 项目角色权限关联表
 */
@Data
@TableName("sys_project_role_permission")
@ApiModel(value = "项目角色权限关联")
public class SysProjectRolePermission implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * Holds the id of a SysProjectRole row.
     */
    @ApiModelProperty(value = "项目角色id")
    private String roleId;

    @ApiModelProperty(value = "权限id")
    private String permissionId;

    @ApiModelProperty(value = "数据规则id,多个逗号分隔")
    private String dataRuleIds;
}
