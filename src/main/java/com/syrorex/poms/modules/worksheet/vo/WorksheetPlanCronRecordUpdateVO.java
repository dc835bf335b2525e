/*
 * Request payload that names a single plan generation record by its ID, with Lombok setters
 * chained through @Accessors so each setter returns the same object.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@ApiModel(value = "计划报警", description = "计划报警")
@Data
@Accessors(
    chain = true
)
public class WorksheetPlanCronRecordUpdateVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = " 计划生成记录ID")
    private String worksheetPlanCronRecordId;
}
