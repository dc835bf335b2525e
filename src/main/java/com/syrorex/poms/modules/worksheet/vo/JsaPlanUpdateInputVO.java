/*
 * Request body that changes which JSA library entries a worksheet plan links to, sending the plan
 * type too.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("JSA计划修改VO")
@Data
public class JsaPlanUpdateInputVO implements Serializable {

    @ApiModelProperty("工单类型 01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04-安全与防护计划 05-能源管理计划；\n" +
            "11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单")
    private String type;

    @ApiModelProperty(value = " 工单计划ID", required = true)
    @NotNull
    private String worksheetPlanId;

    @ApiModelProperty(value = "JSA经验库ID", required = true)
    private List<String> JsaLibraryIds;
}
