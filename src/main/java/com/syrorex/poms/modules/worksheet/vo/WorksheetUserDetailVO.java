/*
 * Carries one executor's record on a worksheet for API responses: who executes it, which skill,
 * estimated, actual and walking time in seconds, finish status, helpers, start and end times, and
 * the nested worksheet details. Lombok @Data generates the accessors, equals and hashCode. The two
 * Date fields share one pattern for JSON output and for request binding. Among these fields, only
 * the actual-time field carries an @Excel mapping for spreadsheet export.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 *  工单执行人明细
 * </p>
 */
@Data
@ApiModel(value = "执行人明细", description = "执行人明细")
public class WorksheetUserDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单执行人明细ID")
    private String worksheetUserDetailId;

    /**
     * Held as a String, so the documented 0 marker for a main executor arrives as the text "0",
     * not a number.
     */
    @ApiModelProperty("主工单执行人明细ID, 等于0时代表为主执行人，非0时关联主工单执行人")
    private String masterWorksheetUserDetailId;

    @ApiModelProperty("是否主工单人")
    private Boolean isMaster;

    @ApiModelProperty("执行人ID")
    private String executeUserId;

    @ApiModelProperty("执行人姓名")
    private String executeUserName;

    @ApiModelProperty("能力标签ID")
    private String skillId;

    @ApiModelProperty("能力标签")
    private String skillName;

    @ApiModelProperty("预估工时(秒)")
    private Long estimateTime;

    /**
     * 执行人实际工时(秒)
     */
    @Excel(name = "实际工时(秒)",width = 15)
    @ApiModelProperty("执行人实际工时(秒)")
    private Long finishActualTime;

    /**
     * 执行人走路工时(秒)
     */
    @ApiModelProperty("执行人走路工时(秒)")
    private Long walkTime;

    @ApiModelProperty("完成状态 字典:finish_status")
    private String finishStatus;

    /**
     * 协助人姓名(多个用逗号分隔)
     */
    @ApiModelProperty("协助人姓名(多个用逗号分隔)")
    private String helperName;

    /**
     * Unlike the other durations this total is a String, so it must be parsed before any
     * arithmetic with the Long fields.
     */
    @ApiModelProperty("协助人实际工时总计(秒)")
    private String helperFinishActualTime;

    @ApiModelProperty("所有人员总工时")
    private Long totalFinishActualTime;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("开始时间")
    private Date startTime;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("结束时间")
    private Date endTime;

    @ApiModelProperty("工单明细")
    List<WorksheetDetailVO> worksheetDetailVOList;
}
