/*
 * Holds one experience-library entry as linked to a worksheet: its text, display settings, value
 * bounds, unit and attached files, with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 工单经验库明细信息
 **/
@Data
@ApiModel(value = "工单经验库明细信息", description = "工单经验库明细信息")
public class WorksheetLibraryDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("工单-经验库明细ID")
    private String WorksheetLibraryDetailId;
    @ApiModelProperty("工单-经验库ID")
    private String worksheetLibraryId;
    private String worksheetDetailId;
    private String urls;
    @ApiModelProperty("项目经验库明细ID")
    private String detailId;
    @ApiModelProperty("项目经验库ID")
    private String libraryId;
    @ApiModelProperty("标题/名称")
    private String title;
    @ApiModelProperty("内容")
    private String content;
    /**
     * Boxed Integer, so an unset scene stays null instead of defaulting to 0, which would read as
     * power-on.
     */
    @ApiModelProperty("场景：开机=0 关机=1")
    private Integer scene;
    @ApiModelProperty("页面显示类型 字典ui_type")
    private String uiType;
    @ApiModelProperty("空间内容补充，附加内容")
    private String uiAdditions;
    @ApiModelProperty("排序")
    private Integer uiAttributeOrder;
    @ApiModelProperty("旋转内容")
    private String uiValue;
    /**
     * BigDecimal keeps the max and min bounds exact for decimal values.
     */
    @ApiModelProperty("最大值")
    private BigDecimal uiAttributeMax;
    @ApiModelProperty("最小值")
    private BigDecimal uiAttributeMin;
    @ApiModelProperty("单位")
    private String uiAttributeUnit;
    @ApiModelProperty("报修工单号")
    private String repairWorksheetNo;
    /**
     * Typed as Object, so the remark may hold any value, not only text.
     */
    @ApiModelProperty("备注")
    private Object remark;

    /**
     * Stays null until set, since no empty list is created by default.
     */
    @ApiModelProperty("文件列表")
    private List<ResourceVO> resourceList;


}
