/*
 * Query condition for the abnormity board: a start time and an end time, set together through the
 * all-arguments constructor; there is no no-arguments constructor.
 */
package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 异常看板查询条件PO
 */
@Data
@AllArgsConstructor
@ApiModel("异常看板查询条件PO")
public class WorksheetAbnormityQueryPO {

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;
}
