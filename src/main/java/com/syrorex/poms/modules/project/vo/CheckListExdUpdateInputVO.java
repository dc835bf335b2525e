/*
 * Input for updating a checklist extension, with the same three optional fields as the add input.
 * Unlike the add input, its toString leaves out callSuper.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
* 描述：需改清单拓展信息
*/
@ApiModel(value = "需改清单拓展信息VO")
@Data
public class CheckListExdUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "品牌")
    private String brand;

    @ApiModelProperty(value = "安装位置")
    private String installLocation;
}
