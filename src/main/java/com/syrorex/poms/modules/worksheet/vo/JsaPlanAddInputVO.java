/*
 * Request body that attaches JSA library entries to one worksheet plan.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("添加JSA计划VO")
@Data
public class JsaPlanAddInputVO implements Serializable {

    @ApiModelProperty(value = " 工单计划ID", required = true)
    @NotNull
    private String worksheetPlanId;

    @ApiModelProperty(value = "JSA经验库ID", required = true)
    @NotNull
    private List<String> JsaLibraryIds;
}
