/*
 * Request body for creating a space under parentId, with name, QR code and images. Unlike the
 * Space entity, it has no level, category, ancestor chain or sort order.
 */
package com.syrorex.poms.modules.project.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：添加空间VO
 */
@ApiModel(value = "添加空间VO")
@Data
public class SpaceAddInputVO implements Serializable {

    @ApiModelProperty(value = "父级空间ID，一级空间为0")
    private String parentId;

    @ApiModelProperty(value = "空间名称")
    private String name;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "空间图片")
    private List<ResourceVO> resourceVOList;
}
