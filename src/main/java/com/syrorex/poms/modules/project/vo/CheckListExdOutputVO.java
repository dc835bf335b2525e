/*
 * Output with a checklist extension's brand, specification and install location. These are the
 * same three fields that the add and update inputs accept.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
* 描述：显示清单拓展信息DTO
*/
@ApiModel(value = "显示清单拓展信息DTO")
@Data
@ToString(callSuper = true)
public class CheckListExdOutputVO implements Serializable {

    @ApiModelProperty(value = "品牌")
    private String brand;

    @ApiModelProperty(value = "规格参数")
    private String specification;

    @ApiModelProperty(value = "安装位置")
    private String installLocation;
}
