/*
 * Maps one dictionary entry, a display text paired with a stored value, to a Lombok bean. dictId
 * ties it to the owning sys_dict row.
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
 * @Description: 字典项表
 */
@Data
@TableName("sys_dict_item")
@ApiModel(value = "字典项")
public class SysDictItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "字典id")
    private String dictId;

    @ApiModelProperty(value = "字典项文本")
    private String itemText;

    @ApiModelProperty(value = "字典项值")
    private String itemValue;

    /**
     * Integer, so sortOrder may be null; how such rows are ordered depends on the query that reads
     * them.
     */
    @ApiModelProperty(value = "排序")
    private Integer sortOrder;
}
