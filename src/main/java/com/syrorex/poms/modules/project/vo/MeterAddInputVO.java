/*
 * Request body for creating a meter with name, code, category, location space and description,
 * plus a nested extension object. Unlike a device, a meter has a single code field and no attached
 * documents.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：添加表具VO
 */
@ApiModel(value = "添加表具VO")
@Data
public class MeterAddInputVO implements Serializable {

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

    @ApiModelProperty(value = "表具拓展信息")
    private MeterExdAddInputVO meterExdAddInputVO;
}
