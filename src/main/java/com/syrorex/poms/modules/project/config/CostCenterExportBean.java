/*
 * Export row naming a cost center company, its category and the worksheet it belongs to.
 */
package com.syrorex.poms.modules.project.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel(value = "导出成本中心实体")
public class CostCenterExportBean {

    @ApiModelProperty(value = "公司名称")
    private String name;

    @ApiModelProperty(value = "类别")
    private String type;

    @ApiModelProperty(value = "工作表名称")
    private String sheet;

    /**
     * Arguments go name, type, sheet, unlike CheckListExportBean where sheet comes first; all
     * three are Strings, so order mistakes still compile.
     */
    public CostCenterExportBean(String name, String type, String sheet) {
        this.name = name;
        this.type = type;
        this.sheet = sheet;
    }
}
