/*
 * Maps one worksheet_message row, an in-app message for one recipient within a project, tied to an
 * executor's assignment by worksheetUserDetailId. Title and content are its Excel export columns.
 * Lombok supplies the accessors, and MyBatis-Plus fills a null ID on insert.
 */
package com.syrorex.poms.modules.worksheet.entity;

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
 * 工单消息(站内信)
 */
@Data
@TableName("worksheet_message")
@ApiModel(value = "工单消息", description = "工单消息")
public class WorksheetMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单消息ID")
    private String worksheetMessageId;
    @ApiModelProperty("接收人ID")
    private String userId;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;
    @Excel(name = "标题", width = 20)
    @ApiModelProperty("标题")
    private String title;
    @ApiModelProperty("工单类型")
    private String type;
    @Excel(name = "内容", width = 30)
    @ApiModelProperty("内容")
    private String content;
    @ApiModelProperty("发送人")
    private String sendBy;
    /**
     * A boxed Integer, so a message built without setting it holds null, which is neither 0 nor 1.
     */
    @ApiModelProperty("已读标识 0:未读 1:已读")
    private Integer readFlag;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
