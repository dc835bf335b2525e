/*
 * Maps one row of the worksheet_plan_disable_record table through MyBatis-Plus. Each row logs that
 * a worksheet plan was switched to disabled or back to enabled. The two-argument constructor takes
 * only the plan id and the flag, and leaves the record id and the creation time unset.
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
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单计划启用/停用记录
 */
@Data
@NoArgsConstructor
@TableName("worksheet_plan_disable_record")
@ApiModel(value = "工单计划启用停用记录", description = "工单计划启用停用记录")
public class WorksheetPlanDisableRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IdType.ASSIGN_ID makes MyBatis-Plus generate this id on insert when it is null, so the
     * constructor does not need to take one.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("记录ID")
    private String worksheetPlanDisableRecordId;
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    /**
     * Per its description, 0 means still enabled and 1 means disabled; nothing in this class
     * rejects other values.
     */
    @ApiModelProperty("是否停用 0:否 1:是")
    private Integer disabled;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    public WorksheetPlanDisableRecord(String worksheetPlanId, Integer disabled) {
        this.worksheetPlanId = worksheetPlanId;
        this.disabled = disabled;
    }
}
