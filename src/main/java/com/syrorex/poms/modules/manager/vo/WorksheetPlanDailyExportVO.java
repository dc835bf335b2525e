/*
 * Carries one daily-plan export request and its result: the month to export goes in, and the
 * stored file's resource ID, name and URL come out.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 日常运行计划工单导出VO（与 WorksheetPlanDailyExport 同名字段互相拷贝）
 */
@Data
@ApiModel("日常运行计划工单导出VO")
public class WorksheetPlanDailyExportVO implements Serializable {

    @ApiModelProperty(value = "业务主键；导出时传入则把导出文件记录到这条记录上")
    private String worksheetPlanDailyExportId;

    @ApiModelProperty(value = "导出月份 yyyy-MM，导出时为空则为当前月份")
    private String exportMonth;

    /**
     * These three fields describe the generated file rather than request options.
     */
    @ApiModelProperty(value = "导出文件资源ID")
    private String resourceId;

    @ApiModelProperty(value = "导出文件名称")
    private String fileName;

    @ApiModelProperty(value = "导出文件地址")
    private String fileUrl;
}
