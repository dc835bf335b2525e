/*
 * Maps one worksheet_operate_time row: a span of working time at one detail point. It is tied to
 * an executor's assignment by worksheetUserDetailId and to the point by referId. No duration is
 * stored, only the two ends of the span. Lombok supplies the accessors.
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
 * 工单操作时长(点位工时)
 */
@Data
@TableName("worksheet_operate_time")
@ApiModel(value = "工单操作时长", description = "工单操作时长")
public class WorksheetOperateTime implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 与 WorksheetOperateTimeVO.operateId 同名，移动端据此判断已保存
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("操作时长ID")
    private String operateId;
    @Excel(name = "用户工单ID", width = 15)
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;
    @Excel(name = "关联ID(工单明细ID)", width = 15)
    @ApiModelProperty("关联ID(工单明细ID)")
    private String referId;
    @Excel(name = "开始时间", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("开始时间")
    private Date startTime;
    @Excel(name = "结束时间", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("结束时间")
    private Date endTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
