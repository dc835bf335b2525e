/*
 * Groups users under one skill: the skill id and name plus a list of UserVO entries.
 */
package com.syrorex.poms.modules.system.vo.skill;

import com.syrorex.poms.modules.system.vo.UserVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 能力标签人员信息
 * </p>
 *
 */
@Data
@ApiModel("能力标签人员信息")
public class SkillUserVO implements Serializable {

    /**
     * The serial version is fixed, so serialized instances still match after recompiling while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 能力Id
     */
    @ApiModelProperty(value = "能力Id")
    private String skillId;

    /**
     * 能力名称
     */
    @ApiModelProperty(value = "能力名称")
    private String skillName;

    /**
     * 人员列表
     */
    @ApiModelProperty(value = "人员列表")
    private List<UserVO> userVOList;
}
