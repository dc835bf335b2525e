/*
 * Carries one row of the plan board list to API clients as a serializable data holder. Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString. Swagger annotations
 * describe each field in the API docs. Both date fields are written to JSON as yyyy-MM-dd HH:mm:ss
 * in GMT+8 and bound from request parameters with the same pattern.
 */
package com.syrorex.poms.modules.workboard.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel("计划性看板VO")
@Data
public class PlanBoardListOutputVO implements Serializable {
    @ApiModelProperty(value = "工单ID")
    private String worksheetId;
    @ApiModelProperty(value = "工单号")
    private String orderNo;
    @ApiModelProperty(value = "01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单, 16-纠正维修工单")
    private String type;

    /**
     * Read this together with type, because the same code means different things under each type:
     * 01 is daily inspection under daily operation but safety check under safety and protection.
     */
    @ApiModelProperty(value = "日常巡检的类型【01日常巡检 02 设备开关  03设备清洁】安全防护类型【01安全检查  02设备检测  03预案演练】")
    private String internalType;
    @ApiModelProperty(value = "工单标题")
    private String title;
    @ApiModelProperty(value = "能力标签ID")
    private String skillId;
    @ApiModelProperty(value = "能力标签名称")
    private String skillName;
    @ApiModelProperty(value = "工单执行人明细ID")
    private String worksheetUserDetailId;
    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;
    @ApiModelProperty(value = "完成状态 字典")
    private String finishStatus;
    /**
     * The JSON output is pinned to GMT+8 whatever the server's zone is. DateTimeFormat, which
     * handles request binding, sets no timezone here.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "要求完成时间")
    private Date requireCompletionTime;
    @ApiModelProperty(value = "类型是安全与防护 01-安全检查 03-预案演练 的执行人，如果不是这两种类型，此属性为空")
    private List<ExecuteUserOutputVO> executeUserList;

}
