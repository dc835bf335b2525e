/*
 * Row object for a checklist export: the target worksheet name plus the name, code, category,
 * brand, model and install location columns, all set through one constructor.
 */
package com.syrorex.poms.modules.project.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel(value = "导出清单实体")
public class CheckListExportBean {

    @ApiModelProperty(value = "工作表名称")
    private String sheet;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "清单类型")
    private String categoryName;

    @ApiModelProperty(value = "品牌")
    private String brand;

    @ApiModelProperty(value = "规格型号")
    private String specification;

    @ApiModelProperty(value = "安装位置")
    private String installLocation;

    public CheckListExportBean(String sheet, String name, String code, String categoryName, String brand,
                               String specification, String installLocation) {
        this.sheet = sheet;
        this.name = name;
        this.code = code;
        this.categoryName = categoryName;
        this.brand = brand;
        this.specification = specification;
        this.installLocation = installLocation;
    }
}
