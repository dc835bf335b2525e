/*
 * Holds the request for taking a work order, naming the order and the user's record of it. Lombok
 * @Data supplies the accessors, and Swagger only documents the two fields as required.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 接单
 */
@ApiModel(value = "接单", description = "接单")
@Data
public class WorksheetTakeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID", required = true)
    private String worksheetId;
    @ApiModelProperty(value = "用户工单ID", required = true)
    private String worksheetUserDetailId;

}
