/*
 * Carries the single keyword that filters paged JSA plans; per its description, it matches a plan
 * name or a JSA title.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel("JSA计划分页查询条件VO")
@Data
public class JsaPlanQueryInputVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("关键字(计划名称/JSA标题)")
    private String keyword;
}
