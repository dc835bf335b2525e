/*
 * Maps sys_project_role_user, which joins a user to a project role. Besides its two stored ids it
 * carries four fields that exist only on joined query results.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 项目角色用户关联表
 */
@Data
@TableName("sys_project_role_user")
@ApiModel(value = "项目角色用户关联")
public class SysProjectRoleUser implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "用户id")
    private String userId;

    /** 项目角色id（列 drole_id） */
    @ApiModelProperty(value = "项目角色id")
    private String droleId;

    /** 以下为关联查询字段（queryProjectRoleListByUserId） */
    @TableField(exist = false)
    @ApiModelProperty(value = "角色id")
    private String roleId;

    /**
     * exist = false keeps these fields out of the SQL that MyBatis-Plus generates, so selectById
     * or selectList leave them null; only a custom query that selects them fills them.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "角色名称")
    private String roleName;

    @TableField(exist = false)
    @ApiModelProperty(value = "项目id")
    private String projectId;

    @TableField(exist = false)
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    public SysProjectRoleUser() {
    }

    /**
     * Sets only the two stored ids and leaves id null, so inserting the result gets a generated
     * key.
     */
    public SysProjectRoleUser(String userId, String droleId) {
        this.userId = userId;
        this.droleId = droleId;
    }
}
