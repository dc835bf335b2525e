/*
 * Maps check_list rows through MyBatis-Plus and doubles as an Excel row object whose @Excel fields
 * are the sheet columns. Brand, model, install location and category name are left out of
 * generated SQL, so they are stored elsewhere; the first three go to the extension table, which
 * shares this row's ID.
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

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 清单表，同时是清单Excel导入的行对象（@Excel 名称与 CheckListExportConfig 的表头一致）
 */
@Data
@TableName("check_list")
@ApiModel(value = "清单")
public class CheckList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus fills this with a generated ID on insert when it is null, and the extension row
     * must reuse the same value.
     */
    @ApiModelProperty(value = "清单ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String checklistId;

    @ApiModelProperty(value = "名称")
    @Excel(name = "名称", width = 15)
    private String name;

    @ApiModelProperty(value = "编号")
    @Excel(name = "编号", width = 15)
    private String code;

    /**
     * Stored as the category dictionary ID and never bound to Excel; an import brings only
     * categoryName, so this stays null unless it is set from that name.
     */
    @ApiModelProperty(value = "清单类型（分类字典ID）")
    private String categoryId;

    /**
     * exist = false keeps this field and the next three out of insert, update and select SQL.
     */
    @ApiModelProperty(value = "清单类型名称")
    @Excel(name = "清单类型", width = 15)
    @TableField(exist = false)
    private String categoryName;

    @ApiModelProperty(value = "品牌")
    @Excel(name = "品牌", width = 15)
    @TableField(exist = false)
    private String brand;

    @ApiModelProperty(value = "规格型号")
    @Excel(name = "规格型号", width = 15)
    @TableField(exist = false)
    private String specification;

    @ApiModelProperty(value = "安装位置")
    @Excel(name = "安装位置", width = 15)
    @TableField(exist = false)
    private String installLocation;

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
}
