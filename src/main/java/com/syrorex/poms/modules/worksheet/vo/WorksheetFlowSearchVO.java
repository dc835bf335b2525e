/*
 * Holds optional filter values for searching worksheet flow records: node type, worksheet and
 * worksheet-user link IDs, operator and executor IDs and names, remark and project ID. Lombok
 * @Data supplies getters, setters, equals, hashCode and toString, and every field except
 * worksheetUserDetailId carries a width-15 @Excel column and a Swagger property.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 工单业务流程
 *
 */
@ApiModel(value = "工单业务流程查询对象", description = "工单业务流程查询对象")
@Data
public class WorksheetFlowSearchVO implements Serializable {

    /**
     * An explicit serialVersionUID fixes the stream identity, so adding fields alone does not make
     * earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**  流程节点类型 */
    @Excel(name = "流程节点类型", width = 15)
    @ApiModelProperty(value = "流程节点类型")
    private String flowType;

    /**  工单ID */
    @Excel(name = "工单ID", width = 15)
    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    /**  工单用户关联id */
    private String worksheetUserDetailId;

    /** 操作人ID */
    @Excel(name = "操作人ID", width = 15)
    @ApiModelProperty(value = "操作人ID")
    private String operateUserId;

    /** 操作人姓名 */
    @Excel(name = "操作人姓名", width = 15)
    @ApiModelProperty(value = "操作人姓名")
    private String operateUserName;


    /** 执行人ID */
    @Excel(name = "执行人ID", width = 15)
    @ApiModelProperty(value = "执行人ID")
    private String executeUserId;

    /** 执行人姓名 */
    @Excel(name = "执行人姓名", width = 15)
    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;

    /**  描述 */
    @Excel(name = "描述", width = 15)
    @ApiModelProperty(value = "描述")
    private String remark;

    /**  项目ID */
    @Excel(name = "项目ID", width = 15)
    @ApiModelProperty(value = "项目ID")
    private String projectId;

}
