/*
 * Maps the photograph table and doubles as an Excel row, with a column for every setting except
 * the ID and the delete flag. Each setting applies to one work order type in a project, chooses
 * gallery or camera mode, and holds several yes/no requirements whose codes depend on that mode.
 */
package com.syrorex.poms.modules.project.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * 拍照设置表
 */
@Data
@TableName("photograph")
@ApiModel(value = "拍照设置")
public class Photograph implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "拍照ID;业务主键")
    @TableId(type = IdType.ASSIGN_ID)
    private String photographId;

    /**
     * Type codes are the strings 11 to 16 listed in the header; the header text itself is the
     * Excel column name, so import sheets must repeat it exactly.
     */
    @Excel(name = "工单类型;11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单", width = 15)
    @ApiModelProperty(value = "工单类型;11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单")
    private String worksheetType;

    @Excel(name = "拍照类型;0图库   1拍照", width = 15)
    @ApiModelProperty(value = "拍照类型;0图库   1拍照")
    private Integer photographType;

    /**
     * The pair 0/1 applies in gallery mode and 2/3 in camera mode, so 3 means yes under camera
     * mode; the same coding holds for present, finish, onceFinish, superviseRecord and
     * constructionSite.
     */
    @Excel(name = "是否创建;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否创建;0否1是(图库)  2否3是(拍照)")
    private Integer creation;

    @Excel(name = "是否到场;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否到场;0否1是(图库)  2否3是(拍照)")
    private Integer present;

    @Excel(name = "是否完成;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否完成;0否1是(图库)  2否3是(拍照)")
    private Integer finish;

    @Excel(name = "是否是一次性完成;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否是一次性完成;0否1是(图库)  2否3是(拍照)")
    private Integer onceFinish;

    @Excel(name = "是否有监督记录;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否有监督记录;0否1是(图库)  2否3是(拍照)")
    private Integer superviseRecord;

    @Excel(name = "是否有施工现场;0否1是(图库)  2否3是(拍照)", width = 15)
    @ApiModelProperty(value = "是否有施工现场;0否1是(图库)  2否3是(拍照)")
    private Integer constructionSite;

    /**
     * 以小数保存（0-1），显示时乘以100
     */
    @Excel(name = "抽检比例", width = 15)
    @ApiModelProperty(value = "抽检比例;0-1之间的小数")
    private BigDecimal samplingRatio;

    @Excel(name = "项目ID", width = 15)
    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "删除标志 0正常 1删除")
    private Integer delFlag;
}
