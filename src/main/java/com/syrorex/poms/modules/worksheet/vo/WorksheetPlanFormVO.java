/*
 * Carries the create and edit form of a worksheet plan in one object. It holds the plan's name and
 * cron expression, the fields of its template worksheet, the main executor with a skill, and two
 * detail lists. The template fields keep the names used on Worksheet because values are copied
 * between the two by property name; renaming one drops it from the copy.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 工单计划表单：计划信息 + 模板工单字段(与 Worksheet 同名互拷) + 执行人/明细
 */
@Data
@ApiModel(value = "工单计划表单", description = "工单计划表单")
public class WorksheetPlanFormVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @ApiModelProperty("计划名称")
    private String planName;
    /**
     * The plan's cron expression, kept as plain text; nothing in this class checks it.
     */
    @ApiModelProperty("cron表达式")
    private String planCron;

    @ApiModelProperty("模板工单ID")
    private String worksheetId;
    @ApiModelProperty("工单号")
    private String orderNo;
    @ApiModelProperty("工单标题")
    private String title;
    @ApiModelProperty("工单内容")
    private String content;
    /**
     * Per the description, the codes run from 01 to 05. The field is a string, so the leading zero
     * is part of the value.
     */
    @ApiModelProperty("工单类型 01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04-安全与防护计划 05-能源管理计划")
    private String type;
    @ApiModelProperty("工单内部分类")
    private String internalType;
    @ApiModelProperty("优先级")
    private Integer priority;
    @ApiModelProperty("成本中心ID")
    private String costId;
    @ApiModelProperty("成本中心")
    private String costName;
    /**
     * Per their descriptions, both durations are in seconds, so one hour is 3600.
     */
    @ApiModelProperty("预估工时(秒)")
    private Long estimateTime;
    @ApiModelProperty("持续时间(秒)")
    private Long durationTime;
    /**
     * There are two separate library links: libraryId with libraryName points to the
     * emergency-plan entry, and jsaLibraryId points to the JSA entry.
     */
    @ApiModelProperty("经验库(应急预案)ID")
    private String libraryId;
    @ApiModelProperty("经验库名称")
    private String libraryName;
    @ApiModelProperty("JSA经验库ID")
    private String jsaLibraryId;
    @ApiModelProperty("检测单位名称")
    private String examineCompany;
    @ApiModelProperty("检测类型")
    private String examineType;
    /**
     * This is a String, not a Date, so no date format applies when it is bound or serialized.
     */
    @ApiModelProperty("检测到期日期")
    private String examineExpireDate;
    @ApiModelProperty("安全检查类别 字典编码 safe_check_type")
    private Integer safeCheckType;
    @ApiModelProperty("报修空间ID")
    private String reportSpaceId;
    @ApiModelProperty("报修空间名称")
    private String reportSpaceName;
    @ApiModelProperty("报修空间编码")
    private String reportSpaceCode;
    @ApiModelProperty("报修设备ID")
    private String reportDeviceId;
    @ApiModelProperty("报修设备编号")
    private String reportDeviceCode;
    @ApiModelProperty("报修设备名称")
    private String reportDeviceName;
    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("执行人ID")
    private String executeUserId;
    @ApiModelProperty("执行人")
    private String executeUserName;
    @ApiModelProperty("技能标签ID")
    private String skillId;
    @ApiModelProperty("技能标签")
    private String skillName;

    @ApiModelProperty("工单明细")
    private List<WorksheetDetailVO> worksheetDetailVOList;
    /**
     * Per its description, safety-check and drill worksheets use this list, where each executor
     * gets their own details.
     */
    @ApiModelProperty("执行人明细(安全检查/预案演练按执行人分别设置明细)")
    private List<WorksheetUserDetailVO> worksheetUserDetailVOList;
}
