/*
 * Carries one abnormal worksheet row for the abnormity board: the worksheet's identity and type,
 * the executor detail, the completion status and deadline, and a linked library id with a value
 * and its upper and lower bounds. Lombok @Data generates the accessors, equals and hashCode.
 */
package com.syrorex.poms.modules.workboard.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @description: 异常出参
 */
@Data
@ApiModel(value="工单异常出参PO")
public class WorksheetAbnormityOutputPO {

    @ApiModelProperty(value="工单ID")
    private String worksheetId;
    @ApiModelProperty(value="工单号")
    private String orderNo;
    @ApiModelProperty(value = "01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划" +
            " 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单, 16-纠正维修工单")
    private String type;
    /**
     * Codes here overlap across families (01 is both daily inspection and safety check), so
     * internalType only has meaning together with type.
     */
    @ApiModelProperty(value = "日常巡检的类型【01日常巡检 02 设备开关  03设备清洁】安全防护类型【01安全检查  02设备检测  03预案演练】")
    private String internalType;
    @ApiModelProperty(value = "工单标题")
    private String title;
    @ApiModelProperty(value = "能力标签ID")
    private String skillId;
    @ApiModelProperty(value = "能力标签名称")
    private String skillName;
    @ApiModelProperty(value = "工单执行人明细ID")
    private String worksheetUserDetailId;
    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;
    @ApiModelProperty(value = "完成状态 字典")
    private String finishStatus;
    @ApiModelProperty(value = "要求完成时间")
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date requireCompletionTime;
    @ApiModelProperty(value = "经验库ID")
    private String libraryId;
    @ApiModelProperty(value = "旋转内容")
    private String uiValue;
    @ApiModelProperty(value = "最大值")
    private BigDecimal uiAttributeMax;
    @ApiModelProperty(value = "最小值")
    private BigDecimal uiAttributeMin;


}
