/*
 * Maps a user's hold on a skill, with an authentication state and a validity window, to a Lombok
 * bean. Each constructor fills a different subset of fields, and since every field is a wrapper
 * type, unset ones stay null.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 用户技能标签表（作为 QueryWrapper 实体时，非空字段即查询条件）
 */
@Data
@TableName("sys_user_skill")
@ApiModel(value = "用户技能标签")
public class SysUserSkill implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "技能id")
    private String skillId;

    /**
     * None of the constructors sets this, so it stays null until assigned.
     */
    @ApiModelProperty(value = "能力认证;0:未认证 1:已认证 2:认证取消")
    private Integer skillAuthentication;

    /**
     * effectiveDays, startDate and endDate are separate columns; the five-argument constructor
     * stores them as given and does not derive endDate from startDate plus effectiveDays.
     */
    @ApiModelProperty(value = "有效天数")
    private Integer effectiveDays;

    @ApiModelProperty(value = "开始时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startDate;

    @ApiModelProperty(value = "过期时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDate;

    /** 技能名称（非表字段，queryUserSkillList 关联查询） */
    @TableField(exist = false)
    @ApiModelProperty(value = "技能名称")
    private String skillName;

    public SysUserSkill() {
    }

    /**
     * Sets only the two ids; as a query entity it matches every row for that user and skill,
     * whatever the dates or state.
     */
    public SysUserSkill(String userId, String skillId) {
        this.userId = userId;
        this.skillId = skillId;
    }

    public SysUserSkill(String userId, String skillId, Integer effectiveDays, Date startDate, Date endDate) {
        this.userId = userId;
        this.skillId = skillId;
        this.effectiveDays = effectiveDays;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
