/*
 * Query condition for the scheduled-worksheet board: worksheet type, time window and an optional
 * status list. Only the two explicit constructors exist, so statusList stays null unless the
 * four-argument form is used.
 */
package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 计划性看板统计查询条件PO
 */
@Data
@ApiModel("计划性看板统计查询条件PO")
public class WorksheetCronQueryPO {

    @ApiModelProperty(value = "工单类型 11~16")
    private String type;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    @ApiModelProperty(value = "工单状态，为空时不过滤")
    private List<String> statusList;

    public WorksheetCronQueryPO(String type, Date startTime, Date endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public WorksheetCronQueryPO(String type, Date startTime, Date endTime, List<String> statusList) {
        // Delegates to the three-argument constructor, then adds the status filter.
        this(type, startTime, endTime);
        this.statusList = statusList;
    }
}
