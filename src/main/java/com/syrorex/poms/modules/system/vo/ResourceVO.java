/*
 * Carries one file resource between layers: its business type, its address or path, and an
 * app-side local path, with Lombok supplying accessors and Swagger describing each field.
 */
package com.syrorex.poms.modules.system.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 文件资源
 * </p>
 */
@Data
@ApiModel("文件资源对象")
public class ResourceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 资源业务类型 */
    @ApiModelProperty("资源业务类型")
    private String referType;

    /** 资源地址/路径 */
    @ApiModelProperty("资源地址/路径")
    private String url;

    /** app本地路径 */
    @ApiModelProperty("app本地路径")
    private String localPath;
}
