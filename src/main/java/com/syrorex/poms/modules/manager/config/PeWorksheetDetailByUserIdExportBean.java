/*
 * Holds one row of text values for exporting one person's work orders, with Lombok @Data accessors
 * and Swagger field descriptions.
 */
package com.syrorex.poms.modules.manager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Description: 人员的工单详情导出
 *
 */
@Data
@ApiModel(value = "人员的工单详情导出Bean")
public class PeWorksheetDetailByUserIdExportBean {

    /**
     * The constructor takes no sheet argument, so this stays null unless set through the generated
     * setter.
     */
    @ApiModelProperty("工作表名")
    private String sheet;

    @ApiModelProperty("工单编号")
    private String orderNO;

    @ApiModelProperty("工单名称/标题")
    private String  title;

    @ApiModelProperty("工单内容")
    private String content;

    @ApiModelProperty("紧急程度")
    private String priority;

    /**
     * Documented in seconds, whereas the ranking bean's hour totals are documented in hours.
     */
    @ApiModelProperty("预估工时，单位秒")
    private String estimateTime;

    @ApiModelProperty("实际用时，单位秒")
    private String finishActualTime;

    @ApiModelProperty("预计完成时间")
    private String requireCompletionTime;

    /**
     * Described as the assistant flag despite its name, and stored as free text.
     */
    @ApiModelProperty("是否是协助人")
    private String masterWorksheetUserDetailId;

    /**
     * Eight arguments map in order onto every field except sheet, with no validation.
     */
    public PeWorksheetDetailByUserIdExportBean(String orderNO, String title, String content, String priority, String estimateTime, String finishActualTime, String requireCompletionTime, String masterWorksheetUserDetailId) {
        this.orderNO = orderNO;
        this.title = title;
        this.content = content;
        this.priority = priority;
        this.estimateTime = estimateTime;
        this.finishActualTime = finishActualTime;
        this.requireCompletionTime = requireCompletionTime;
        this.masterWorksheetUserDetailId = masterWorksheetUserDetailId;
    }
}
