/*
 * Holds the filters for counting worksheets generated by plans: project, plan name and a day
 * range.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单计划生成统计查询条件，统计区间为 [startDate, endDate)
 */
@Data
@ApiModel(value = "工单计划统计查询条件", description = "工单计划统计查询条件")
public class WorksheetPlanTjQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("计划名称")
    private String planName;
    /**
     * Both dates parse to midnight. Per the descriptions they default to today and the next day,
     * so one day D is requested as start D and end D+1, which counts only D.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("统计开始日期 yyyy-MM-dd, 默认当天")
    private Date startDate;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("统计结束日期(不含) yyyy-MM-dd, 默认次日")
    private Date endDate;
}
