/*
 * MyBatis-Plus entity for the sys_announcement_send table. Only the primary key is mapped, and
 * MyBatis-Plus fills it with a generated ID at insert when it is empty.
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
 * @Description: 用户通告阅读标记表
 */
@Data
@TableName("sys_announcement_send")
@ApiModel(value = "用户通告阅读标记表")
public class SysAnnouncementSend implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;
}
