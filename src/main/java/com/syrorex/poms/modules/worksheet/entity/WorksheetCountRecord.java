/*
 * Maps one worksheet_count_record row for a project. It holds running totals of order counts and
 * of daily-average durations, a day counter, and the averages from earlier days. Lombok generates
 * accessors, and MyBatis-Plus assigns the string ID on insert when it is null.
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

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 项目工单数量累计记录(往日均值)
 */
@Data
@TableName("worksheet_count_record")
@ApiModel(value = "工单数量累计记录", description = "工单数量累计记录")
public class WorksheetCountRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("记录ID")
    private String worksheetCountRecordId;
    @ApiModelProperty("项目ID")
    private String projectId;
    /**
     * Counts are Integer and durations are Double. So a value written to worksheetBeforeCount or
     * receivingWorksheetBeforeCount holds no fraction, while the duration averages keep theirs.
     */
    @ApiModelProperty("工单数累计")
    private Integer worksheetCount;
    @ApiModelProperty("待接单工单数累计")
    private Integer receivingWorksheetCount;
    @ApiModelProperty("响应时长日均值累计")
    private Double responseWorksheetAvg;
    @ApiModelProperty("执行时长日均值累计")
    private Double executeWorksheetAvg;
    /**
     * A boxed Integer, so it starts as null on a new object, not 0.
     */
    @ApiModelProperty("累计天数")
    private Integer days;
    @ApiModelProperty("往日平均工单数")
    private Integer worksheetBeforeCount;
    @ApiModelProperty("往日平均待接单工单数")
    private Integer receivingWorksheetBeforeCount;
    @ApiModelProperty("往日平均响应时长")
    private Double responseWorksheetBeforeAvg;
    @ApiModelProperty("往日平均执行时长")
    private Double executeWorksheetBeforeAvg;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
