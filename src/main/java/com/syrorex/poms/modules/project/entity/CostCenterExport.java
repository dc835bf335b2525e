/*
 * Excel row for importing and exporting cost centers, holding only the company name and category
 * columns, whose header texts must match the sheet.
 */
package com.syrorex.poms.modules.project.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 成本中心导入导出行（@Excel 名称与 CostCenterExportConfig 的表头一致）
 */
@ApiModel("导出成本中心实体")
@Data
public class CostCenterExport {

    @ApiModelProperty("公司名称")
    @Excel(name = "公司名称", width = 15)
    private String name;

    /**
     * 字典 cost_center_type 的文本
     */
    @ApiModelProperty("类别")
    @Excel(name = "类别", width = 15)
    private String type;
}
