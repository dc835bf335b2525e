/*
 * Request body for editing a device selected by deviceId. Apart from the ID and the
 * update-specific extension type, it mirrors the add body, including the list of attached
 * documents.
 */
package com.syrorex.poms.modules.project.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：修改设备VO
 */
@ApiModel(value = "修改设备VO")
@Data
public class DeviceUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "设备ID")
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备编号")
    private String deviceCode;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "设备类型ID")
    private String categoryId;

    @ApiModelProperty(value = "设备其他信息")
    private DeviceExdUpdateInputVO deviceExdUpdateInputVO;

    /**
     * Uses the shared system ResourceVO, while the detail response returns ResouceOutputVO
     * entries.
     */
    @ApiModelProperty(value = "设备资料")
    private List<ResourceVO> resourceVOList;
}
