/*
 * Paging input for the cost-centre list, with no filters; omitted values give page 1 of 10 rows.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：成本中心分页查询VO
 */
@ApiModel(value = "成本中心分页查询VO")
@Data
public class CostQueryPageInputVO implements Serializable {

    @ApiModelProperty(value = "当前页")
    private Integer pageNo = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;
}
