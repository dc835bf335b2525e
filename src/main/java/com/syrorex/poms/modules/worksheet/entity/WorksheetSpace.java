/*
 * Maps the worksheet_space table through MyBatis-Plus with just an id, a deletion flag and a
 * creation time. The id and the creation time are also Excel columns, and the time uses the same
 * pattern in Excel, JSON and request binding.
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
 * 台账位置表
 */
@Data
@TableName("worksheet_space")
@ApiModel(value = "台账位置", description = "台账位置表")
public class WorksheetSpace implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus generates this id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @Excel(name = "台账位置ID", width = 20)
    @ApiModelProperty("台账位置ID")
    private String worksheetSpaceId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @Excel(name = "创建时间", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
