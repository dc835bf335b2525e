/*
 * One row of a paged checklist listing. It carries the checklist ID and the fields that the add
 * and update bodies accept. It adds a category display name and a sort number, which those bodies
 * lack, and returns the nested extension details as an output type.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：清单分页显示VO
 */
@ApiModel(value = "清单分页显示VO")
@Data
public class CheckListPageOutputVO implements Serializable {

    @ApiModelProperty(value = "清单ID")
    private String checklistId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "清单类型ID")
    private String categoryId;

    @ApiModelProperty(value = "清单类型")
    private String categoryName;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "清单拓展信息")
    private CheckListExdOutputVO checkListExdOutputVO;
}
