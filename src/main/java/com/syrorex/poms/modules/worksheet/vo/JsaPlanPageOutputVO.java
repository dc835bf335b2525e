/*
 * One row of a paged JSA plan listing: a worksheet plan, its type and name, and the ID and title
 * of one linked JSA library entry.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel("JSA计划分页查询VO")
@Data
public class JsaPlanPageOutputVO implements Serializable {

    @ApiModelProperty(" 工单计划ID")
    private String worksheetPlanId;

    @ApiModelProperty("关联的JSA经验库ID")
    private String libraryId;

    @ApiModelProperty("工单类型 01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04-安全与防护计划 05-能源管理计划；\n" +
            "11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单")
    private String type;

    /**
     * Has no Swagger description, unlike the other fields.
     */
    private String planName;

    @ApiModelProperty("关联的JSA经验库标题")
    private String referLibraryTitle;
}
