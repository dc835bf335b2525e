/*
 * Carries the date range and an optional ID or status list used as parameters for home-page
 * worksheet queries. It has no no-argument constructor, so every instance starts with a start and
 * end time.
 */
package com.syrorex.poms.modules.index.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 首页工单查询条件PO
 */
@Data
@ApiModel("首页工单查询条件PO")
public class WorksheetIndexQueryPO {

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    @ApiModelProperty(value = "项目ID集合（queryWorksheetByProjectId 使用）")
    private List<String> projectList;

    @ApiModelProperty(value = "工单状态集合（queryCurrentWorksheetTotalCount 使用）")
    private List<String> statusList;

    /**
     * The two-argument form leaves both list fields null.
     */
    public WorksheetIndexQueryPO(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 第三个参数在工单分布查询中是项目ID集合，在待接收数量查询中是工单状态集合；
     * 两个字段都保存它，每条SQL只读取属于自己的那个字段。
     */
    public WorksheetIndexQueryPO(Date startTime, Date endTime, List<String> list) {
        // Both fields hold the same list reference, so changing the contents through one changes
        // the other.
        this(startTime, endTime);
        this.projectList = list;
        this.statusList = list;
    }
}
