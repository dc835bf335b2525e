/*
 * Response row for an executor's work order that ran late or whose actual hours differ from the
 * estimate, with both durations in seconds so they can be compared.
 */
package com.syrorex.poms.modules.manager.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 执行人逾期/工时偏差工单VO
 */
@Data
@ApiModel("执行人逾期/工时偏差工单VO")
public class WorksheetTimeOutByExecuteUserIdOutputVO implements Serializable {

    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    @ApiModelProperty(value = "工单号")
    private String orderNO;

    @ApiModelProperty(value = "工单标题")
    private String title;

    @ApiModelProperty(value = "工单内容")
    private String content;

    @ApiModelProperty(value = "优先级")
    private Integer priority;

    /**
     * Both durations are whole seconds, so an estimate of 3600 against an actual of 5400 is an
     * 1800-second, half-hour overrun.
     */
    @ApiModelProperty(value = "预估工时，单位秒")
    private Long estimateTime;

    @ApiModelProperty(value = "实际工时，单位秒")
    private Long finishActualTime;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "要求完成时间")
    private Date requireCompletionTime;

    /**
     * Despite the name, the annotation documents this as a string flag: "1" for an assisting
     * executor and "0" for the main one.
     */
    @ApiModelProperty(value = "是否协助：1-协助人 0-主执行人")
    private String masterWorksheetUserDetailId;
}
