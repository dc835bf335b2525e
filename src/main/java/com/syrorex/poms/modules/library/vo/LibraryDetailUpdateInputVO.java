/*
 * Carries the fields a client sends to change one experience or template detail, picked out by
 * detailId. It has the same fields as the paged list output except the deletion flag, so this
 * input has no way to set delFlag.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 修改经验/模板详情VO对象
 *
 */

@Data
@ToString(callSuper = true)
@ApiModel(value = "修改经验/模板详情VO")
public class LibraryDetailUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "业务主键")
    private String detailId;

    @ApiModelProperty(value = "标题/名称")
    private String title;

    @ApiModelProperty(value = "内容")
    private String content;

    /**
     * Boxed Integer, so a scene left out of the request stays null rather than defaulting to 0,
     * which would mean power-on.
     */
    @ApiModelProperty(value = "场景：开机=0 关机=1")
    private Integer scene;

    @ApiModelProperty(value = "页面显示类型")
    private String uiType;

    @ApiModelProperty(value = "空间内容补充，附加内容")
    private String uiAdditions;

    @ApiModelProperty(value = "旋转内容")
    private String uiValue;

    @ApiModelProperty(value = "最大值")
    private BigDecimal uiAttributeMax;

    @ApiModelProperty(value = "最小值")
    private BigDecimal uiAttributeMin;

    @ApiModelProperty(value = "排序")
    private Integer uiAttributeOrder;

    @ApiModelProperty(value = "单位")
    private String uiAttributeUnit;
}
