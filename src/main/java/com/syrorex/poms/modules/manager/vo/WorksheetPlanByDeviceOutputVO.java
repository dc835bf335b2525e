/*
 * Response row for an active work order plan on a device: plan name, schedule, type, title, skill
 * tag and executor name.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 正在进行的工单计划VO
 */
@Data
@ApiModel("正在进行的工单计划VO")
public class WorksheetPlanByDeviceOutputVO implements Serializable {

    @ApiModelProperty(value = "工单计划ID")
    private String worksheetPlanId;

    @ApiModelProperty(value = "计划名称")
    private String planName;

    /**
     * Keeps the schedule as cron expression text; this class neither parses nor validates it.
     */
    @ApiModelProperty(value = "计划cron表达式")
    private String planCron;

    /**
     * Plan type codes are the two-digit strings 01 to 05 listed here, kept as strings so the
     * leading zero survives.
     */
    @ApiModelProperty(value = "计划类型 01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划")
    private String type;

    @ApiModelProperty(value = "内部类型")
    private String internalType;

    @ApiModelProperty(value = "工单标题")
    private String title;

    @ApiModelProperty(value = "能力标签ID")
    private String skillId;

    @ApiModelProperty(value = "能力标签名称")
    private String skillName;

    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;
}
