/*
 * Request body for editing a cost centre selected by costId, with an extra flag asking for it to
 * become the default.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：修改成本中心VO
 */
@ApiModel(value = "修改成本中心VO")
@Data
public class CostUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "成本中心ID")
    private String costId;

    @ApiModelProperty(value = "公司名称")
    private String name;

    @ApiModelProperty(value = "类别（字典cost_center_type）")
    private String costType;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Primitive boolean, so an omitted value reads as false rather than null.
     */
    @ApiModelProperty(value = "是否设为默认")
    private boolean needDefault;
}
