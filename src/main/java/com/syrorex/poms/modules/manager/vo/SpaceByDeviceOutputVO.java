/*
 * Response shape placing a device in its space: the device's ID, name and code alongside the
 * space's ID, code, name and hierarchy level.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备所在空间VO
 */
@Data
@ApiModel("设备所在空间VO")
public class SpaceByDeviceOutputVO implements Serializable {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    @ApiModelProperty(value = "空间ID")
    private String spaceId;

    @ApiModelProperty(value = "空间编码")
    private String spaceCode;

    @ApiModelProperty(value = "空间名称")
    private String spaceName;

    /**
     * Depth of the space in the space hierarchy, as an Integer that is null when unset.
     */
    @ApiModelProperty(value = "空间层级")
    private Integer level;
}
