/*
 * Maps one worksheet_plan_cron_change row, which keeps a plan's cron expression and version as
 * they stood before a change, linked to the plan by worksheetPlanId. Lombok supplies the
 * accessors, and MyBatis-Plus fills a null ID on insert.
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

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单计划cron变更记录
 */
@Data
@TableName("worksheet_plan_cron_change")
@ApiModel(value = "工单计划cron变更记录", description = "工单计划cron变更记录")
public class WorksheetPlanCronChange implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("变更记录ID")
    private String worksheetPlanCronChangeId;
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @ApiModelProperty("变更前cron表达式")
    private String planCron;
    @ApiModelProperty("变更前计划版本")
    private String planVersion;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
