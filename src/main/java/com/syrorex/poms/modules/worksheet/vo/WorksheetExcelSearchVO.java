/*
 * Holds the filters of a worksheet Excel export: the type, a coarse finish-status choice, and a
 * creation-date range whose end day is included.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单导出查询条件
 */
@Data
@ApiModel(value = "工单导出查询条件", description = "工单导出查询条件")
public class WorksheetExcelSearchVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Per its description, a null or empty type exports every type.
     */
    @ApiModelProperty("工单类型, 为空时导出所有类型")
    private String type;
    /**
     * 传入 0-全部 1-未完成 2-已完成；查询前改写为状态逗号列表或null
     */
    @ApiModelProperty("完成状态 0-全部 1-未完成 2-已完成")
    private String excelFinishStatus;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("创建开始日期 yyyy-MM-dd")
    private Date startDate;
    /**
     * The day-only pattern parses to midnight of that day. To include the whole end day, the query
     * must compare by date or against the next midnight.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("创建结束日期(含) yyyy-MM-dd")
    private Date endDate;
}
