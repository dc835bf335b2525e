/*
 * Maps a row of the library table, which holds experience entries and templates of several
 * categories. Each entry can be tied to a space, device type or job, and to a project. The @Excel
 * fields define the columns for spreadsheet import and export through jeecg autopoi. Fields
 * without @Excel are left out of sheets: the key, the delete flag, the linked JSA and
 * emergency-plan IDs, and the audit fields.
 */
package com.syrorex.poms.modules.library.entity;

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
 * @Description: 经验类和模板类
 */
@Data
@TableName("library")
@ApiModel(value = "经验库/模板")
public class Library implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by MyBatis-Plus at insert when left null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "业务主键")
    private String libraryId;

    @Excel(name = "唯一编码", width = 15)
    @ApiModelProperty(value = "唯一编码")
    private String code;

    @Excel(name = "经验库分类", width = 15)
    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @Excel(name = "类型", width = 15)
    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;

    @Excel(name = "标题/名称", width = 30)
    @ApiModelProperty(value = "标题/名称")
    private String title;

    /**
     * Stored in seconds, so 5400 means one and a half hours.
     */
    @Excel(name = "预估工时(秒)", width = 15)
    @ApiModelProperty(value = "预估工时 单位：秒")
    private Integer prediceHour;

    @Excel(name = "内容", width = 40)
    @ApiModelProperty(value = "内容")
    private String content;

    @Excel(name = "导致的结果", width = 30)
    @ApiModelProperty(value = "导致的结果")
    private String causeResult;

    @Excel(name = "PPE用具", width = 30)
    @ApiModelProperty(value = "PPE用具")
    private String ppe;

    @Excel(name = "空间设备类型", width = 15)
    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;

    @Excel(name = "相关ID", width = 20)
    @ApiModelProperty(value = "相关ID,如果类别为0时为空间ID，类别为1时为设备类型ID")
    private String referId;

    @Excel(name = "项目ID", width = 20)
    @ApiModelProperty(value = "项目ID;为模版时值为0")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @Excel(name = "排序", width = 10)
    @ApiModelProperty(value = "排序")
    private Integer sortNo;

    /**
     * 危险源关联的JSA库ID（getLibraryByReferId 直接读取本列）
     */
    @ApiModelProperty(value = "工作管理程序Id")
    private String jLibraryReferId;

    /**
     * 危险源关联的应急预案库ID（getLibraryByReferId 直接读取本列）
     */
    @ApiModelProperty(value = "应急预案Id")
    private String eLibraryReferId;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    /**
     * Serialized to JSON in GMT+8 with the pattern shown, and parsed from request parameters with
     * the same pattern.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
