/*
 * Paging and filter input for the meter list, defaulting to page 1 of 10 rows. It filters by
 * category and keyword but, unlike the device query, not by space.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：表具分页查询VO
 */
@ApiModel(value = "表具分页查询VO")
@Data
public class MeterQueryPageInputVO implements Serializable {

    @ApiModelProperty(value = "当前页")
    private Integer pageNo = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "表具类型ID")
    private String categoryId;

    @ApiModelProperty(value = "搜索关键字（名称/编号）")
    private String keyword;
}
