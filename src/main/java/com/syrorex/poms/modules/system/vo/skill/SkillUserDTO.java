/*
 * Holds one flat row linking a skill to a user, with both ids and both display names, and carries
 * no Swagger annotations.
 */
package com.syrorex.poms.modules.system.vo.skill;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 能力标签人员信息
 * </p>
 *
 */
@Data
public class SkillUserDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 能力Id
     */
    private String skillId;

    /**
     * 能力名称
     */
    private String skillName;

    /**
     * 人员Id
     */
    private String userId;

    /**
     * 人员名称
     */
    private String realname;
}
