/*
 * Request body for closing a worksheet, with an optional free-text reason.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "工单关闭", description = "工单关闭")
public class WorksheetCloseVO implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID", required = true)
    private String worksheetId;
    /**
     * Marked required, yet nothing in this class validates that it is present.
     */
    @ApiModelProperty(value = "用户工单ID-安全检查/预案演练使用", required = true)
    private String worksheetUserDetailId;
    @ApiModelProperty(value = "关闭原因")
    private String closeReason;
}
