/*
 * Maps dangerous_source_identification, which links a space or a device to an entry in the hazard
 * library and an entry in the emergency plan library within a project.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 危险源辨识表
 */
@Data
@TableName("dangerous_source_identification")
@ApiModel(value = "危险源辨识")
public class DangerousSourceIdentification implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "危险源辨识ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String dangerId;

    /**
     * This is a string code, "1" for a space and "2" for a device, unlike CodeManager's Integer 0
     * and 1 for the same two kinds, so the constants cannot be shared.
     */
    @ApiModelProperty(value = "相关类型 1:空间 2:设备")
    private String referType;

    @ApiModelProperty(value = "相关id,当相关类型为1时对应空间id，为2时对应设备id")
    private String referId;

    @ApiModelProperty(value = "危险源经验库id")
    private String libraryDangerId;

    @ApiModelProperty(value = "应急预案经验库id")
    private String libraryEmergencyId;

    /**
     * 所在空间ID，由分页查询带出（空间即referId，设备取设备所在空间）
     */
    @ApiModelProperty(value = "所在空间ID")
    @TableField(exist = false)
    private String spaceId;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    /**
     * Deletion sets this to 1, so any query for live rows filters on 0.
     */
    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;
}
