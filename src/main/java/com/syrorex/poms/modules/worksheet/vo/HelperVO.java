/*
 * Carries one assistant: the helper user's ID and name plus the ID and name of the skill they
 * bring; Lombok generates accessors, equals, hashCode and toString.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description 协助人
 */
@ApiModel(value = "协助人", description = "协助人")
@Data
public class HelperVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "协助人用户ID")
    private String helperUserId;

    @ApiModelProperty(value = "协助人用户姓名")
    private String helperUserName;

    @ApiModelProperty(value = "协助人技能ID")
    private String skillId;

    @ApiModelProperty(value = "协助人技能名称")
    private String skillName;

}
