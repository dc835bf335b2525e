/*
 * Maps rows of meter_refer through MyBatis-Plus; the only property declared is the primary key.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 仪表关联表
 */
@Data
@TableName("meter_refer")
@ApiModel(value = "仪表关联")
public class MeterRefer implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus assigns a generated ID on insert when this is null.
     */
    @ApiModelProperty(value = "关联ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String meterReferId;
}
