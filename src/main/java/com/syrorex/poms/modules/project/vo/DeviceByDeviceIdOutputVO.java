/*
 * Device detail response that groups the basic display row, the extended details and the attached
 * documents into three separately nested parts.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：设备详情VO
 */
@ApiModel(value = "设备详情VO")
@Data
public class DeviceByDeviceIdOutputVO implements Serializable {

    @ApiModelProperty(value = "设备信息")
    private DevicePageOutputVO deviceOutputVO;

    @ApiModelProperty(value = "设备其他信息")
    private DeviceExdOutputVO deviceExdOutputVO;

    @ApiModelProperty(value = "设备资料")
    private List<ResouceOutputVO> resouceOutputVOList;
}
