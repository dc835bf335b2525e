/*
 * Input for the app upgrade check: the client's current version string in x.y.z form and its
 * device type, android or ios.
 */
package com.syrorex.poms.modules.system.vo.appversion;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * App版本升级判断入参
 * </p>
 */
@Data
@ApiModel("App版本")
public class AppVersionAddInputVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "当前版本号,格式 x.y.z")
    private String version;

    @ApiModelProperty(value = "设备类型;android/ios")
    private String deviceType;
}
