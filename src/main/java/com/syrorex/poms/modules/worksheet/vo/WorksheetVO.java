/*
 * Carries one work order between the service and web layers as a Lombok @Data bean, so every field
 * gets a getter, a setter, equals, hashCode and toString. Swagger annotations label each field for
 * the API docs. Scalar fields hold the order's codes, reporter, space, device, executor, timing
 * and inspection results. The list and nested fields attach files, detail rows, executor rows, a
 * library entry and flow steps.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @description: WorksheetVO
 **/

@Data
@ApiModel(value = "worksheet对象", description = "工单")
public class WorksheetVO implements Serializable {
    /**
     * Pins the serialized form's version, so Java deserialization accepts a stream only if it was
     * written with this same id.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @ApiModelProperty("用户工单ID")
    private String worksheetUserDetailId;
    @ApiModelProperty("工单号")
    private String orderNo;
    @ApiModelProperty("工单标题")
    private String title;
    @ApiModelProperty("工单内容")
    private String content;
    @ApiModelProperty("优先级")
    private Integer priority;
    /**
     * Overdue is a 0/1 flag held as an Integer, so it can also be null.
     */
    @ApiModelProperty("逾期: 0-否 1-是")
    private Integer overdue;
    /**
     * Type is a two-digit string code: per the label, codes starting with 0 are plans and codes
     * starting with 1 are work orders.
     */
    @ApiModelProperty("工单类型: 01-日常运行计划 02-预防性保养计划 03-施工与监管计划" +
            "04-安全与防护计划05-能源管理计划" +
            "11-日常运行工单 12-预防性保养工单 13-施工与管理工单 " +
            "14-安全与防护工单" +
            "15-能源管理工单, 16-纠正维修工单")
    private String type;
    @ApiModelProperty("工单类别 0-一次性工单, 1-计划性工单 2-立即性工单")
    private Integer style;
    /**
     * The meaning of this code depends on type; for example, "01" is one sub-category under type
     * 01 and a different one under type 03 or 04.
     */
    @ApiModelProperty("工单内部分类 当工单类型为【01-日常运行计划】" +
            "对应【01-日常巡检，02-设备开关 03-设备清洁】" +
            ";当工单类型为【03-施工与监管计划】" +
            "对应【01-外委维保监管 02-外来施工监管 03-二装监管 04-小型建设】" +
            ";当工单类型为【04-安全与防护计划】" +
            "对应【01-安全检查 02设备检测 03预案演练】" +
            ";")
    private String internalType;
    @ApiModelProperty("报修来源")
    private String reportSource;
    @ApiModelProperty("报修人员")
    private String reportPerson;
    @ApiModelProperty("报修部门")
    private String reportDepartment;
    @ApiModelProperty("报修联系方式")
    private String reportContact;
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
    @ApiModelProperty("抽检标记")
    private Integer checkFlag;
    @ApiModelProperty("成本中心ID")
    private String costId;
    @ApiModelProperty("成本中心")
    private String costName;
    /**
     * The three time amounts below are Long values with no unit stated here.
     */
    @ApiModelProperty("预估时间")
    private Long estimateTime;
    @ApiModelProperty("持续时间")
    private Long durationTime;
    @ApiModelProperty("完成实际工时")
    private Long finishActualTime;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("执行人ID")
    private String executeUserId;
    @ApiModelProperty("执行人")
    private String executeUserName;
    @ApiModelProperty("主执行人姓名")
    private String masterExecuteName;
    @ApiModelProperty("主执行人明细ID")
    private String masterWorksheetUserDetailId;
    @ApiModelProperty("技能标签ID")
    private String skillId;
    @ApiModelProperty("技能标签")
    private String skillName;
    @ApiModelProperty("完成状态 字典:finish_status")
    private String finishStatus;
    @ApiModelProperty("检查状态 0:不合格 1:合格")
    private Integer checkStatus;
    @ApiModelProperty("检查描述")
    private String checkDescription;
    @ApiModelProperty("创建时间")
    private Date createTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("派单时间")
    private Date assignTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("工单开始时间")
    private Date startTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("工单完成时间")
    private Date endTime;
    /**
     * RequireCompletionTime also has no format annotations, so it uses the default Date
     * serialization.
     */
    @ApiModelProperty("要求完成时间")
    private Date requireCompletionTime;
    @ApiModelProperty("应急预案ID")
    private String libraryId;
    /**
     * Despite the capital L, Lombok generates getLibraryName and setLibraryName for this field.
     */
    @ApiModelProperty("应急预案名称")
    private String LibraryName;
    @ApiModelProperty("检测单位名称")
    private String examineCompany;
    @ApiModelProperty("检测类型")
    private String examineType;
    /**
     * ExamineExpireDate is a String, so no date pattern or time zone is applied to it.
     */
    @ApiModelProperty("检测到期日期")
    private String examineExpireDate;
    @ApiModelProperty("安全检查类别 字典编码 safe_check_type")
    private Integer safeCheckType;
    /**
     * Warning is a 0/1 exception flag, stored like overdue.
     */
    @ApiModelProperty("工单异常, 0：否 1：是")
    private Integer warning;
    @ApiModelProperty("施工情况")
    private String constructionResult;
    @ApiModelProperty("安全检查情况")
    private String safeResult;
    @ApiModelProperty("完成情况")
    private String completeResult;
    @ApiModelProperty("文件列表")
    private List<ResourceVO> resourceList;
    @ApiModelProperty("工单明细")
    private List<WorksheetDetailVO> worksheetDetailVOList;
    @ApiModelProperty("执行人明细")
    private List<WorksheetUserDetailVO> worksheetUserDetailVOList;
    @ApiModelProperty("工单经验库对象")
    private WorksheetLibraryVO worksheetLibraryVO;
    @ApiModelProperty("工单业务流程")
    List<WorksheetFlowWebVO> worksheetFlowVOList;
}
