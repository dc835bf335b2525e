/*
 * Maps a row of sys_project to a Lombok bean. parentId links projects into a tree, and the
 * SysProjectTreeModel constructor copies the row into a tree node field by field.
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
 * @Description: 项目表
 */
@Data
@TableName("sys_project")
@ApiModel(value = "项目")
public class SysProject implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ProjectIdModel.convertByUserProject and the tree node constructor take this key as the node
     * id; ProjectIdModel also uses it as the select value.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "项目id")
    private String projectId;

    @ApiModelProperty(value = "父级项目id")
    private String parentId;

    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "项目简称（工单编号前缀）")
    private String projectNameAbbr;

    @ApiModelProperty(value = "项目编码")
    private String projectCode;

    @ApiModelProperty(value = "机构编码")
    private String orgCode;

    @ApiModelProperty(value = "老系统数据库名")
    private String oldProjectDb;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    /**
     * The same pattern is used for JSON output in GMT+8 and for request parameter binding, so both
     * paths share one text form.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
