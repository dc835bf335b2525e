/*
 * Input for moving one space in the tree: which space, its new parent, and the sibling it should
 * follow. Lombok supplies the accessors, and required only marks the API docs.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
* 描述：调整空间输入VO
*/
@ApiModel(value = "调整空间VO")
@Data
@ToString(callSuper = true)
public class AdjustSpaceInputVO implements Serializable {

    @ApiModelProperty(value = "需要调整的空间spaceId" , required = true)
    private String spaceId;

    @ApiModelProperty(value = "调整之后的父空间spaceId" , required = true)
    private String parentId;

    @ApiModelProperty(value = "调整之后所在位置同级的上一个spaceId" , required = true)
    private String beforeSpaceId;
}
