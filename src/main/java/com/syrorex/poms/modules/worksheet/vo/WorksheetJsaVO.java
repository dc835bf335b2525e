/*
 * Flattened view that pairs a worksheet's JSA link with the fields of the linked JSA library
 * entry: code, title, content, resulting consequences and protective equipment. It has no table
 * mapping; it is filled from queries and sent to clients.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 工单JSA(关联的JSA经验库)
 */
@Data
@ApiModel(value = "工单JSA", description = "工单JSA")
public class WorksheetJsaVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单JSA ID")
    private String worksheetJsaId;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("JSA经验库ID")
    private String libraryId;
    @ApiModelProperty("唯一编码")
    private String code;
    @ApiModelProperty("标题/名称")
    private String title;
    @ApiModelProperty("内容")
    private String content;
    @ApiModelProperty("导致的结果")
    private String causeResult;
    @ApiModelProperty("PPE用具")
    private String ppe;
}
