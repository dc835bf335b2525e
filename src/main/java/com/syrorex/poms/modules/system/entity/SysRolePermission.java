/*
 * MyBatis-Plus entity mapped to table sys_role_permission that holds only a string primary key;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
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
 * @Description: 角色权限关联表
 */
@Data
@TableName("sys_role_permission")
@ApiModel(value = "角色权限关联")
public class SysRolePermission implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.ASSIGN_ID, MyBatis-Plus fills a null id with a generated snowflake id on insert,
     * so callers need not set it.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;
}
