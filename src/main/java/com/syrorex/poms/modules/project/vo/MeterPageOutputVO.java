/*
 * Display row for one meter: its stored fields, sort number and nested extension details. It
 * carries only the raw spaceId and categoryId, with no location text like the device row and no
 * category name like the checklist row.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：表具显示VO
 */
@ApiModel(value = "表具显示VO")
@Data
public class MeterPageOutputVO implements Serializable {

    @ApiModelProperty(value = "表具ID")
    private String meterId;

    @ApiModelProperty(value = "表具名称")
    private String name;

    @ApiModelProperty(value = "表具编号")
    private String code;

    @ApiModelProperty(value = "表具类型ID")
    private String categoryId;

    @ApiModelProperty(value = "所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "表具拓展信息")
    private MeterExdOutputVO meterExdOutputVO;
}
