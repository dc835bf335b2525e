/*
 * Maps meter_exd, which holds a meter's specification, manufacturer and range in a row keyed by
 * the meter ID; Meter exposes the same three values as non-table fields.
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
 * 表具扩展表，主键与表具ID相同
 */
@Data
@TableName("meter_exd")
@ApiModel(value = "表具扩展信息")
public class MeterExd implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Not generated: set this to the owning Meter's ID before insert, which requires that ID to be
     * assigned first.
     */
    @ApiModelProperty(value = "表具ID")
    @TableId(type = IdType.INPUT)
    private String meterId;

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "生产厂家")
    private String factory;

    @ApiModelProperty(value = "表具量程")
    private String meterRange;

    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
