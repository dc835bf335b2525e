/*
 * Carries one executor's work-order efficiency figures for a year-month period, tagged with a
 * project ID, and serves both as an API response model and as one row of an Excel export. Lombok's
 * @Data supplies accessors, equals, hashCode and toString, Swagger annotations describe each
 * field, and each @Excel field becomes a sheet column headed by its name. Six work-order
 * categories repeat the same triple of completed count, predicted hours and actual hours.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * Generated accessor names follow the field names exactly, so any code that fills this object by
 * setter or reflection must use the names as spelled here.
 */
@Data
@ApiModel("人员工效VO")
public class PersonnelEfficacyOutputVO implements Serializable {
    @ApiModelProperty("执行人用户ID")
    private String userId;

    @ApiModelProperty("执行人用户姓名")
    @Excel(name = "执行人用户姓名", width = 15)
    private String realName;

    /**
     * Count fields are Integer and stay null until set, while the double hour fields default to
     * 0.0, so a row filled only partly can show missing counts beside zero hours.
     */
    @ApiModelProperty("工单总数")
    @Excel(name = "工单总数", width = 15)
    private Integer totalWorksheetCount;

    /**
     * Hour values are fractional hours, so ninety minutes is stored as 1.5.
     */
    @ApiModelProperty("工单总预估工时，单位小时")
    @Excel(name = "工单总预估工时，单位h", width = 15)
    private double totalPredictManHour;

    @ApiModelProperty("工单总实际工时，单位小时")
    @Excel(name = "工单总实际工时，单位h", width = 15)
    private double totalActualManHour;

    /**
     * 纠正性维修
     */
    @ApiModelProperty("纠正性维修工单完成数")
    @Excel(name = "纠正性维修工单完成数", width = 15)
    private Integer maintainWorksheetCount;

    @ApiModelProperty("纠正性维修预估工时，单位小时")
    @Excel(name = "纠正性维修预估工时，单位h", width = 15)
    private double maintainPredictManHour;

    @ApiModelProperty("纠正性维修实际工时，单位小时")
    @Excel(name = "纠正性维修实际工时，单位h", width = 15)
    private double maintainActualManHour;

    /**
     * 日常运行
     */
    @ApiModelProperty("日常运行工单完成数")
    @Excel(name = "日常运行工单完成数", width = 15)
    private Integer dailyWorksheetCount;

    @ApiModelProperty("日常运行预估工时，单位小时")
    @Excel(name = "日常运行预估工时，单位h", width = 15)
    private double dailyPredictManHour;

    @ApiModelProperty("日常运行实际工时，单位小时")
    @Excel(name = "日常运行实际工时，单位h", width = 15)
    private double dailyActualManHour;

    /**
     * 预防性保养
     */
    @ApiModelProperty("预防性保养工单完成数")
    @Excel(name = "预防性保养工单完成数", width = 15)
    private Integer preventWorksheetCount;

    @ApiModelProperty("预防性保养预估工时，单位小时")
    @Excel(name = "预防性保养预估工时，单位h", width = 15)
    private double preventPredictManHour;

    @ApiModelProperty("预防性保养实际工时，单位小时")
    @Excel(name = "预防性保养实际工时，单位h", width = 15)
    private double preventActualManHour;

    /**
     * 安全与防护
     */
    @ApiModelProperty("安全与防护工单完成数")
    @Excel(name = "安全与防护工单完成数", width = 15)
    private Integer safetyWorksheetCount;

    @ApiModelProperty("安全与防护预估工时，单位小时")
    @Excel(name = "安全与防护预估工时，单位h", width = 15)
    private double safetyPredictManHour;

    @ApiModelProperty("安全与防护实际工时，单位小时")
    @Excel(name = "安全与防护实际工时，单位h", width = 15)
    private double safetyActualManHour;

    /**
     * 施工与监督
     */
    @ApiModelProperty("施工与监督工单完成数")
    @Excel(name = "施工与监督工单完成数", width = 15)
    private Integer constructionWorksheetCount;

    @ApiModelProperty("施工与监督预估工时，单位小时")
    @Excel(name = "施工与监督预估工时，单位h", width = 15)
    private double constructionPredictManHour;

    /**
     * The accessors generated here are getContructionActualManHour and
     * setContructionActualManHour, matching this field's spelling.
     */
    @ApiModelProperty("施工与监督实际工时，单位小时")
    @Excel(name = "施工与监督实际工时，单位h", width = 15)
    private double contructionActualManHour;

    /**
     * 能源管理
     */
    @ApiModelProperty("能源管理工单完成数")
    @Excel(name = "能源管理工单完成数", width = 15)
    private Integer energyWorksheetCount;

    @ApiModelProperty("能源管理预估工时，单位小时")
    @Excel(name = "能源管理预估工时，单位h", width = 15)
    private double energyPredictManHour;

    @ApiModelProperty("能源管理实际工时，单位小时")
    @Excel(name = "能源管理实际工时，单位h", width = 15)
    private double energyActualManHour;

    /**
     * The period is plain text in yyyy-MM form rather than a date type, so comparing or sorting it
     * works on characters.
     */
    @ApiModelProperty("工单日期，筛选日期，yyyy-MM")
    @Excel(name = "工单日期，筛选日期，yyyy-MM", width = 15)
    private String worksheetDate;

    @ApiModelProperty("逾期工单数")
    @Excel(name = "逾期工单数", width = 15)
    private Integer overDueWorksheetCount;

    /**
     * Despite the Count suffix, this is a double measured in hours, as its annotations state.
     */
    @ApiModelProperty("偏差工时数，单位小时")
    @Excel(name = "偏差工时数,单位h", width = 15)
    private double deviationWorksheetCount;

    @ApiModelProperty("有效工时数，单位小时")
    @Excel(name = "有效工时数，单位h", width = 15)
    private double validManHour;

    @ApiModelProperty("项目ID")
    @Excel(name = "项目ID", width = 15)
    private String projectId;
}
