/*
 * Query input selecting one executor's work orders within a month.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 执行人工单查询入参
 */
@Data
@ApiModel("执行人工单查询入参")
public class WorksheetDetailByExcuteUserIdInputVO implements Serializable {

    @ApiModelProperty(value = "执行人用户ID")
    private String executeUserId;

    /**
     * Despite its name, this holds a month as "yyyy-MM" text rather than a full timestamp, and
     * nothing here validates the format.
     */
    @ApiModelProperty(value = "检索月份 yyyy-MM")
    private String beginTime;
}
