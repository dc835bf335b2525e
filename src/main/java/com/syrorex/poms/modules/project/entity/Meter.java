/*
 * Maps meter rows for a project, with name, code, category and space. Three extra properties from
 * the meter extension table are carried along for paged queries, but MyBatis-Plus never writes
 * them.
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
 * 表具信息表
 */
@Data
@TableName("meter")
@ApiModel(value = "表具")
public class Meter implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert when null; MeterExd reuses this value as its key.
     */
    @ApiModelProperty(value = "表具ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String meterId;

    @ApiModelProperty(value = "表具名称")
    private String name;

    @ApiModelProperty(value = "表具编号")
    private String code;

    @ApiModelProperty(value = "表具类型（分类字典ID）")
    private String categoryId;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "描述")
    private String description;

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
     * 以下三项来自表具扩展表，由分页查询带出
     */
    @ApiModelProperty(value = "规格型号")
    @TableField(exist = false)
    private String specification;

    /**
     * exist = false on all three extension properties means saving a Meter does not update them,
     * so changes to them go through MeterExd.
     */
    @ApiModelProperty(value = "生产厂家")
    @TableField(exist = false)
    private String factory;

    @ApiModelProperty(value = "表具量程")
    @TableField(exist = false)
    private String meterRange;
}
