/*
 * Maps sys_tenant to a Lombok bean whose only mapped field is the key, generated by MyBatis-Plus
 * on insert when it is null.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 租户表
 */
@Data
@TableName("sys_tenant")
@ApiModel(value = "租户表")
public class SysTenant implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "租户id")
    private String id;
}
