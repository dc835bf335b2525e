/*
 * Serializable Lombok data holder combining a worksheet plan's schedule settings, its project, the
 * worksheet it produces, and counters of planned, queued, queue-generated, actually generated and
 * manually generated worksheets.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @description : 工单计划统计
 */
@ApiModel(value = "工单计划统计", description = "工单计划统计")
@Data
public class WorksheetPlanTjVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;

    @ApiModelProperty("工单频次名称")
    private String planName;

    @ApiModelProperty("工单计划拼音")
    private String planNamePinyin;

    /**
     * Kept as raw cron text; nothing here parses or validates it.
     */
    @ApiModelProperty("cron表达式")
    private String planCron;

    @ApiModelProperty("计划等级")
    private Integer level;

    /**
     * Boxed Integer with no documented values here, unlike the 0/1 legend on disabled.
     */
    @ApiModelProperty("工单暂停")
    private Integer paused;

    @ApiModelProperty("是否停用 0:否 1:是")
    private Integer disabled;

    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("计划工单ID")
    private String worksheetId;

    /**
     * Codes carry leading zeros, such as "01", so they must be compared as strings rather than
     * parsed to integers.
     */
    @ApiModelProperty("工单类型 01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划 ")
    private String type;

    @ApiModelProperty("工单计划名称")
    private String title;

    @ApiModelProperty("工单计划问题")
    private String content;

    /**
     * Each counter is a boxed Integer and may be null, so arithmetic on it needs a null check
     * first.
     */
    @ApiModelProperty("计划单数")
    private Integer planTotal;

    @ApiModelProperty("计划队列单数")
    private Integer planMqTotal;

    @ApiModelProperty("计划队列单数")
    private Integer planMqGeneratedTotal;

    @ApiModelProperty("计划生成单数")
    private Integer actualTotal;

    @ApiModelProperty("手动生成单数")
    private Integer manualTotal;

    /**
     * Lombok's generated getter and setter pass this mutable Date by reference.
     */
    @ApiModelProperty("计划更新时间")
    private Date updateTime;

}
