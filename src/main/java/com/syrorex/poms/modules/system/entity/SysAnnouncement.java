/*
 * MyBatis-Plus entity for the sys_announcement table. It maps only a primary key, which
 * MyBatis-Plus assigns at insert when none is set.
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
 * @Description: 系统通告表
 */
@Data
@TableName("sys_announcement")
@ApiModel(value = "系统通告表")
public class SysAnnouncement implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;
}
