/*
 * Maps one worksheet_plan row for a project: a plan with a name, its pinyin form, a cron
 * expression, and pause, disable and generation-count fields. Lombok supplies the accessors and an
 * explicit no-argument constructor. That constructor is needed because the two-argument one would
 * otherwise remove Java's default constructor, which MyBatis-Plus and Jackson use to create
 * instances.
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
import lombok.NoArgsConstructor;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单计划
 */
@Data
@NoArgsConstructor
@TableName("worksheet_plan")
@ApiModel(value = "工单计划", description = "工单计划")
public class WorksheetPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @Excel(name = "计划名称", width = 20)
    @ApiModelProperty("计划名称")
    private String planName;
    @ApiModelProperty("计划名称拼音")
    private String planNamePinyin;
    @Excel(name = "cron表达式", width = 20)
    @ApiModelProperty("cron表达式")
    private String planCron;
    @ApiModelProperty("计划问题")
    private String problem;
    @Excel(name = "是否停用", width = 10)
    @ApiModelProperty("是否停用 0:否 1:是")
    private Integer disabled;
    @ApiModelProperty("是否暂停 0:否 1:是")
    private Integer paused;
    /**
     * A boxed Integer that starts as null on a new object, so adding to it needs a null check or a
     * 0 default.
     */
    @ApiModelProperty("已生成次数")
    private Integer generateCount;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("更新时间")
    private Date updateTime;
    @ApiModelProperty(value = "导入人", hidden = true)
    private String importBy;
    @ApiModelProperty(value = "导入时间", hidden = true)
    private Date importTime;

    /**
     * Sets only the name and the cron. Every other field, including disabled, paused and
     * generateCount, stays null.
     */
    public WorksheetPlan(String planName, String planCron) {
        this.planName = planName;
        this.planCron = planCron;
    }
}
