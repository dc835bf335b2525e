/*
 * Maps a stored file record to a Lombok bean. referId and referType point it at the business row
 * that owns it, so one owner can have many resources and one table serves several kinds of owner.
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
 * @Description: 资源资料表（文件记录）
 */
@Data
@TableName("sys_resource")
@ApiModel(value = "资源资料")
public class SysResource implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert when null, like the other ASSIGN_ID keys.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "资源id")
    private String resourceId;

    @ApiModelProperty(value = "关联业务id")
    private String referId;

    @Excel(name = "资源业务类型", width = 20)
    @ApiModelProperty(value = "资源业务类型")
    private String referType;

    @Excel(name = "文件名称", width = 30)
    @ApiModelProperty(value = "文件名称")
    private String shortName;

    /**
     * url is exported to Excel while localPath is not, so an exported sheet carries the address
     * but never the storage key.
     */
    @Excel(name = "资源地址", width = 50)
    @ApiModelProperty(value = "资源地址/路径")
    private String url;

    @ApiModelProperty(value = "存储路径（OSS对象key）")
    private String localPath;

    @ApiModelProperty(value = "项目id")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * updateTime appears on no other entity here; it uses the same JSON and request formats as
     * createTime.
     */
    @ApiModelProperty(value = "更新时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;
}
