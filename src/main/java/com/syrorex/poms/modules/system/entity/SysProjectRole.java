/*
 * Maps a role defined inside one project to a Lombok bean. Users join it through
 * sys_project_role_user and permissions through sys_project_role_permission. Because the higher
 * dataType wins, a user with one role of 1 and one of 2 gets 2, all data.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 项目角色表
 */
@Data
@TableName("sys_project_role")
@ApiModel(value = "项目角色")
public class SysProjectRole implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Referenced as droleId in SysProjectRoleUser and as roleId in SysProjectRolePermission.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "角色id")
    private String id;

    @ApiModelProperty(value = "项目id")
    private String projectId;

    @Excel(name = "角色名称", width = 15)
    @ApiModelProperty(value = "角色名称")
    private String roleName;

    @Excel(name = "角色编码", width = 15)
    @ApiModelProperty(value = "角色编码")
    private String roleCode;

    /** 取用户在项目内各角色的最大值，1：仅本人数据 2：全部数据 */
    @Excel(name = "数据权限类型", width = 15)
    @ApiModelProperty(value = "数据权限类型;1:仅本人数据 2:全部数据")
    private Integer dataType;

    @Excel(name = "描述", width = 30)
    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
