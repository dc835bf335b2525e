/*
 * Input for recording a hazard identification on a space or device. It links a hazard library
 * entry and an emergency-plan library entry by their ids.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
* 描述：添加危险源识别
*/
@ApiModel(value = "添加危险源识别")
@Data
@ToString(callSuper = true)
public class DangerIdentifyAddInputVO implements Serializable {


    /**
     * The type is a String: "1" means referId is a space id, and "2" means it is a device id.
     */
    @ApiModelProperty(value = "相关类型 1:空间 2:设备")
    private String referType;

    @ApiModelProperty(value = "相关id,当相关类型为1时对应空间id，为2时对应设备id")
    private String referId;

    @ApiModelProperty(value = "危险源经验库id")
    private String libraryDangerId;

    @ApiModelProperty(value = "应急预案经验库id")
    private String libraryEmergencyId;
}
