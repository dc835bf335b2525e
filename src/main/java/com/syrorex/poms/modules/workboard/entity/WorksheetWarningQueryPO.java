/*
 * Filter for a warning-board query: a reference time, a start-to-end window and the status codes
 * counted as unfinished. Lombok's all-arguments constructor takes them in field order, and no
 * no-argument constructor exists.
 */
package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 预警看板查询条件PO
 */
@Data
@AllArgsConstructor
@ApiModel("预警看板查询条件PO")
public class WorksheetWarningQueryPO {

    @ApiModelProperty(value = "当前时间")
    private Date currentTime;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    @ApiModelProperty(value = "未完成的工单状态")
    private List<String> statusList;
}
