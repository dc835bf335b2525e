/*
 * Read-only list row that joins a worksheet plan with its template worksheet and that template's
 * main executor and skill. It has no table mapping; the plan's own switches sit next to the copied
 * template fields.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单计划列表行(计划 + 模板工单 + 模板主执行人)
 */
@Data
@ApiModel(value = "工单计划", description = "工单计划列表")
public class WorksheetPlanVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @ApiModelProperty("计划名称")
    private String planName;
    @ApiModelProperty("cron表达式")
    private String planCron;
    /**
     * disabled and paused are separate flags, each 0 for no and 1 for yes per its description, so
     * a plan can be enabled yet paused.
     */
    @ApiModelProperty("是否停用 0:否 1:是")
    private Integer disabled;
    @ApiModelProperty("是否暂停 0:否 1:是")
    private Integer paused;
    /**
     * The worksheet kept as the plan's template; the order number, title and other fields below
     * come from it.
     */
    @ApiModelProperty("模板工单ID")
    private String worksheetId;
    @ApiModelProperty("工单号")
    private String orderNo;
    @ApiModelProperty("工单标题")
    private String title;
    @ApiModelProperty("工单内容")
    private String content;
    @ApiModelProperty("工单类型")
    private String type;
    @ApiModelProperty("工单内部分类")
    private String internalType;
    @ApiModelProperty("优先级")
    private Integer priority;
    /**
     * In seconds, per its description.
     */
    @ApiModelProperty("预估工时(秒)")
    private Long estimateTime;
    @ApiModelProperty("成本中心")
    private String costName;
    @ApiModelProperty("执行人ID")
    private String executeUserId;
    @ApiModelProperty("执行人")
    private String executeUserName;
    @ApiModelProperty("技能标签ID")
    private String skillId;
    @ApiModelProperty("技能标签")
    private String skillName;
    @ApiModelProperty("项目ID")
    private String projectId;
    /**
     * Both timestamps are written to JSON in GMT+8 with the seconds pattern, whatever the server's
     * zone.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("更新时间")
    private Date updateTime;
}
