/*
 * Holds one row of text values for a staff efficiency ranking export. Lombok @Data generates
 * accessors, equals, hashCode and toString, and Swagger annotations describe each field. Because
 * an explicit constructor exists, Lombok adds no no-arg constructor, so instances come only from
 * the seven-argument one.
 */
package com.syrorex.poms.modules.manager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Description: 人员工效排行导出
 *
 */
@Data
@ApiModel(value = "人员工效排行导出")
public class PeRankingExportBean {

    /**
     * Sheet name; the config bean gives it the same label as ranking.
     */
    @ApiModelProperty("工作表名")
    private String sheet;

    @ApiModelProperty("排名")
    private String ranking;

    @ApiModelProperty("姓名")
    private String executeUserName;

    /**
     * Kept as a String, so hour values must already be formatted text.
     */
    @ApiModelProperty("工单总预估工时，单位小时")
    private String totalPredictManHour;

    @ApiModelProperty("工单总实际工时，单位小时")
    private String totalActualManHour;

    @ApiModelProperty("偏差工单数")
    private String  deviationWorksheetCount;

    @ApiModelProperty("有效工时数，单位小时")
    private String validManHour;

    /**
     * Assigns each argument in declaration order without checks, so null or empty values pass
     * straight through.
     */
    public PeRankingExportBean(String sheet, String ranking, String executeUserName, String totalPredictManHour, String totalActualManHour, String deviationWorksheetCount, String validManHour) {
        this.sheet = sheet;
        this.ranking = ranking;
        this.executeUserName = executeUserName;
        this.totalPredictManHour = totalPredictManHour;
        this.totalActualManHour = totalActualManHour;
        this.deviationWorksheetCount = deviationWorksheetCount;
        this.validManHour = validManHour;
    }
}
