/*
 * Extra device details supplied when adding a device, nested inside the add body.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：添加设备其他信息
 */
@ApiModel(value = "添加设备其他信息")
@Data
public class DeviceExdAddInputVO implements Serializable {

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "主要参数")
    private String parameter;

    @ApiModelProperty(value = "设备状态")
    private String deviceStatus;

    @ApiModelProperty(value = "生产厂家")
    private String factory;

    @ApiModelProperty(value = "出厂编号")
    private String factoryNumber;

    @ApiModelProperty(value = "固定资产编号")
    private String assetNumber;

    /**
     * Dates are kept as strings, so their format is whatever the client sends; this class does no
     * parsing.
     */
    @ApiModelProperty(value = "启用日期")
    private String startDate;

    @ApiModelProperty(value = "生产日期")
    private String productionDate;

    /**
     * Integer, so a missing value stays null rather than 0.
     */
    @ApiModelProperty(value = "是否是特种设备 0否1是")
    private Integer specialDeviceFlag;
}
