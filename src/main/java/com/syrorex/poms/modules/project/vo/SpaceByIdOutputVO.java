/*
 * Detail response for one space. It combines the stored tree fields with a readable location, the
 * space's images as shared ResourceVO items, and the danger-library entries linked to it. Unlike
 * the tree node type, it has no children list.
 */
package com.syrorex.poms.modules.project.vo;

import com.syrorex.poms.modules.library.vo.LibraryDangersOutputVO;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：空间详情VO
 */
@ApiModel(value = "空间详情VO")
@Data
public class SpaceByIdOutputVO implements Serializable {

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
     * Readable path text of the space, the same kind of value that SpaceLocationPO carries.
     */
    @ApiModelProperty(value = "空间位置")
    private String location;

    @ApiModelProperty(value = "空间图片")
    private List<ResourceVO> resourceVOList;

    @ApiModelProperty(value = "空间对应的风险因素")
    private List<LibraryDangersOutputVO> libraryDangersList;
}
