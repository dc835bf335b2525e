/*
 * Display form of an attached file resource, used in the device detail response. url is the stored
 * address or path, and localPath is a separate path local to the app.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：文件资源显示VO
 */
@ApiModel(value = "文件资源显示VO")
@Data
public class ResouceOutputVO implements Serializable {

    @ApiModelProperty(value = "资源ID")
    private String resourceId;

    @ApiModelProperty(value = "文件名")
    private String shortName;

    @ApiModelProperty(value = "资源地址/路径")
    private String url;

    @ApiModelProperty(value = "app本地路径")
    private String localPath;

    @ApiModelProperty(value = "资源业务类型")
    private String referType;
}
