/*
 * Maps one worksheet_plan_cron_record row: one scheduled run of a plan, named by plan ID and a
 * minute-precision batch, with a generation status and a handling status. Lombok supplies the
 * accessors, and the Excel fields export the plan, the batch and both statuses.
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
 * 计划工单生成记录(计划报警)
 */
@Data
@TableName("worksheet_plan_cron_record")
@ApiModel(value = "计划工单生成记录", description = "计划工单生成记录")
public class WorksheetPlanCronRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 由代码指定：计划ID + "_" + yyyyMMddHHmm
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("计划生成记录ID")
    private String worksheetPlanCronRecordId;
    @Excel(name = "计划ID", width = 20)
    @ApiModelProperty("计划ID")
    private String worksheetPlanId;
    @Excel(name = "生成批次", width = 15)
    @ApiModelProperty("计划生成时间批次,格式:yyyyMMddHHmm")
    private String generateBatch;
    @Excel(name = "生成状态", width = 10)
    @ApiModelProperty("工单生成状态 0-未生成 1-已生成")
    private Integer status;
    @Excel(name = "处理状态", width = 10)
    @ApiModelProperty("处理状态 0-未处理 1-已处理")
    private Integer handleStatus;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
