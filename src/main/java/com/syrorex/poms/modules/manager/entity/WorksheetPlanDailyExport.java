/*
 * Maps one worksheet_plan_daily_export row, recording a monthly calendar export for a project. It
 * holds the month, the generated file's name and URL, and the sys_resource row that stores the
 * file. Only the month and file name carry @Excel columns.
 */
package com.syrorex.poms.modules.manager.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 日常运行计划工单导出记录（按月导出的工单日历）
 */
@Data
@TableName("worksheet_plan_daily_export")
@ApiModel(value = "日常运行计划工单导出")
public class WorksheetPlanDailyExport implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by MyBatis-Plus at insert when left null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "业务主键")
    private String worksheetPlanDailyExportId;

    @Excel(name = "导出月份", width = 15)
    @ApiModelProperty(value = "导出月份 yyyy-MM")
    private String exportMonth;

    /**
     * Points to the sys_resource row saved for the uploaded file, whose URL is also copied into
     * fileUrl.
     */
    @ApiModelProperty(value = "导出文件资源ID")
    private String resourceId;

    @Excel(name = "文件名称", width = 40)
    @ApiModelProperty(value = "导出文件名称")
    private String fileName;

    @ApiModelProperty(value = "导出文件地址")
    private String fileUrl;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
