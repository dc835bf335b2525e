/*
 * Maps check_list_exd, which holds the brand, model and install location of a checklist in a row
 * keyed by that checklist's ID.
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
 * 清单扩展表，主键与清单ID相同
 */
@Data
@TableName("check_list_exd")
@ApiModel(value = "清单扩展信息")
public class CheckListExd implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means MyBatis-Plus generates nothing here, so the caller sets this to the
     * parent CheckList's ID before inserting, which requires the parent's ID to exist first.
     */
    @ApiModelProperty(value = "清单ID")
    @TableId(type = IdType.INPUT)
    private String checklistId;

    @ApiModelProperty(value = "品牌")
    private String brand;

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "安装位置")
    private String installLocation;

    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
