/*
 * Maps a row of sys_dict, the header of a dictionary, to a Lombok bean. Its entries are
 * sys_dict_item rows that point back to this id through dictId.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 字典表
 */
@Data
@TableName("sys_dict")
@ApiModel(value = "字典")
public class SysDict implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus fills this key on insert when it is null; a value that is already set is kept.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "字典名称")
    private String dictName;

    @ApiModelProperty(value = "字典编码")
    private String dictCode;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
