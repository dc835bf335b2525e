/*
 * Describes one worksheet flow record sent to clients: its ID, operation type and time, helper,
 * redo, display and check flags, reassign batch, operator name and attached ResourceVO files, with
 * accessors generated by Lombok @Data.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单业务流程
 *
 */
@ApiModel(value = "工单业务流程", description = "工单业务流程")
@Data
public class WorksheetFlowVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "唯一标识")
    private String worksheetFlowId;

    @ApiModelProperty(value = "业务流程操作类型")
    private String flowType;

    /**
     * Jackson reads and writes this value as yyyy-MM-dd HH:mm:ss in GMT+8, while Spring binds
     * request parameters with the same pattern but names no zone, so the server default zone
     * applies there.
     */
    @ApiModelProperty(value = "操作时间")
    @JsonFormat(timezone="GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date operateTime;

    /**
     * This is a boxed Integer, so it can be null besides the documented 0 and 1.
     */
    @ApiModelProperty(value = "协助人标识 0-否 1-是")
    private Integer helperFlag;

    @ApiModelProperty(value = "是否重做;0:否 1:是")
    private Integer redo;

    @ApiModelProperty(value = "重修批次")
    private String reassignBatch;

    @ApiModelProperty(value = "显示标识 0-否 1-是")
    private Integer showFlag;

    @ApiModelProperty(value = "操作人姓名")
    private String operateUserName;

    @ApiModelProperty(value = "检查状态 0:不合格 1:合格")
    private Integer checkStatus;

    @ApiModelProperty(value = "文件列表")
    private List<ResourceVO> resourceList;
}
