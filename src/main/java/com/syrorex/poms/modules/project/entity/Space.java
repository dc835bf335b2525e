/*
 * MyBatis-Plus entity for the space table, holding one node of a per-project hierarchy: its direct
 * parent, its ancestor chain, level, category and sort number, plus a soft-delete flag and
 * creation audit fields. MyBatis-Plus generates the ID at insert when none is set (ASSIGN_ID).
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
 * 空间表（区域划分->建筑名称->建筑楼层->房间名称及编号）
 */
@Data
@TableName("space")
@ApiModel(value = "空间")
public class Space implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "空间ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String spaceId;

    /**
     * The string 0, not null, marks a top-level space.
     */
    @ApiModelProperty(value = "父级空间ID，0为一级空间")
    private String parentId;

    @ApiModelProperty(value = "所有上级空间ID，逗号分隔，一级空间为0")
    private String parentIds;

    @ApiModelProperty(value = "空间名称")
    private String name;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "空间分类（区域划分/建筑名称/建筑楼层/房间名称及编号）")
    private String category;

    @ApiModelProperty(value = "层级 0-3")
    private Integer level;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    /**
     * Soft-delete flag: a value of 1 hides the row while keeping it in the table.
     */
    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
