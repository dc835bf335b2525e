/*
 * Holds the query conditions for overdue worksheets: an executor user id, a current time and a
 * start time kept as a string.
 */
package com.syrorex.poms.modules.manager.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates accessors and a three-argument constructor in field order: executeUserId,
 * currentTime, beginTime.
 */
@ApiModel("逾期工单查询条件")
@Data
@AllArgsConstructor
public class TimeOutWorksheetPO {

    /**
     * 执行人用户ID
     */
    @ApiModelProperty(value = "执行人用户ID")
    private String executeUserId;

    /**
     * 当前时间
     */
    @ApiModelProperty(value = "当前时间")
    private Date currentTime;

    /**
     * 开始时间，字符类型
     */
    @ApiModelProperty(value = "开始时间，字符类型")
    private String beginTime;

    /**
     * This two-argument form leaves currentTime null.
     */
    public TimeOutWorksheetPO(String executeUserId, String beginTime) {
        this.executeUserId = executeUserId;
        this.beginTime = beginTime;
    }
}
