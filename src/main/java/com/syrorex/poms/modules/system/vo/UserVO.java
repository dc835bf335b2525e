/*
 * Lightweight person reference that holds only a user id and a real name; it is serializable and
 * documented for Swagger.
 */
package com.syrorex.poms.modules.system.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 人员信息
 * </p>
 */
@Data
@ApiModel("人员信息")
public class UserVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "人员Id")
    private String userId;

    @ApiModelProperty(value = "人员名称")
    private String realname;

    public UserVO() {
    }

    /**
     * Leaves realname null, for cases where only the id is known.
     */
    public UserVO(String userId) {
        this.userId = userId;
    }
}
