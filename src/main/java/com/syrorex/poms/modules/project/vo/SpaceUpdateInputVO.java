/*
 * Request body for editing a space by spaceId. Only the name, QR code and images can change, so
 * this body cannot move a space to another parent.
 */
package com.syrorex.poms.modules.project.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：修改空间VO
 */
@ApiModel(value = "修改空间VO")
@Data
public class SpaceUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "空间ID")
    private String spaceId;

    @ApiModelProperty(value = "空间名称")
    private String name;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "空间图片")
    private List<ResourceVO> resourceVOList;
}
