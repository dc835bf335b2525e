/*
 * Node of the space tree returned to clients. Each node nests its direct children in the same
 * type, so the structure is recursive, while level is documented as 0 to 3.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：空间树VO
 */
@ApiModel(value = "空间树VO")
@Data
public class SpaceListOutputVO implements Serializable {

    @ApiModelProperty(value = "空间ID")
    private String spaceId;

    @ApiModelProperty(value = "父级空间ID")
    private String parentId;

    @ApiModelProperty(value = "所有上级空间ID")
    private String parentIds;

    @ApiModelProperty(value = "空间名称")
    private String name;

    @ApiModelProperty(value = "二维码")
    private String code;

    @ApiModelProperty(value = "空间分类")
    private String category;

    @ApiModelProperty(value = "层级 0-3")
    private Integer level;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    /**
     * Recursive field; code that walks it must stop at nodes whose children are null or empty.
     */
    @ApiModelProperty(value = "子空间")
    private List<SpaceListOutputVO> children;
}
