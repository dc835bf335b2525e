/*
 * Returns what a scanned code points to. referType says whether referId names a space (0) or a
 * device (1), and for a device, spaceId gives the space that holds it.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "扫码出参VO")
public class ScanCodeOutputVO implements Serializable {

    @ApiModelProperty("关联的类型  0空间  1设备")
    private Integer referType;

    @ApiModelProperty("关联ID 即空间/设备ID")
    private String referId;

    @ApiModelProperty("是设备时候时，返回空间ID")
    private String spaceId;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("空间位置")
    private String localtion;
}
