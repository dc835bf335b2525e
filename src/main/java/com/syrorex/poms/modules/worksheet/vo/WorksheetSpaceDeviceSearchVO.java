/*
 * Holds the single filter that names the space or device whose worksheets are wanted. required =
 * true only marks the field in the Swagger docs and checks nothing.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 空间设备工单查询条件
 */
@Data
@ApiModel(value = "空间设备工单查询条件", description = "空间设备工单查询条件")
public class WorksheetSpaceDeviceSearchVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "空间/设备ID(位置ID)", required = true)
    private String locationId;
}
