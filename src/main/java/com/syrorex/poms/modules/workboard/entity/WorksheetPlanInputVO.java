package com.syrorex.poms.modules.workboard.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @Desc: 计划工单列表查询入参
 */
@Data
@ApiModel("计划工单列表查询入参")
@AllArgsConstructor
public class WorksheetPlanInputVO {

    /**
     * 工单类型
     */
    @ApiModelProperty(value = "工单类型")
    private List<String> typeList;

    /**
     * 工单状态
     */
    @ApiModelProperty(value = "工单状态")
    private List<String> finishStatusList;
}
