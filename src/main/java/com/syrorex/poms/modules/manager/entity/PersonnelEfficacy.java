/*
 * Maps one personnel_efficacy row: the monthly work statistics of one executing user in one
 * project. For each of six work categories it keeps the number of finished worksheets with their
 * estimated and actual time. It also stores overall totals, the overdue count, the time deviation
 * and the effective time, with every time value in whole seconds.
 */
package com.syrorex.poms.modules.manager.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 人员工效（每月每个项目每个执行人一行；工时均以秒为单位）
 */
@Data
@TableName("personnel_efficacy")
@ApiModel(value = "人员工效")
public class PersonnelEfficacy implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by MyBatis-Plus at insert when left null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "UUID")
    private String personnerEfficacyId;

    @ApiModelProperty(value = "执行人用户ID")
    private String userId;

    @ApiModelProperty(value = "执行人用户姓名")
    private String realName;

    @ApiModelProperty(value = "工单总数")
    private Integer totalWorksheetCount;

    /**
     * Whole seconds in an Integer, so 7200 stands for two hours; the type can hold about 68 years
     * of seconds.
     */
    @ApiModelProperty(value = "工单总预估工时，单位秒")
    private Integer totalPredictManHour;

    @ApiModelProperty(value = "工单总实际工时，单位秒")
    private Integer totalActualManHour;

    @ApiModelProperty(value = "纠正性维修工单完成数")
    private Integer maintainWorksheetCount;

    @ApiModelProperty(value = "纠正性维修预估工时，单位秒")
    private Integer maintainPredictManHour;

    @ApiModelProperty(value = "纠正性维修实际工时，单位秒")
    private Integer maintainActualManHour;

    @ApiModelProperty(value = "日常运行工单完成数")
    private Integer dailyWorksheetCount;

    @ApiModelProperty(value = "日常运行预估工时，单位秒")
    private Integer dailyPredictManHour;

    @ApiModelProperty(value = "日常运行实际工时，单位秒")
    private Integer dailyActualManHour;

    @ApiModelProperty(value = "预防性保养工单完成数")
    private Integer preventWorksheetCount;

    @ApiModelProperty(value = "预防性保养预估工时，单位秒")
    private Integer preventPredictManHour;

    @ApiModelProperty(value = "预防性保养实际工时，单位秒")
    private Integer preventActualManHour;

    @ApiModelProperty(value = "安全与防护工单完成数")
    private Integer safetyWorksheetCount;

    @ApiModelProperty(value = "安全与防护预估工时，单位秒")
    private Integer safetyPredictManHour;

    @ApiModelProperty(value = "安全与防护实际工时，单位秒")
    private Integer safetyActualManHour;

    @ApiModelProperty(value = "施工与监督工单完成数")
    private Integer constructionWorksheetCount;

    @ApiModelProperty(value = "施工与监督预估工时，单位秒")
    private Integer constructionPredictManHour;

    @ApiModelProperty(value = "施工与监督实际工时，单位秒")
    private Integer contructionActualManHour;

    @ApiModelProperty(value = "能源管理工单完成数")
    private Integer energyWorksheetCount;

    @ApiModelProperty(value = "能源管理预估工时，单位秒")
    private Integer energyPredictManHour;

    @ApiModelProperty(value = "能源管理实际工时，单位秒")
    private Integer energyActualManHour;

    @ApiModelProperty(value = "逾期工单数")
    private Integer overDueWorksheetCount;

    @ApiModelProperty(value = "工时偏差，单位秒")
    private Integer deviationWorksheetCount;

    @ApiModelProperty(value = "有效工时，单位秒")
    private Integer validManHour;

    /**
     * Kept as a zero-padded yyyy-MM string, so sorting the text also sorts months in time order.
     */
    @ApiModelProperty(value = "统计月份 yyyy-MM")
    private String worksheetDate;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
