/*
 * Maps one worksheet_library_detail row: a knowledge point copied into a work order's library
 * entry, together with the value the executor fills in. It links to its parent through
 * worksheetLibraryId and to the project source through detailId and libraryId. uiType and the min,
 * max and unit fields travel with the point.
 */
package com.syrorex.poms.modules.worksheet.entity;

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
 * 工单经验库明细(知识点及移动端填写值)
 */
@Data
@TableName("worksheet_library_detail")
@ApiModel(value = "工单经验库明细", description = "工单经验库明细信息")
public class WorksheetLibraryDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单-经验库明细ID")
    private String worksheetLibraryDetailId;
    @ApiModelProperty("工单-经验库ID")
    private String worksheetLibraryId;
    @ApiModelProperty("项目经验库明细ID")
    private String detailId;
    @ApiModelProperty("项目经验库ID")
    private String libraryId;
    @ApiModelProperty("标题/名称")
    private String title;
    @ApiModelProperty("内容")
    private String content;
    @ApiModelProperty("场景：开机=0 关机=1")
    private Integer scene;
    @ApiModelProperty("页面显示类型 字典ui_type")
    private String uiType;
    @ApiModelProperty("空间内容补充，附加内容")
    private String uiAdditions;
    @ApiModelProperty("排序")
    private Integer uiAttributeOrder;
    /**
     * uiValue is text for every uiType, while the bounds are BigDecimal, so comparing a numeric
     * entry against them needs a conversion first.
     */
    @ApiModelProperty("填写值")
    private String uiValue;
    @ApiModelProperty("最大值")
    private BigDecimal uiAttributeMax;
    @ApiModelProperty("最小值")
    private BigDecimal uiAttributeMin;
    @ApiModelProperty("单位")
    private String uiAttributeUnit;
    @ApiModelProperty("报修工单号")
    private String repairWorksheetNo;
    /** Object as in WorksheetLibraryDetailVO, so the same-name copies carry it both ways (BeanUtils skips Object to String). */
    @ApiModelProperty("备注")
    private Object remark;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 由项目经验库明细复制后重建为新增数据：清空主键与审计信息，保留已设置的工单经验库ID
     */
    public void reBuildAddr() {
        // Same rule as WorksheetLibrary.reBuildAddr: call it after copying the fields. The null ID
        // makes MyBatis-Plus generate a new one on insert, delFlag becomes 0, and createTime
        // becomes the current time.
        this.worksheetLibraryDetailId = null;
        this.delFlag = 0;
        this.createBy = null;
        this.createTime = new Date();
    }
}
