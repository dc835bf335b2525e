/*
 * Request body for assigning a worksheet to a user, carrying the worksheet, user, skill, time
 * estimate, deadline, cost centre and redo flag; Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
@ApiModel(value = "工单分配", description = "工单分配")
public class WorksheetAssignVO implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID", required = true)
    private String worksheetId;
    @ApiModelProperty(value = "用户工单ID", required = true)
    private String worksheetUserDetailId;
    @ApiModelProperty(value = "用户ID")
    private String userId;
    @ApiModelProperty(value = "技能标签ID")
    private String skillId;
    /**
     * Measured in seconds, so a two-hour estimate is sent as 7200.
     */
    @ApiModelProperty(value = "预估工时(秒)")
    private Long estimateTime;
    @ApiModelProperty(value = "要求完成时间")
    private Date requireCompletionTime;
    @ApiModelProperty(value = "风险提示经验库ID-维修工单使用")
    private String riskWaringLibraryId;
    @ApiModelProperty(value = "维修经验库Id-维修工单使用")
    private String repairLibraryId;
    @ApiModelProperty(value = "成本中心ID")
    private String costId;
    @ApiModelProperty(value = "成本中心")
    private String costName;
    /**
     * Boxed Integer, so an unset flag arrives as null rather than 0.
     */
    @ApiModelProperty(value = "是否重修 0：否 1：是")
    private Integer redo;

}
