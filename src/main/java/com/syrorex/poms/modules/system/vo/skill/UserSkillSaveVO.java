/*
 * Bundles one user id with the list of UserSkillVO tags to save for that user; callers can fill it
 * through setters after the empty constructor or pass both values at once.
 */
package com.syrorex.poms.modules.system.vo.skill;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 人员能力标签保存
 * </p>
 *
 */
@Data
@ApiModel("人员能力标签保存")
public class UserSkillSaveVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户Id
     */
    @ApiModelProperty(value = "用户Id")
    private String userId;

    /**
     * 能力标签
     */
    @ApiModelProperty(value = "能力标签")
    private List<UserSkillVO> userSkills;

    /**
     * Stores the given list reference as is.
     */
    public UserSkillSaveVO(String userId, List<UserSkillVO> userSkills) {
        this.userId = userId;
        this.userSkills = userSkills;
    }

    public UserSkillSaveVO() {
    }
}
