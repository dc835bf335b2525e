/*
 * Maps one worksheet_library row, a copy of a project library entry held by a work order or by one
 * of its detail points. The copy keeps the source libraryId, code, category, type and texts.
 * reBuildAddr then prepares it for insert as a new row. Lombok supplies the accessors.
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
 * 工单经验库(项目经验库在工单中的副本)
 */
@Data
@TableName("worksheet_library")
@ApiModel(value = "工单经验库", description = "工单经验库信息")
public class WorksheetLibrary implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("业务主键")
    private String worksheetLibraryId;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("工单明细ID(隶属于工单明细时)")
    private String worksheetDetailId;
    @ApiModelProperty("项目经验库ID")
    private String libraryId;
    @ApiModelProperty("唯一编码")
    private String code;
    @ApiModelProperty("经验库分类;1:巡查表单 2:维保 3:维修 4:JSA 5:应急预案 6:危险源 7:安全检查")
    private Integer libraryCategory;
    @ApiModelProperty("类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;
    @ApiModelProperty("标题/名称")
    private String title;
    @ApiModelProperty("内容")
    private String content;
    @ApiModelProperty("导致的结果")
    private String causeResult;
    @ApiModelProperty("PPE用具")
    private String ppe;
    @ApiModelProperty("项目ID;为模版时值为0")
    private String projectId;
    @ApiModelProperty("排序")
    private Integer sortNo;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 由项目经验库复制后重建为新增数据：清空主键与审计信息，保留已设置的工单ID/明细ID
     */
    public void reBuildAddr() {
        // Call this after copying the source fields, because a later copy would overwrite the
        // cleared ID and the reset flag. With the ID null, MyBatis-Plus generates a new one on
        // insert, so the source row is never overwritten.
        this.worksheetLibraryId = null;
        // delFlag is reset to 0 whatever the source held, and createTime becomes the moment of
        // this call.
        this.delFlag = 0;
        this.createBy = null;
        this.createTime = new Date();
    }
}
