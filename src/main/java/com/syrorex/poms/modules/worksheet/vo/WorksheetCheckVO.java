/*
 * Request body reporting a worksheet inspection result, with pass or fail status, a description,
 * and whether a device needs maintenance.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "工单检查", description = "工单检查")
public class WorksheetCheckVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID", required = true)
    private String worksheetId;
    @ApiModelProperty(value = "用户工单ID", required = true)
    private String worksheetUserDetailId;
    /**
     * The required flag only documents the API; nothing here rejects a null status.
     */
    @ApiModelProperty(value = "检查状态 0:不合格 1:合格", required = true)
    private Integer checkStatus;
    @ApiModelProperty(value = "检查描述")
    private String checkDescription;
    /**
     * Nothing in this class ties this flag to checkMaintainDeviceId, so either may be set without
     * the other.
     */
    @ApiModelProperty(value = "检查是否涉及设备维修 0:否 1:是")
    private Integer checkHasDeviceMaintain;
    @ApiModelProperty(value = "检查涉及维修设备ID")
    private String checkMaintainDeviceId;

}
