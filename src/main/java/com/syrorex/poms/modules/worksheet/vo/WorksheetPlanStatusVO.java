/*
 * Serializable Lombok data holder carrying a worksheet plan's ID with its pause and disable flags,
 * described for Swagger API documentation.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description : 工单计划状态
 */
@ApiModel(value = "工单计划状态", description = "工单计划状态")
@Data
public class WorksheetPlanStatusVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;

    /**
     * Boxed Integer, so it may be null when unset; only 0 and 1 are documented.
     */
    @ApiModelProperty("0-正常 1-暂停")
    private Integer paused;

    @ApiModelProperty("0-启用 1-禁用")
    private Integer disabled;
}
