/*
 * Maps sys_config to a Lombok bean, one parameter per row keyed by its code. The key uses
 * IdType.INPUT, so MyBatis-Plus never generates sysCode and callers must set it before an insert.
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
 * @Description: 系统参数表
 */
@Data
@TableName("sys_config")
@ApiModel(value = "系统参数")
public class SysConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 参数编码，即主键 */
    @TableId(type = IdType.INPUT)
    @ApiModelProperty(value = "参数编码")
    private String sysCode;

    /** 以JSON文本保存（JSON.toJSONString），读出时解析 */
    @ApiModelProperty(value = "参数值")
    private Object value;

    /**
     * Scopes a parameter to a project. selectById and updateById still match on sysCode alone,
     * without projectId.
     */
    @ApiModelProperty(value = "项目id")
    private String projectId;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
