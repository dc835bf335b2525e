/*
 * Maps device_exd, which stores a device's specification, parameters, status, manufacturer data,
 * dates and special-equipment flag in a row keyed by the device ID.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 设备扩展表，主键与设备ID相同
 */
@Data
@TableName("device_exd")
@ApiModel(value = "设备扩展信息")
public class DeviceExd implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.INPUT nothing is generated, so copy the owning Device's ID here before insert,
     * or the insert carries a null key.
     */
    @ApiModelProperty(value = "设备ID")
    @TableId(type = IdType.INPUT)
    private String deviceId;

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
     * Start and production dates are kept as free text rather than Date, so no format is enforced
     * here.
     */
    @ApiModelProperty(value = "启用日期")
    private String startDate;

    @ApiModelProperty(value = "生产日期")
    private String productionDate;

    /**
     * Integer flag: 0 for no, 1 for yes.
     */
    @ApiModelProperty(value = "是否是特种设备 0否1是")
    private Integer specialDeviceFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;
}
