/*
 * Maps cost_center rows for a project. Each row names a company and holds its category as a
 * dictionary value, a default flag and a sort order. Rows can be built field by field or through
 * the six-argument constructor.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 成本中心表
 */
@Data
@NoArgsConstructor
@TableName("cost_center")
@ApiModel(value = "成本中心")
public class CostCenter implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "成本中心ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String costId;

    @ApiModelProperty(value = "公司名称")
    private String name;

    /**
     * Holds the dictionary value, while CostCenterExport.type carries the dictionary text, so
     * imports and exports translate between the two.
     */
    @ApiModelProperty(value = "类别，字典cost_center_type的值")
    private String costType;

    @ApiModelProperty(value = "是否默认 0否 1是")
    private Integer isDefault;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "排序号")
    private Integer sortNo;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    public CostCenter(String name, Integer sortNo, String costType, String projectId, Integer isDefault, Integer delFlag) {
        this.name = name;
        this.sortNo = sortNo;
        this.costType = costType;
        this.projectId = projectId;
        this.isDefault = isDefault;
        this.delFlag = delFlag;
    }
}
