/*
 * Maps a row of sys_category to a Lombok bean. Rows point to a parent through pid and so form a
 * tree. No field has @Excel, so the type has no sheet columns.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 分类字典表
 */
@Data
@TableName("sys_category")
@ApiModel(value = "分类字典表")
public class SysCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "分类id")
    private String categoryId;

    /**
     * Holds the categoryId of the parent row. hasChild is a separate stored string flag, and
     * nothing in this class updates it when child rows are added or removed.
     */
    @ApiModelProperty(value = "父级id")
    private String pid;

    @ApiModelProperty(value = "分类名称")
    private String name;

    @ApiModelProperty(value = "分类编码")
    private String code;

    @ApiModelProperty(value = "分类类型")
    private String type;

    @ApiModelProperty(value = "是否有子节点;0:否 1:是")
    private String hasChild;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
