/*
 * Holds one worksheet flow step for web display: which node it is, the worksheet and user-detail
 * records it belongs to, who acted and who was assigned, the estimated and actual hours, the
 * linked maintenance-experience and health-hazard entries, the check result, the redo marker, a
 * remark, the creation time and attached files. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. Only flowType, worksheetId, remark and createTime carry @Excel, so only
 * those four become columns in a jeecg POI Excel export. createTime uses one pattern, yyyy-MM-dd
 * HH:mm:ss, for JSON output (rendered in GMT+8), for request-parameter binding and for the Excel
 * column, so all three formats agree. importBy is hidden from the Swagger model.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * workflow web 流转展示用
 */
@ApiModel(value = "工单业务流程web",description = "工单业务流程web")
@Data
public class WorksheetFlowWebVO implements Serializable{
    /**
     * Fixed at 1L so Java serialization treats older and newer builds of this class as compatible;
     * changing it makes streams written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 流程ID
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("worksheetFlowId")
    private String worksheetFlowId;

    /**
     * 流程节点类型
     */
    @Excel(name = "流程节点类型", width = 15)
    @ApiModelProperty("流程节点类型")
    private String flowType;

    /**
     * 工单ID
     */
    @Excel(name = "工单ID", width = 15)
    @ApiModelProperty("工单ID")
    private String worksheetId;

    /**
     * 用户工单ID
     */
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;

    /**
     * 用户主单ID
     */
    @ApiModelProperty("用户主单ID")
    private String masterWorksheetUserDetailId;

    /**
     * 协助人标识 0 否 1是
     */
    @ApiModelProperty("协助人标识 0-否 1-是")
    private Integer helperFlag;

    /**
     * 显示标识 0 否 1 是
     */
    @ApiModelProperty("显示标识 0-否 1-是")
    private Integer showFlag;

    /**
     * 操作用户ID
     */
    @ApiModelProperty("操作用户ID")
    private String operateUserId;

    /**
     * 操作用户姓名
     */
    @ApiModelProperty("操作用户姓名")
    private String operateUserName;

    /**
     * 被分配、被改派人ID
     */
    @ApiModelProperty("被分配/被改派的人ID")
    private String  executeUserId;

    /**
     * 被分配、被改派的人姓名
     */
    @ApiModelProperty("被分配/被改派人的姓名")
    private String  executeUserName;

    /**
     * 预估工时
     */
    @ApiModelProperty("预估工时")
    private Long estimateTime;

    /**
     * 完成实际工时
     */
    @ApiModelProperty("完成实际工时")
    private Long finishActualTime;

    /**
     * 维修经验ID
     */
    @ApiModelProperty("维修经验ID")
    private String maintenanceLibraryId;

    /**
     * 维修经验标题
     */
    @ApiModelProperty("维修经验标题")
    private String maintenanceLibraryTitle;

    /**
     * 健康危害ID
     */
    @ApiModelProperty("健康危害ID")
    private String endangerLibraryId;

    /**
     * 健康危害标题
     */
    @ApiModelProperty("健康危害标题")
    private String endangerLibraryTitle;


    /**
     * 检查状态 0:不合格 1:合格
     */
    @ApiModelProperty("检查状态 0:不合格 1:合格")
    private Integer checkStatus;

    /**
     * 检查原因
     */
    @ApiModelProperty("检查原因")
    private String checkDescription;

    /**
     * 维修情况
     */
    @ApiModelProperty("维修情况")
    private String repairResult;

    /**
     * 维修耗材
     */
    @ApiModelProperty("维修耗材")
    private String materialUsed;

    /**
     * 是否重做;0.否 1.是
     */
    @ApiModelProperty("是否重做;0:否 1:是")
    private Integer redo;

    /**
     * 重修批次
     */
    @ApiModelProperty("重修批次")
    private String   reassignBatch;

    /**
     * 描述
     */
    @Excel(name = "描述", width = 15)
    @ApiModelProperty("描述")
    private String remark;

    /**
     * 创建时间
     */
    @Excel(name = "创建时间", width = 20,format = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 导入人
     */
    @ApiModelProperty(value = "", hidden = true)
    private String importBy;

    @ApiModelProperty("文件列表")
    private List<ResourceVO> resourceList;

}
