/*
 * Request body for adding an area; it carries only the area's name and code, as strings, and is
 * documented for Swagger.
 */
package com.syrorex.poms.modules.system.vo.area;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 添加区域
 * </p>
 */
@Data
@ApiModel("添加区域")
public class SysAreaAddVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "区域名称")
    private String areaName;

    @ApiModelProperty(value = "区域编码")
    private String areaCode;
}
