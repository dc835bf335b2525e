/*
 * Maps one child row of library_detail, linked to its parent library entry by libraryId. The row
 * describes one form item: its title and content, the scene it applies to, and how the UI renders
 * it, including order, value, allowed numeric range and unit. It has no @Excel columns, so it
 * takes no part in spreadsheet import or export.
 */
package com.syrorex.poms.modules.library.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 经验库/模板明细
 */
@Data
@TableName("library_detail")
@ApiModel(value = "经验库/模板明细")
public class LibraryDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "业务主键")
    private String detailId;

    @ApiModelProperty(value = "经验库ID")
    private String libraryId;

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

    @ApiModelProperty(value = "排序")
    private Integer uiAttributeOrder;

    @ApiModelProperty(value = "旋转内容")
    private String uiValue;

    /**
     * Held as BigDecimal so decimal limits such as 0.5 keep their exact value; together with
     * uiAttributeMin it bounds the allowed reading.
     */
    @ApiModelProperty(value = "最大值")
    private BigDecimal uiAttributeMax;

    @ApiModelProperty(value = "最小值")
    private BigDecimal uiAttributeMin;

    @ApiModelProperty(value = "单位")
    private String uiAttributeUnit;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
