/*
 * Request body for creating a checklist, carrying name, code and category ID plus a nested
 * extension object; unlike CheckListUpdateVO, it has no ID field.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：添加清单VO
 */
@ApiModel(value = "添加清单VO")
@Data
public class CheckListAddInputVO implements Serializable {

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "清单类型ID")
    private String categoryId;

    @ApiModelProperty(value = "清单拓展信息")
    private CheckListExdAddInputVO checkListExdAddInputVO;
}
