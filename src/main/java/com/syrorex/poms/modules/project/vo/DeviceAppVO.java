/*
 * Device summary sent to the mobile app, with the same identity, space and category fields as the
 * display row but no sort number or location text.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：APP端设备VO
 */
@ApiModel(value = "APP端设备VO")
@Data
public class DeviceAppVO implements Serializable {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备编号")
    private String deviceCode;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "设备类型ID")
    private String categoryId;
}
