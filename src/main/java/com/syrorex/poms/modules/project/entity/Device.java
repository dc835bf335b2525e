/*
 * Maps device rows: name, number, QR code, space, category and project, with an optional extension
 * object carried alongside during imports.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 设备表
 */
@Data
@TableName("device")
@ApiModel(value = "设备")
public class Device implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert when null; DeviceExd uses this same value as its key, so the ID must be
     * known before the extension row is saved.
     */
    @ApiModelProperty(value = "设备ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备编号")
    private String deviceCode;

    /**
     * QR code text, separate from deviceCode, the device number.
     */
    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "设备类型（分类字典ID）")
    private String categoryId;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /**
     * 导入时暂存的扩展信息，不是表字段
     */
    @ApiModelProperty(value = "设备扩展信息")
    @TableField(exist = false)
    private DeviceExd deviceExd;
}
