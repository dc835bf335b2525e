/*
 * Names one user and one skill for an operation on that user's skill tag, with an Integer
 * effectiveDays value; each field may be null at the type level.
 */
package com.syrorex.poms.modules.system.vo.skill;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 操作人员能力标签
 * </p>
 *
 */
@Data
@ApiModel("操作人员能力标签")
public class UserSkillOperateVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "能力Id")
    private String skillId;

    @ApiModelProperty(value = "用户Id")
    private String userId;

    @ApiModelProperty(value = "能力认证")
    private Integer effectiveDays;
}
