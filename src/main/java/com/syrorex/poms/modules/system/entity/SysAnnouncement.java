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

import org.springframework.format.annotation.DateTimeFormat;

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

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "内容")
    private String msgContent;

    @ApiModelProperty(value = "发布人")
    private String sender;

    @ApiModelProperty(value = "优先级;L:低 M:中 H:高")
    private String priority;

    @ApiModelProperty(value = "消息类型;1:通知公告 2:系统消息")
    private String msgCategory;

    @ApiModelProperty(value = "通告对象类型;USER:指定用户 ALL:全体用户")
    private String msgType;

    @ApiModelProperty(value = "发布状态;0:未发布 1:已发布 2:已撤销")
    private String sendStatus;

    @ApiModelProperty(value = "发布时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
