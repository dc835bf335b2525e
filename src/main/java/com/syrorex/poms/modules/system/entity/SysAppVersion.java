/*
 * Maps one row of sys_app_version to a Lombok bean, which generates getters, setters, equals,
 * hashCode and toString. MyBatis-Plus builds its insert, update and select statements from the
 * fields.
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
 * @Description: App版本表
 */
@Data
@TableName("sys_app_version")
@ApiModel(value = "App版本")
public class SysAppVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID lets MyBatis-Plus generate this key on insert when id is null. A value that is
     * already set is kept.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @Excel(name = "设备类型", width = 15)
    @ApiModelProperty(value = "设备类型;android/ios")
    private String deviceType;

    @Excel(name = "版本号", width = 15)
    @ApiModelProperty(value = "版本号,格式 x.y.z")
    private String version;

    @Excel(name = "下载地址", width = 50)
    @ApiModelProperty(value = "下载地址")
    private String appUrl;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
