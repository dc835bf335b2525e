/*
 * Request body for user registration. It carries a phone number, an SMS verification code and a
 * skill id, all as plain strings, and is documented for Swagger.
 */
package com.syrorex.poms.modules.system.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 用户注册
 * </p>
 */
@Data
@ApiModel("用户注册")
public class UserRegisterVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "短信验证码")
    private String captcha;

    @ApiModelProperty(value = "技能Id")
    private String skillId;
}
