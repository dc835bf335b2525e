/*
 * Carries one row of the warning (overdue) worksheet board, as filled by
 * WorkBoardMapper.queryWorksheetTimeoutList from the query under the "query" and "projectId"
 * parameter names. Lombok @Data supplies the accessors that MyBatis and Jackson use. Both dates
 * share one text layout for JSON output and request binding.
 */
package com.syrorex.poms.modules.workboard.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@ApiModel("预警工单看板出参PO")
public class WorksheetWarningOutputPO {

    @ApiModelProperty("工单ID")
    private String worksheetId;

    @ApiModelProperty("工单号")
    private String orderNo;

    @ApiModelProperty("01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单, 16-纠正维修工单")
    private String type;

    /**
     * Read this together with type, since the same code, such as 01, means a different thing under
     * daily-operation and under safety worksheets.
     */
    @ApiModelProperty("日常巡检的类型【01日常巡检 02 设备开关  03设备清洁】安全防护类型【01安全检查  02设备检测  03预案演练】")
    private String internalType;

    @ApiModelProperty("工单标题")
    private String title;

    @ApiModelProperty("能力标签ID")
    private String skillId;

    @ApiModelProperty("能力标签名称")
    private String skillName;

    @ApiModelProperty("工单执行人明细ID")
    private String worksheetUserDetailId;

    @ApiModelProperty("执行人姓名")
    private String executeUserName;

    @ApiModelProperty("完成状态 参考字典")
    private String finishStatus;

    /**
     * Jackson writes this in GMT+8 whatever the server zone is.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("要求完成时间")
    private Date requireCompletionTime;

}
