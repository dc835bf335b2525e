/*
 * Query input for listing skill tags. It holds a single keyword matched against skill names, and
 * is serializable and documented for Swagger.
 */
package com.syrorex.poms.modules.system.vo.skill;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 技能标签查询
 * </p>
 */
@Data
@ApiModel("技能标签查询")
public class SkillListQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "关键字（技能名称）")
    private String keyword;
}
