/*
 * Maps one row of library_refer, which links a library entry (libraryId) to another entry it
 * refers to (referLibraryId). Each link is its own row and carries a delete flag for soft removal.
 */
package com.syrorex.poms.modules.library.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 经验库引用关系（危险源 → JSA / 应急预案）
 */
@Data
@TableName("library_refer")
@ApiModel(value = "经验库引用关系")
public class LibraryRefer implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "业务主键")
    private String libraryReferId;

    @ApiModelProperty(value = "经验库ID")
    private String libraryId;

    @ApiModelProperty(value = "被引用的经验库ID")
    private String referLibraryId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
