/*
 * Holds one string per column of a device spreadsheet export, plus the sheet name; Lombok
 * generates accessors, equals, hashCode and toString. DeviceExportConfig builds the shared
 * instance through the all-arguments constructor, filling each field with a column heading and
 * sheetName with "sheet0", so in that use the values are labels rather than device data.
 */
package com.syrorex.poms.modules.project.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel(value = "导出设备实体")
public class DeviceExportBean {


    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备二维码")
    private String deviceCode;

    /**
     * Sheet name, declared third among the fields but taken as the first constructor argument.
     */
    @ApiModelProperty(value = "工作表名称")
    private String sheetName;

    @ApiModelProperty(value = "区域划分")
    private String regionalism;

    @ApiModelProperty(value = "建筑名称")
    private String architectureName;

    @ApiModelProperty(value = "建筑楼层")
    private String architectureFloor;

    @ApiModelProperty(value = "房间名称及编号")
    private String roomNo;

    @ApiModelProperty(value = "所属专业")
    private String profession;

    @ApiModelProperty(value = "设备类型")
    private String deviceType;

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
     * Both dates are plain strings, so no parsing or date formatting happens in this class.
     */
    @ApiModelProperty(value = "启用日期")
    private String startDate;

    @ApiModelProperty(value = "生产日期")
    private String productionDate;

    /**
     * The configured label adds a yes/no hint, "(是/否)", that this property description omits.
     */
    @ApiModelProperty(value = "是否是特种设备")
    private String specialDeviceFlag;


    /**
     * Every parameter is a String, so swapping two arguments still compiles and silently puts a
     * label in the wrong column; for example, passing "设备名称" first would make it the sheet name.
     * Defining this constructor also leaves the class without a no-argument constructor.
     */
    public DeviceExportBean(String sheetName,String deviceName, String deviceCode,String regionalism, String architectureName,
                            String architectureFloor, String roomNo, String profession, String deviceType,
                            String specification, String parameter, String deviceStatus,
                            String factory, String factoryNumber, String assetNumber,
                            String startDate, String productionDate, String specialDeviceFlag) {
        this.deviceName = deviceName;
        this.deviceCode = deviceCode;
        this.sheetName = sheetName;
        this.regionalism = regionalism;
        this.architectureName = architectureName;
        this.architectureFloor = architectureFloor;
        this.roomNo = roomNo;
        this.profession = profession;
        this.deviceType = deviceType;
        this.specification = specification;
        this.parameter = parameter;
        this.deviceStatus = deviceStatus;
        this.factory = factory;
        this.factoryNumber = factoryNumber;
        this.assetNumber = assetNumber;
        this.startDate = startDate;
        this.productionDate = productionDate;
        this.specialDeviceFlag = specialDeviceFlag;
    }


}
