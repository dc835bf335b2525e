/*
 * Maps a row-level data rule to a Lombok bean. Each row belongs to one permission through
 * permissionId and describes a filter as a column, a condition and a value, all held as strings.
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

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 权限数据规则表
 */
@Data
@TableName("sys_permission_data_rule")
@ApiModel(value = "权限数据规则")
public class SysPermissionDataRule implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Project permission rows and project role permission rows list these ids inside their
     * comma-separated dataRuleIds text.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "权限id")
    private String permissionId;

    @ApiModelProperty(value = "规则名称")
    private String ruleName;

    @ApiModelProperty(value = "字段")
    private String ruleColumn;

    @ApiModelProperty(value = "条件")
    private String ruleConditions;

    @ApiModelProperty(value = "规则值")
    private String ruleValue;

    /**
     * status is a String here, unlike the Integer delFlag used on other tables, so comparisons
     * must use its string forms.
     */
    @ApiModelProperty(value = "状态;1:有效 0:无效")
    private String status;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
