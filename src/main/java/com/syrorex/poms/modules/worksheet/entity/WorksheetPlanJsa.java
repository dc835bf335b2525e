/*
 * Maps worksheet_plan_jsa rows through MyBatis-Plus. Each row links a worksheet plan to an entry
 * of the JSA experience library and carries creator and updater audit columns. The last three
 * fields are marked as absent from the table, so MyBatis-Plus leaves them out of inserts and
 * updates. They hold values only when a query fills them.
 */
package com.syrorex.poms.modules.worksheet.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 计划工单设置JSA
 */
@Data
@TableName("worksheet_plan_jsa")
@ApiModel(value = "计划工单JSA", description = "计划工单设置JSA")
public class WorksheetPlanJsa implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("计划JSA ID")
    private String worksheetPlanJsaId;
    @Excel(name = "工单计划ID", width = 20)
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    /**
     * Normally holds one library id per row. Its description says paged queries return several ids
     * joined by commas in this same field, so code that reads it must handle both forms.
     */
    @Excel(name = "JSA经验库ID", width = 20)
    @ApiModelProperty("关联的JSA经验库ID(分页查询时为逗号拼接)")
    private String libraryId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty("更新人")
    private String updateBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("更新时间")
    private Date updateTime;

    /**
     * Per its description, this is the type of the plan's template worksheet. It is filled for
     * display only and is never written to the table.
     */
    @TableField(exist = false)
    @ApiModelProperty("工单类型(计划模板工单)")
    private String type;
    @TableField(exist = false)
    @ApiModelProperty("计划名称")
    private String planName;
    /**
     * Comma-joined titles, the counterpart of the comma-joined ids that libraryId holds in paged
     * results.
     */
    @TableField(exist = false)
    @ApiModelProperty("关联的JSA经验库标题(逗号拼接)")
    private String referLibraryTitle;
}
