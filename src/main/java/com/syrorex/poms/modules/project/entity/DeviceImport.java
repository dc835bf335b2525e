/*
 * Holds one spreadsheet row of device data for import. Each field marked with @Excel is bound by
 * the jeecg POI importer to the column whose header text equals the annotation's name, and Lombok
 * @Data supplies the getters and setters the importer and later code use. Every field is a String,
 * so dates and the special-device flag arrive as the cell text and are not parsed here.
 */
package com.syrorex.poms.modules.project.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 导入设备实体
 *
 */
@ApiModel(value = "导入设备实体")
@Data
public class DeviceImport {

    @ApiModelProperty(value = "设备Id")
    private String deviceId;

    /**
     * The header name must match the sheet's header text exactly, including the Chinese
     * characters; a column with a different header does not fill this field.
     */
    @ApiModelProperty(value = "设备名称")
    @Excel(name = "设备名称")
    private String deviceName;

    /**
     * 设备编号
     */
    @ApiModelProperty(value = "设备编号")
    @Excel(name = "设备编号")
    private String deviceCode;

    /**
     * 空间id
     */
    @ApiModelProperty(value = "空间id")
    private String spaceId;

    /**
     * Region, building, floor and room are imported as separate free-text columns, while spaceId
     * above has no column and is left for code to fill.
     */
    @ApiModelProperty(value = "区域划分")
    @Excel(name = "区域划分")
    private String regionalism;

    /**
     * 建筑名称
     */
    @ApiModelProperty(value = "建筑名称")
    @Excel(name = "建筑名称")
    private String architectureName;

    /**
     * 建筑楼层
     */
    @ApiModelProperty(value = "建筑楼层")
    @Excel(name = "建筑楼层")
    private String architectureFloor;

    /**
     * 房间名称以及编号
     */
    @ApiModelProperty(value = "房间名称及编号")
    @Excel(name = "房间名称及编号")
    private String roomNo;

    /**
     * 所属专业
     */
    @ApiModelProperty(value = "所属专业")
    @Excel(name = "所属专业")
    private String profession;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    @Excel(name = "设备类型")
    private String deviceType;

    /**
     * 规格型号
     */
    @ApiModelProperty(value = "规格型号")
    @Excel(name = "规格型号")
    private String specification;

    /**
     * 主要参数
     */
    @ApiModelProperty(value = "主要参数")
    @Excel(name = "主要参数")
    private String parameter;

    /**
     * 设备状态
     */
    @ApiModelProperty(value = "设备状态")
    @Excel(name = "设备状态")
    private String deviceStatus;

    /**
     * 生产厂家
     */
    @ApiModelProperty(value = "生产厂家")
    @Excel(name = "生产厂家")
    private String factory;

    /**
     * 出厂编号
     */
    @ApiModelProperty(value = "出厂编号")
    @Excel(name = "出厂编号")
    private String factoryNumber;

    /**
     * 固定资产编号
     */
    @ApiModelProperty(value = "固定资产编号")
    @Excel(name = "固定资产编号")
    private String assetNumber;


    /**
     * 启用日期
     */
    @ApiModelProperty(value = "启用日期")
    @Excel(name = "启用日期")
    private String startDate;
    /**
     * 生产日期
     */
    @ApiModelProperty(value = "生产日期")
    @Excel(name = "生产日期")
    private String productionDate;

    /**
     * 是否是特种设备 0否 1是
     */
    @ApiModelProperty(value = "是否是特种设备 0否 1是")
    @Excel(name = "是否是特种设备(是/否)")
    private String specialDeviceFlag;

}
