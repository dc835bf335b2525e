/*
 * Paging and filter input for the device list, defaulting to page 1 of 10 rows. The space and
 * category IDs select whole subtrees, not single nodes.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述：设备分页查询VO
 */
@ApiModel(value = "设备分页查询VO")
@Data
public class DeviceQueryPageInputVO implements Serializable {

    @ApiModelProperty(value = "当前页")
    private Integer pageNo = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "空间ID（含子空间）")
    private String spaceId;

    @ApiModelProperty(value = "设备类型ID（含子类型）")
    private String categoryId;

    @ApiModelProperty(value = "搜索关键字（名称/编号/二维码）")
    private String keyword;
}
