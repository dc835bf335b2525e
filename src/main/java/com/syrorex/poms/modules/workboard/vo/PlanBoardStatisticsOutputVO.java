/*
 * Holds the worksheet counts for one type on the plan board statistics view. Lombok adds getters,
 * setters and an all-arguments constructor whose parameters follow field order, so reordering
 * fields silently changes what callers' arguments mean.
 */
package com.syrorex.poms.modules.workboard.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("计划看板统计VO")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlanBoardStatisticsOutputVO implements Serializable {
    @ApiModelProperty(value = "11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单 16-纠正维修工单")
    private String type;
    @ApiModelProperty(value = "今日/本月已发布工单数")
    private Integer currentWorksheetCount;
    @ApiModelProperty(value = "工单总数")
    private Integer totalWorksheetCount;
    @ApiModelProperty(value = "未完成的工单数")
    private Integer unfinishedWorksheetCount;
    @ApiModelProperty(value = "完成工单占发布工单的比例")
    private Integer percentageComplete;

}
