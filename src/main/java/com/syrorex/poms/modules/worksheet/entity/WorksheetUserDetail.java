/*
 * Maps worksheet_user_detail, with one row for each executor assigned to a worksheet. Each row
 * holds that executor's estimated, actual and walking seconds, the receive, start and end times,
 * and several status flags. The rows of one worksheet form a main-and-assistant group. The main
 * executor's row has masterWorksheetUserDetailId set to "0", the other rows point at that row's
 * id, and the main executor's name is copied into them. Reassigned rows stay in the table and are
 * told apart by reassignmentStatus and reassignBatch. Only worksheetId, executeUserName and
 * finishStatus are Excel columns.
 */
package com.syrorex.poms.modules.worksheet.entity;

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
 * 工单执行人明细(用户工单)
 */
@Data
@TableName("worksheet_user_detail")
@ApiModel(value = "工单执行人明细", description = "工单执行人明细")
public class WorksheetUserDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单执行人明细ID")
    private String worksheetUserDetailId;
    @Excel(name = "工单ID", width = 15)
    @ApiModelProperty("工单ID")
    private String worksheetId;
    /**
     * The string "0", not null, marks the main executor, so checks must compare against "0".
     */
    @ApiModelProperty("主工单执行人明细ID, 等于0时代表为主执行人")
    private String masterWorksheetUserDetailId;
    @ApiModelProperty("主执行人姓名")
    private String masterExecuteUserName;
    @ApiModelProperty("执行人ID")
    private String executeUserId;
    @Excel(name = "执行人", width = 15)
    @ApiModelProperty("执行人姓名")
    private String executeUserName;
    @ApiModelProperty("技能标签ID")
    private String skillId;
    @ApiModelProperty("技能标签")
    private String skillName;
    @ApiModelProperty("预估工时(秒)")
    private Long estimateTime;
    /**
     * Per its description, this is the estimate divided evenly among the executors. Like the other
     * durations here, it is in seconds.
     */
    @ApiModelProperty("均分预估工时(秒)")
    private Long avgEstimateTime;
    @Excel(name = "完成状态", width = 10)
    @ApiModelProperty("完成状态 字典:finish_status")
    private String finishStatus;
    @ApiModelProperty("实际工时(秒)")
    private Long finishActualTime;
    @ApiModelProperty("走路工时(秒)")
    private Long walkTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("接单时间")
    private Date receiveTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("开始时间")
    private Date startTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("结束时间")
    private Date endTime;
    /**
     * Per its description, 0 marks the current assignment and 1 an assignment that was reassigned
     * away.
     */
    @ApiModelProperty("改派状态 0-当前 1-已改派")
    private Integer reassignmentStatus;
    @ApiModelProperty("重修批次")
    private String reassignBatch;
    /**
     * Per its description there are three states: 0 means no JSA message needs reading, 1 means
     * unread, and 2 means read.
     */
    @ApiModelProperty("jsa消息读取状态:0:不需要读取 1:未读 2:已读取")
    private Integer warnRead;
    @ApiModelProperty("检查状态 0:不合格 1:合格")
    private Integer checkStatus;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("更新时间(版本时间戳)")
    private Date updateTime;
    /**
     * hidden = true only keeps importBy and importTime out of the Swagger docs; both still appear
     * in JSON. importTime lacks the date format annotations that the other dates carry, so the
     * global Jackson settings serialize it.
     */
    @ApiModelProperty(value = "导入人", hidden = true)
    private String importBy;
    @ApiModelProperty(value = "导入时间", hidden = true)
    private Date importTime;
}
