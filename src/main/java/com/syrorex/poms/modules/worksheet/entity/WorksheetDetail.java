/*
 * Maps one worksheet_detail row: one point of a work order, such as a space, device or meter. The
 * row is linked to its order and, through worksheetUserDetailId, to an executor's assignment. It
 * keeps the point's identity and instructions alongside what the executor recorded there.
 * reAssginDataBuild separates the two when the point is handed out again.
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
 * 工单明细(巡检点位:空间/设备/仪表)
 */
@Data
@TableName("worksheet_detail")
@ApiModel(value = "工单明细", description = "工单明细")
public class WorksheetDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单明细ID")
    private String worksheetDetailId;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("执行人明细ID")
    private String worksheetUserDetailId;
    /**
     * Stored as text, so compare it against "1", "2" or "3" as strings, not numbers.
     */
    @ApiModelProperty("明细类型 1:空间 2:设备 3:仪表")
    private String detailType;
    @ApiModelProperty("设备/空间名称")
    private String detailName;
    @ApiModelProperty("设备/空间位置ID")
    private String locationId;
    @ApiModelProperty("设备位置/空间位置")
    private String location;
    @ApiModelProperty("经验库ID")
    private String libraryId;
    @ApiModelProperty("经验库名称")
    private String libraryName;
    @ApiModelProperty("二维码")
    private String code;
    @ApiModelProperty("设备/空间编号")
    private String markNo;
    @ApiModelProperty("内容")
    private String content;
    @ApiModelProperty("是否拍照;0:否 1:是")
    private Integer isPhotograph;
    @ApiModelProperty("是否扫码;0:否 1:是")
    private Integer isScan;
    @ApiModelProperty("顺序")
    private Integer sortNo;
    /**
     * BigDecimal keeps the percentage exact, without the binary rounding a double would add.
     */
    @ApiModelProperty("完成度")
    private BigDecimal finishPercent;
    /**
     * The field is spelled isFirstSumit, and Lombok derives getIsFirstSumit and setIsFirstSumit
     * from it. Renaming it changes both accessors and the default column name MyBatis-Plus maps
     * to.
     */
    @ApiModelProperty("是否第一次提交;0:否 1:是")
    private Integer isFirstSumit;
    @ApiModelProperty("是否异常;0:否 1:是")
    private Integer warning;
    @ApiModelProperty("应用场景")
    private String applicationSence;
    @ApiModelProperty("最后操作人ID")
    private String lastOperatorId;
    @ApiModelProperty("最后操作人姓名")
    private String lastOperatorName;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("最后操作时间")
    private Date lastOperateTime;
    @ApiModelProperty("实际用时(秒)")
    private Long finishActualTime;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty(value = "导入人", hidden = true)
    private String importBy;
    @ApiModelProperty(value = "导入时间", hidden = true)
    private Date importTime;

    /**
     * 改派/重修时重置明细：保留明细ID与点位信息，清空执行结果
     */
    public void reAssginDataBuild() {
        // Only results are nulled. worksheetDetailId, worksheetId, worksheetUserDetailId, the
        // point data, projectId, delFlag and the import fields stay, so an update with this object
        // still targets the same row.
        this.finishPercent = null;
        this.isFirstSumit = null;
        this.warning = null;
        this.lastOperatorId = null;
        this.lastOperatorName = null;
        this.lastOperateTime = null;
        this.finishActualTime = null;
        // createTime is cleared without a replacement value.
        this.createTime = null;
    }
}
