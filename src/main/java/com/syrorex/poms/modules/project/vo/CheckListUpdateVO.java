/*
 * Request body for editing a checklist. It has the same fields as the add body plus checklistId to
 * select the record, and the extension details use the update-specific nested type.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：修改清单VO
 */
@ApiModel(value = "修改清单VO")
@Data
public class CheckListUpdateVO implements Serializable {

    @ApiModelProperty(value = "清单ID")
    private String checklistId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "清单类型ID")
    private String categoryId;

    @ApiModelProperty(value = "清单拓展信息")
    private CheckListExdUpdateInputVO checkListExdUpdateInputVO;
}
