/*
 * MyBatis-Plus entity for the sys_log table, recording a log type, content, operation type, the
 * acting user and a creation time. It also carries Swagger model descriptions and date formats for
 * JSON and form binding.
 */
package com.syrorex.poms.modules.base.entity;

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
 * @Description: 系统日志表
 */
@Data
@TableName("sys_log")
@ApiModel(value = "系统日志")
public class SysLog implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus fills a generated id on insert when the id is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "日志类型;1:登录/注册日志 2:操作日志")
    private Integer logType;

    @ApiModelProperty(value = "日志内容")
    private String logContent;

    @ApiModelProperty(value = "操作类型")
    private Integer operateType;

    @ApiModelProperty(value = "操作用户id")
    private String userId;

    @ApiModelProperty(value = "操作用户名称")
    private String username;

    /**
     * The JSON output always uses GMT+8, whatever the JVM default zone is, while DateTimeFormat
     * applies when request parameters are parsed into this field.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
