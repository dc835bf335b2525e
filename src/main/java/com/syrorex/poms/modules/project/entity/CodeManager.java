/*
 * Maps code_manager, which links a QR code string to either a space or a device within a project.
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
 * 二维码管理表
 */
@Data
@TableName("code_manager")
@ApiModel(value = "二维码管理")
public class CodeManager implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String codeId;

    @ApiModelProperty(value = "二维码")
    private String code;

    /**
     * 0 marks referId as a space ID and 1 as a device ID; read referId only together with this
     * type, since the same column serves both kinds.
     */
    @ApiModelProperty(value = "关联的类型  0空间  1设备")
    private Integer referType;

    @ApiModelProperty(value = "关联ID 即空间/设备ID")
    private String referId;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    /**
     * Deletion is recorded by setting 1 instead of removing the row.
     */
    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
