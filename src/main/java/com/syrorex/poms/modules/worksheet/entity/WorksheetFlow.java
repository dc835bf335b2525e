/*
 * Maps one worksheet_flow row, a step in a work order's history. It records who acted, whom the
 * order was assigned or reassigned to, and the estimate, actual time, library links, check result
 * and repair details noted at that step. Rows tie to the order and to an executor's assignment by
 * ID. The four @Excel fields form the export columns.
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
 * 工单业务流程(流转记录)
 */
@Data
@TableName("worksheet_flow")
@ApiModel(value = "工单业务流程", description = "工单业务流程")
public class WorksheetFlow implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("流程ID")
    private String worksheetFlowId;
    @Excel(name = "工单ID", width = 15)
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;
    @Excel(name = "流程节点类型", width = 15)
    @ApiModelProperty("流程节点类型")
    private String flowType;
    /**
     * The acting user and the assigned user are stored in separate pairs of fields, so one step
     * records both sides of an assignment.
     */
    @ApiModelProperty("操作用户ID")
    private String operateUserId;
    @ApiModelProperty("操作用户姓名")
    private String operateUserName;
    @ApiModelProperty("被分配/被改派的人ID")
    private String executeUserId;
    @ApiModelProperty("被分配/被改派人的姓名")
    private String executeUserName;
    /**
     * Both times are a Long with no unit set in this class; the order's own estimateTime and
     * finishActualTime are in seconds.
     */
    @ApiModelProperty("预估工时")
    private Long estimateTime;
    @ApiModelProperty("完成实际工时")
    private Long finishActualTime;
    @ApiModelProperty("维修经验ID")
    private String maintenanceLibraryId;
    @ApiModelProperty("健康危害ID")
    private String endangerLibraryId;
    @ApiModelProperty("检查状态 0:不合格 1:合格")
    private Integer checkStatus;
    @ApiModelProperty("检查原因")
    private String checkDescription;
    @ApiModelProperty("维修情况")
    private String repairResult;
    @ApiModelProperty("维修耗材")
    private String materialUsed;
    /**
     * A boxed Integer flag, so a step built without setting it holds null, which is neither 0 nor
     * 1.
     */
    @ApiModelProperty("是否重做;0:否 1:是")
    private Integer redo;
    @ApiModelProperty("重修批次")
    private String reassignBatch;
    @Excel(name = "描述", width = 15)
    @ApiModelProperty("描述")
    private String remark;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    /**
     * The Excel format writes createTime as yyyy-MM-dd HH:mm:ss, the same pattern as the JSON
     * form.
     */
    @Excel(name = "创建时间", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty(value = "导入人", hidden = true)
    private String importBy;
    @ApiModelProperty(value = "导入时间", hidden = true)
    private Date importTime;
}
