/*
 * Maps a row of sys_area to a Lombok bean with generated accessors. The four fields marked @Excel
 * form the spreadsheet columns, and the key and creation data stay out of the sheet.
 */
package com.syrorex.poms.modules.system.entity;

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
 * @Description: 区域表
 */
@Data
@TableName("sys_area")
@ApiModel(value = "区域")
public class SysArea implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "区域id")
    private String areaId;

    @Excel(name = "区域名称", width = 20)
    @ApiModelProperty(value = "区域名称")
    private String areaName;

    @Excel(name = "区域编码", width = 15)
    @ApiModelProperty(value = "区域编码")
    private String areaCode;

    @Excel(name = "排序", width = 10)
    @ApiModelProperty(value = "排序")
    private Integer areaOrder;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
