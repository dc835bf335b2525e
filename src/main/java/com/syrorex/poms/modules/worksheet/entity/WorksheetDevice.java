/*
 * Maps the worksheet_device table with only its ID column. MyBatis-Plus generates the string ID on
 * insert when it is null, and Lombok supplies the accessors.
 */
package com.syrorex.poms.modules.worksheet.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 台账设备表
 */
@Data
@TableName("worksheet_device")
@ApiModel(value = "台账设备", description = "台账设备表")
public class WorksheetDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("台账设备ID")
    private String worksheetDeviceId;
}
