/*
 * Carries one person's skill label for API responses: an id, a name and an authentication value,
 * plus a validity length in days and a start and end date that are hidden from the generated API
 * docs. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.syrorex.poms.modules.system.vo.skill;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 人员能力标签
 */
@Data
@ApiModel("人员能力标签")
public class UserSkillVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("能力Id")
    private String skillId;

    @ApiModelProperty("能力名称")
    private String skillName;

    @ApiModelProperty("能力认证")
    private Integer skillAuthentication;

    @ApiModelProperty(value = "能力认证",hidden = true)
    private Integer effectiveDays;

    @ApiModelProperty(value = "开始时间",hidden = true)
    private Date startDate;

    @ApiModelProperty(value = "过期时间",hidden = true)
    private Date endDate;

}
