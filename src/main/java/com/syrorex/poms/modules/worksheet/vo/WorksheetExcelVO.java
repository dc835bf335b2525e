/*
 * Holds one worksheet row for spreadsheet export. Each field tagged with Excel becomes a column
 * headed by the annotation's name, and width widens that column. Swagger annotations describe the
 * same fields in the API docs. Fields without an Excel tag travel with the row but produce no
 * column. Lombok's Data supplies the getters and setters that the exporter reads.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import org.jeecgframework.poi.excel.annotation.Excel;

@ApiModel(value = "工单导出对象", description = "工单导出")
@Data
public class WorksheetExcelVO implements Serializable {
    /**
     * A fixed version id keeps serialized rows matched to this class shape.
     */
    private static final long serialVersionUID = 1L;
    @Excel(name = "工单编号", width = 15)
    @ApiModelProperty(value = "工单号")
    private String orderNo;

    /**
     * dicCode makes the exporter write the label that the named dictionary gives for the stored
     * code, so priority should hold a code from that dictionary.
     */
    @Excel(name = "紧急程度",dicCode = "degree_of_rgency")
    @ApiModelProperty(value = "紧急程度")
    private Integer priority;

    @Excel(name = "成本中心")
    @ApiModelProperty(value = "成本中心")
    private String costName;

    /**
     * Uses the same dictionary lookup as priority. The meaning of a code depends on the worksheet
     * type, as the property note lists.
     */
    @Excel(name = "工单分类",dicCode = "internalType")
    @ApiModelProperty(value = "工单内部分类 当工单类型为【01-日常运行计划】对应【01-日常巡检，02-设备开关 03-设备清洁】;当工单类型为【03-施工与监管计划】对应【01-外委维保监管 02-外来施工监管 03-二装监管 04-小型建设】;当工单类型为【04安全与防护计划】对应【01-安全检查 设备检测 预案演练】;")
    private String internalType;

    @Excel(name = "报修人员")
    @ApiModelProperty(value = "报修人员")
    private String reportPerson;

    @Excel(name = "报修部门")
    @ApiModelProperty(value = "报修部门")
    private String reportDepartment;

    @Excel(name = "报修区域")
    @ApiModelProperty(value = "报修区域")
    private String reportSpaceName;

    @Excel(name = "报修设备")
    @ApiModelProperty(value = "报修设备")
    private String reportDeviceName;

    @ApiModelProperty(value = "工单名称")
    @Excel(name = "工单名称", width = 15)
    private String title;

    /**
     * A width of 50 gives the free-text content a wider column than the other fields.
     */
    @Excel(name = "工单内容", width = 50)
    @ApiModelProperty(value = "工单内容")
    private String content;

    @Excel(name = "技能标签")
    @ApiModelProperty(value = "技能标签")
    private String skillName;

    @Excel(name = "工单状态",dicCode = "finish_status")
    @ApiModelProperty(value = "完成状态")
    private String finishStatus;


    @Excel(name = "创单人")
    @ApiModelProperty(value = "创单人")
    private String createUserName;

    /**
     * Times are kept as strings, so each cell shows the text exactly as it was formatted before it
     * reached this object.
     */
    @Excel(name = "生成时间", width = 20)
    @ApiModelProperty(value = "生成时间")
    private String createTime;

    @Excel(name = "要求完成时间", width = 20)
    @ApiModelProperty(value = "要求完成时间")
    private String requireCompletionTime;

    /**
     * Hours are BigDecimal, so a value such as 1.5 stays exact in the cell.
     */
    @Excel(name = "预估工时(小时)")
    @ApiModelProperty(value = "预估工时")
    private BigDecimal estimateTime;

    @Excel(name = "实际用时(小时)")
    @ApiModelProperty(value = "实际用时")
    private BigDecimal finishActualTime;

    @ApiModelProperty(value = "派单人")
    @Excel(name = "派单人", width = 15)
    private String assignUserName;

    @Excel(name = "派单时间", width = 20)
    @ApiModelProperty(value = "派单时间")
    private String assignTime;

    @Excel(name = "执行人")
    @ApiModelProperty(value = "执行人")
    private String executeUserName;

    @Excel(name = "到场时间", width = 20)
    @ApiModelProperty(value = "到场时间")
    private String startTime;

    @Excel(name = "完成时间", width = 20)
    @ApiModelProperty(value = "完成时间")
    private String endTime;

    @Excel(name = "执行人实际用时(H)")
    @ApiModelProperty(value = "实际用执行人实际用时(H)")
    private BigDecimal executeUserFinishActualTime;

    @Excel(name = "协助人")
    @ApiModelProperty(value = "协助人")
    private String helperUserName;

    /**
     * Helper time is a Long, so it carries whole units only.
     */
    @Excel(name = "协助人实际用时(H)")
    @ApiModelProperty(value = "协助人实际用时(H)")
    private Long helperFinishActualTime;

    /**
     * No field from here on has an Excel tag. These codes and identifiers stay on the object but
     * are left out of the sheet.
     */
    @ApiModelProperty(value = "工单类型:11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14-安全与防护工单 15-能源管理工单, 16-纠正维修工单")
    private String type;

    @ApiModelProperty(value = "工单类别 0-一次性工单, 1-计划性工单 2-立即性工单")
    private Integer style;

    @ApiModelProperty(value = "报修来源")
    private String reportSource;

    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    @ApiModelProperty(value = "用户工单ID")
    private String worksheetUserDetailId;

    @ApiModelProperty(value = "报修设备编号")
    private String reportDeviceCode;
}
