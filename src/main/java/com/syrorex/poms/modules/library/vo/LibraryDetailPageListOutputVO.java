/*
 * Holds one experience-library detail entry as returned in a paged listing: its key, text, scene,
 * and the settings that tell a page how to render, order and bound the entry as an input field.
 * Lombok generates the getters, setters, equals, hashCode and toString, and the class has no logic
 * of its own.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 分页显示经验库明细DTO对象
 *
 */

@Data
@ToString(callSuper = true)
@ApiModel(value = "分页显示经验库明细DTO")
public class LibraryDetailPageListOutputVO implements Serializable {


    @ApiModelProperty(value = "业务主键")
    private String detailId;

    @ApiModelProperty(value = "标题/名称")
    private String title;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "场景：开机=0 关机=1")
    private Integer scene;

    @ApiModelProperty(value = "页面显示类型 TextBox,Select,CheckBox,TextArea,DateTime,DatePick,Time,TimePick,File等")
    private String uiType;

    @ApiModelProperty(value = "空间内容补充，附加内容")
    private String uiAdditions;

    @ApiModelProperty(value = "排序")
    private Integer uiAttributeOrder;

    @ApiModelProperty(value = "旋转内容")
    private String uiValue;

    /**
     * Both bounds are BigDecimal, so decimal limits keep their exact value and scale instead of
     * picking up binary floating-point rounding.
     */
    @ApiModelProperty(value = "最大值")
    private BigDecimal uiAttributeMax;

    @ApiModelProperty(value = "最小值")
    private BigDecimal uiAttributeMin;

    @ApiModelProperty(value = "单位")
    private String uiAttributeUnit;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
