/*
 * Carries one recorded start and end time for an item of a user's worksheet. It links the
 * executor's worksheet row to the worksheet detail the time refers to.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 点位工时
 */
@Data
@ApiModel(value = "点位工时", description = "点位工时")
public class WorksheetOperateTimeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Per its description, null means the times have not been stored yet; a value is the id of the
     * saved record.
     */
    @ApiModelProperty("操作时长ID, 有值表示已保存")
    private String operateId;
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;
    /**
     * Per its description, this holds a worksheet detail id. Together with worksheetUserDetailId
     * it places the timing on one executor and one item.
     */
    @ApiModelProperty("关联ID(工单明细ID)")
    private String referId;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("开始时间")
    private Date startTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("结束时间")
    private Date endTime;
}
