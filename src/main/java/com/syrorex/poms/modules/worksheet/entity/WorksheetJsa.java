/*
 * Maps one worksheet_jsa row that links a work order to a JSA library entry by their IDs, with a
 * delete flag and a creation time. MyBatis-Plus generates the string ID on insert when it is null.
 * Jackson writes createTime in GMT+8 as yyyy-MM-dd HH:mm:ss.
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
 * 工单JSA
 */
@Data
@TableName("worksheet_jsa")
@ApiModel(value = "工单JSA", description = "工单JSA")
public class WorksheetJsa implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单JSA ID")
    private String worksheetJsaId;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("JSA经验库ID")
    private String libraryId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
}
