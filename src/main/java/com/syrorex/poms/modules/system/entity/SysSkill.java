/*
 * Maps a skill tag to a Lombok bean. Users hold skills through sys_user_skill rows keyed by
 * skillId. Because resourceVOList is outside the generated SQL, saving a SysSkill does not save
 * its resources; they are written to sys_resource separately.
 */
package com.syrorex.poms.modules.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description: 技能标签表
 */
@Data
@TableName("sys_skill")
@ApiModel(value = "技能标签")
public class SysSkill implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * SysUserSkill.skillId and the referId of linked resources both hold this value.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "技能id")
    private String skillId;

    /**
     * Name and description are exported; the key, the delete flag and the creation data are not.
     */
    @Excel(name = "技能名称", width = 20)
    @ApiModelProperty(value = "技能名称")
    private String name;

    @Excel(name = "描述", width = 30)
    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;

    @ApiModelProperty(value = "创建人")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /** 关联的资源（非表字段，保存在 sys_resource，referId = skillId） */
    @TableField(exist = false)
    @ApiModelProperty(value = "关联资源")
    private List<ResourceVO> resourceVOList;
}
