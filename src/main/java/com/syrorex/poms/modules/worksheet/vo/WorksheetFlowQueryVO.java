/*
 * Carries the worksheet ID and worksheet-user link ID used to query a worksheet's flow; Lombok
 * @Data generates the accessors, and only worksheetId is annotated for Excel export and Swagger.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 工单流程查询参数
 */
@ApiModel(value = "工单流程查询参数", description = "工单流程查询参数")
@Data
public class WorksheetFlowQueryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**  工单ID */
    @Excel(name = "工单ID", width = 15)
    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    /**  工单用户关联id */
    private String worksheetUserDetailId;
}
