/*
 * Paging input for skill-tag relation queries.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 根据能力标签查询关联数据的分页入参
 */
@Data
@ApiModel("根据能力标签查询关联数据的分页入参")
public class RelationQueryBySkillIdInputVO implements Serializable {

    /**
     * Defaults to page 1 with 10 rows, so omitted fields still give the first ten; an explicit
     * JSON null replaces the default with null.
     */
    @ApiModelProperty(value = "当前页")
    private Integer pageNo = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;
}
