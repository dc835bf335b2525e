/*
 * Response row for a work order currently open on a device, combining order fields with the
 * executor detail and the skill tag; both timestamps are written out as text.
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
 * 正在进行的工单VO
 */
@Data
@ApiModel("正在进行的工单VO")
public class WorksheetByDeviceOutputVO implements Serializable {

    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    @ApiModelProperty(value = "工单号")
    private String orderNo;

    @ApiModelProperty(value = "工单标题")
    private String title;

    /**
     * The order type is a string whose codes 11 to 16 are listed in the annotation, so compare it
     * as a string, not a number.
     */
    @ApiModelProperty(value = "工单类型 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单 16-纠正维修工单")
    private String type;

    @ApiModelProperty(value = "内部类型")
    private String internalType;

    @ApiModelProperty(value = "完成状态 字典")
    private String finishStatus;

    @ApiModelProperty(value = "工单执行人明细ID")
    private String worksheetUserDetailId;

    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;

    @ApiModelProperty(value = "能力标签ID")
    private String skillId;

    @ApiModelProperty(value = "能力标签名称")
    private String skillName;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /**
     * Formatted the same way as createTime; a null value is written as null.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "要求完成时间")
    private Date requireCompletionTime;
}
