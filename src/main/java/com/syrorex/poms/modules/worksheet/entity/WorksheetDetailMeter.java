/*
 * Maps one worksheet_detail_meter row: a meter reading taken at a work-order point. It is tied by
 * ID to the detail, the order and the plan. The meter's code, name and unit are copied in next to
 * the value and time of the reading.
 */
package com.syrorex.poms.modules.worksheet.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单明细抄表信息
 */
@Data
@TableName("worksheet_detail_meter")
@ApiModel(value = "工单明细抄表", description = "工单明细抄表信息")
public class WorksheetDetailMeter implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单明细表具ID")
    private String worksheetDetailMeterId;
    /**
     * subNo is a string, so sorting on it gives text order, for example "10" before "9". sortNo
     * gives numeric order.
     */
    @ApiModelProperty("计划下的表具数值编号")
    private String subNo;
    @ApiModelProperty("工单明细ID")
    private String worksheetDetailId;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @ApiModelProperty("表具ID")
    private String meterId;
    @ApiModelProperty("表具编码")
    private String code;
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("单位")
    private String unit;
    /**
     * BigDecimal keeps the reading as entered, including its scale; for example, 12.30 keeps a
     * scale of 2.
     */
    @ApiModelProperty("抄表数值")
    private BigDecimal meterAmount;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("抄表时间")
    private Date writeTime;
    @ApiModelProperty("顺序")
    private Integer sortNo;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
