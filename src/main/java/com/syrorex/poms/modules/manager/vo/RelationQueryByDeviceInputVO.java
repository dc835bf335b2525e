/*
 * Request body for looking up records related to one device; deviceId selects the device, while
 * name and deviceCode are documented as fuzzy-match filters.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 根据设备查询关联数据入参
 */
@Data
@ApiModel("根据设备查询关联数据入参")
public class RelationQueryByDeviceInputVO implements Serializable {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备名称（模糊查询）")
    private String name;

    @ApiModelProperty(value = "设备编码（模糊查询）")
    private String deviceCode;
}
