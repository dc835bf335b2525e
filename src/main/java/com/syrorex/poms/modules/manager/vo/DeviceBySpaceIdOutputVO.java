/*
 * Read-only response shape for listing the devices in a space. Each instance pairs a device's ID,
 * number, name and QR code with its category ID and name and the space it sits in.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 空间下的设备VO
 */
@Data
@ApiModel("空间下的设备VO")
public class DeviceBySpaceIdOutputVO implements Serializable {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备编号")
    private String deviceCode;

    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    /**
     * Holds the QR code text, which is separate from deviceCode, the device number.
     */
    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "设备类型ID")
    private String categoryId;

    @ApiModelProperty(value = "设备类型名称")
    private String categoryName;

    @ApiModelProperty(value = "空间ID")
    private String spaceId;
}
