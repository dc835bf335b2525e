/*
 * Display row for one danger-source identification. referType and referId link it to either a
 * space or a device, and it also links to entries in the danger and emergency-plan libraries,
 * along with a readable space location.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：危险源辨识显示VO
 */
@ApiModel(value = "危险源辨识显示VO")
@Data
public class DangerSourceOutputVO implements Serializable {

    @ApiModelProperty(value = "危险源辨识ID")
    private String dangerId;

    /**
     * A String, so callers compare it with the text values "1" or "2", not with numbers.
     */
    @ApiModelProperty(value = "相关类型 1:空间 2:设备")
    private String referType;

    @ApiModelProperty(value = "相关id,当相关类型为1时对应空间id，为2时对应设备id")
    private String referId;

    @ApiModelProperty(value = "危险源经验库id")
    private String libraryDangerId;

    @ApiModelProperty(value = "应急预案经验库id")
    private String libraryEmergencyId;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "空间位置")
    private String sName;
}
