/*
 * One row of the paged cost-centre list. isDefault is an Integer holding 0 or 1, while the update
 * body sets the default through a boolean needDefault; sortNo appears only on output.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：成本中心分页显示VO
 */
@ApiModel(value = "成本中心分页显示VO")
@Data
public class CostPageOutputVO implements Serializable {

    @ApiModelProperty(value = "成本中心ID")
    private String costId;

    @ApiModelProperty(value = "公司名称")
    private String name;

    @ApiModelProperty(value = "类别（字典cost_center_type）")
    private String costType;

    @ApiModelProperty(value = "是否默认 0否 1是")
    private Integer isDefault;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;
}
