/*
 * Read-side view of a plan generation record: which plan fired, at which batch minute, whether it
 * has been handled, and its project's ID and name, with chainable Lombok setters.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Description: 计划报警信息<br>
 */
@ApiModel(value = "计划报警", description = "计划报警")
@Data
@Accessors(
    chain = true
)
public class WorksheetPlanCronRecordVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = " 计划生成记录ID")
    private String worksheetPlanCronRecordId;

    @ApiModelProperty(value = "计划ID")
    private String worksheetPlanId;

    @ApiModelProperty(value = "计划名称")
    private String title;

    /**
     * Twelve digits down to the minute at fixed width, so sorting these strings lexically also
     * sorts them by time.
     */
    @ApiModelProperty(value = "计划生成时间批次(报警时间),格式:yyyyMMddHHmm")
    private String generateBatch;

    @ApiModelProperty(value = "处理状态 0-未处理 1-已处理")
    private Integer handleStatus;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "项目名称")
    private String projectName;
}
