/*
 * Input for adding a checklist extension's specification, brand and install location. No field is
 * marked required, so any of them may be null.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
*    描述：添加清单拓展
*/
@ApiModel(value = "添加清单拓展VO")
@Data
@ToString(callSuper = true)
public class CheckListExdAddInputVO implements Serializable {

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "品牌")
    private String brand;

    @ApiModelProperty(value = "安装位置")
    private String installLocation;
}
