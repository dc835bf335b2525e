/*
 * Holds what a client sends to add one experience or template detail: its text, a start/stop scene
 * code, and UI settings for how the item is shown, including numeric bounds and a unit.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 添加经验/模板详情VO
 *
 */
@Data
@ToString(callSuper = true)
@ApiModel(value = "添加经验/模板详情VO")
public class LibraryDetailAddInputVO implements Serializable {

    @ApiModelProperty(value = "标题/名称")
    private String title;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "场景：开机=0 关机=1")
    private Integer scene;

    @ApiModelProperty(value = "页面显示类型")
    private String uiType;

    @ApiModelProperty(value = "空间内容补充，附加内容")
    private String uiAdditions;

    @ApiModelProperty(value = "旋转内容")
    private String uiValue;

    /**
     * BigDecimal keeps the decimal bounds exact, avoiding the rounding that binary floating point
     * would introduce.
     */
    @ApiModelProperty(value = "最大值")
    private BigDecimal uiAttributeMax;

    @ApiModelProperty(value = "最小值")
    private BigDecimal uiAttributeMin;

    @ApiModelProperty(value = "单位")
    private String uiAttributeUnit;
}
