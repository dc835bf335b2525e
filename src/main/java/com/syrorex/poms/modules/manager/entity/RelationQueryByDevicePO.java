/*
 * Query object matching devices by ID, name or code for related-data lookups.
 */
package com.syrorex.poms.modules.manager.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 根据设备查询关联数据的条件PO（设备名称、设备编码为模糊匹配，设备ID为精确匹配）
 */
@Data
@NoArgsConstructor
@ApiModel("根据设备查询关联数据的条件PO")
public class RelationQueryByDevicePO {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    /**
     * Builds a name and code search with deviceId left null; the no-argument form from Lombok
     * starts with all three fields null.
     */
    public RelationQueryByDevicePO(String name, String deviceCode) {
        this.name = name;
        this.deviceCode = deviceCode;
    }
}
