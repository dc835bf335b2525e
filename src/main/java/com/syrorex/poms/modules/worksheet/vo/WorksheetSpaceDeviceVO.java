/*
 * Carries one space-device work order to API clients as a plain bean. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString. The Swagger annotations only document the
 * fields, so required=true is not checked when an instance is built or bound.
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
 * 空间设备工单
 */
@ApiModel(value = "空间设备工单", description = "空间设备工单")
@Data
public class WorksheetSpaceDeviceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID", required = true)
    private String worksheetId;

    @ApiModelProperty(value = "用户工单ID", required = true)
    private String worksheetUserDetailId;

    @ApiModelProperty(value = "内部分类", required = true)
    private String internalType;

    @ApiModelProperty(value = "工单号", required = true)
    private String orderNo;
    @ApiModelProperty(value = "工单名称", required = true)
    private String title;
    @ApiModelProperty(value = "工单内容", required = true)
    private String content;

    /**
     * The ID and display name are held side by side; nothing here keeps them consistent, so
     * whoever fills the object must set both. The same holds for the executor pair.
     */
    @ApiModelProperty(value = "位置ID", required = true)
    private String locationId;

    @ApiModelProperty(value = "位置名称", required = true)
    private String location;

    @ApiModelProperty(value = "执行人ID", required = true)
    private String executeUserId;

    @ApiModelProperty(value = "执行人名称", required = true)
    private String executeUserName;

    /**
     * JSON output is written in GMT+8 as year-month-day hours:minutes:seconds, and form or query
     * parameters are parsed with the same pattern, so both directions share one text form.
     */
    @ApiModelProperty(value = "工单号", required = true)
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;


}
