/*
 * Pairs a worksheet's id and order number with the plan it came from and that plan's cron
 * expression. Lombok @Data supplies the accessors.
 */
package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 工单计划cron出参
 */
@Data
@ApiModel(value="工单Cron")
public class WorksheetCronOutputPO {

    @ApiModelProperty(value="工单ID")
    private String worksheetId;
    @ApiModelProperty(value="工单编号")
    private String orderNo;
    @ApiModelProperty(value="工单计划id")
    private String worksheetPlanId;
    @ApiModelProperty(value="计划cron表达式")
    private String planCron;
}
