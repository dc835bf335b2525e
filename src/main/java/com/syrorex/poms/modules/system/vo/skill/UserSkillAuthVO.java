/*
 * Carries one user's certification state for one skill: the skill id, the user id and an Integer
 * status code whose values are listed on the field, with Lombok supplying accessors.
 */
package com.syrorex.poms.modules.system.vo.skill;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 人员能力认证
 * </p>
 *
 */
@Data
@ApiModel("人员能力认证")
public class UserSkillAuthVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 能力Id
     */
    @ApiModelProperty(value = "能力Id")
    private String skillId;

    /**
     * 用户Id
     */
    @ApiModelProperty(value = "用户Id")
    private String userId;

    /**
     * 能力认证（1-未认证，1-已认证 2-认证取消）
     */
    @ApiModelProperty(value = "能力认证（1-未认证，1-已认证 2-认证取消）")
    private Integer skillAuthentication;
}
