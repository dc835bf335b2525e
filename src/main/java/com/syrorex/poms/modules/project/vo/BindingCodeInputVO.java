/*
 * Input for binding a QR code to a space or a device, with accessors generated by Lombok. The
 * @NotNull checks run only when a Bean Validation validator processes the object.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
* 描述：绑定二维码
*/
@ApiModel(value = "绑定二维码VO")
@Data
public class BindingCodeInputVO implements Serializable {

    /**
     * This type uses 0 for a space and 1 for a device, unlike DangerIdentifyAddInputVO, which uses
     * 1 and 2.
     */
    @ApiModelProperty(value = "关联的类型  0空间  1设备" , required = true)
    @NotNull
    private Integer referType;

    @ApiModelProperty(value = "关联ID 即空间/设备ID" , required = true)
    @NotNull
    private String referId;

    @ApiModelProperty(value = "二维码" , required = true)
    @NotNull
    private String code;
}
