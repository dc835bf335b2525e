/*
 * Query condition for the maintenance board: a status list and a time window, where conditions
 * left null are meant to be skipped by the query. Besides the no-arguments constructor, three
 * constructors cover time only, status plus time, and status only.
 */
package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 维修看板查询条件PO（为空的条件不参与过滤）
 */
@Data
@NoArgsConstructor
@ApiModel("维修看板查询条件PO")
public class WorksheetMaintainQueryPO {

    @ApiModelProperty(value = "工单状态")
    private List<String> statusList;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    public WorksheetMaintainQueryPO(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public WorksheetMaintainQueryPO(List<String> statusList, Date startTime, Date endTime) {
        // Reuses the time-only constructor, then sets the statuses.
        this(startTime, endTime);
        this.statusList = statusList;
    }

    /**
     * Leaves both times null, so only the statuses are set.
     */
    public WorksheetMaintainQueryPO(List<String> statusList) {
        this.statusList = statusList;
    }
}
