/*
 * Maps a login account to a Lombok bean. Project membership is held in sys_user_project rows and
 * project roles in sys_project_role_user rows, both keyed by userId. projectId here records one
 * current project.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 用户表
 */
@Data
@TableName("sys_user")
@ApiModel(value = "用户")
public class SysUser implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "登录账号")
    private String username;

    @ApiModelProperty(value = "真实姓名")
    private String realname;

    /** PasswordUtil.encrypt(username, 明文密码, salt) */
    @ApiModelProperty(value = "密码")
    private String password;

    /**
     * Stored next to password because encryption takes it as an input together with username and
     * the plain text, so all three are needed to check a login.
     */
    @ApiModelProperty(value = "密码盐")
    private String salt;

    @ApiModelProperty(value = "手机号")
    private String phone;

    /**
     * status and delFlag are independent columns, so a frozen account is still not marked deleted.
     */
    @ApiModelProperty(value = "状态;1:正常 2:冻结 3:申请注销中")
    private Integer status;

    @ApiModelProperty(value = "当前项目id")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /** 所属项目名称（非表字段，多个逗号分隔） */
    @TableField(exist = false)
    @ApiModelProperty(value = "所属项目")
    private String projectTxt;
}
