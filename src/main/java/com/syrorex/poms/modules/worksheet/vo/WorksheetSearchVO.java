/*
 * Holds the filters shared by worksheet and worksheet-plan searches: keyword, type, one or many
 * internal types, finish status, a creation-day range and a history switch.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单/工单计划查询条件
 */
@Data
@ApiModel(value = "工单查询条件", description = "工单查询条件")
public class WorksheetSearchVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("关键字(工单号/标题/计划名称)")
    private String keyword;
    @ApiModelProperty("工单类型")
    private String type;
    @ApiModelProperty("工单内部分类")
    private String internalType;
    @ApiModelProperty("完成状态 字典:finish_status")
    private String finishStatus;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("创建开始日期 yyyy-MM-dd")
    private Date startDate;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("创建结束日期(含) yyyy-MM-dd")
    private Date endDate;
    @ApiModelProperty("历史工单 0-未完成 1-已完成")
    private Integer history;
    /**
     * Hidden only from the Swagger docs; a client can still send it.
     */
    @ApiModelProperty(value = "当前用户ID", hidden = true)
    private String userId;
    @ApiModelProperty("工单内部分类列表")
    private List<String> internalTypes;
}
