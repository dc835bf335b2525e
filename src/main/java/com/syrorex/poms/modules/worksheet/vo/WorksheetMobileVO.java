/*
 * Carries one work order to the mobile client as a plain data holder: scalar fields describe the
 * order, its reporter, location, device, assignees and results, and list fields attach related
 * records such as details, helpers, flow steps, JSA items, point timings and files. It has no
 * behaviour of its own; Lombok's @Data supplies the getters, setters, equals, hashCode and
 * toString that Jackson and callers use. It implements Serializable so whole instances, nested
 * lists included, can be written out as one object graph.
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

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

@Data
@ApiModel(value = "工单移动端对象", description = "工单")
public class WorksheetMobileVO implements Serializable {

    /**
     * Fixed serialization version, so a serialized form stays readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工单ID")
    private  String worksheetId;
    @ApiModelProperty(value ="工单号")
    private  String orderNo;
    @ApiModelProperty(value ="工单标题")
    private  String title;
    @ApiModelProperty(value ="工单内容")
    private  String content;
    @ApiModelProperty(value ="优先级")
    private  Integer priority;
    @ApiModelProperty(value ="逾期: 0-否 1-是")
    private  Integer overdue;
    @ApiModelProperty(value ="工单异常, 0：否 1：是")
    private  Integer warning;
    /**
     * Codes are two-digit strings: those starting with 0 name plans and those starting with 1 name
     * work orders, so keep the leading zero when comparing.
     */
    @ApiModelProperty(value ="工单类型: 01-日常运行计划 02-预防性保养计划 03-施工与监管计划" +
            "04-安全与防护计划05-能源管理计划" +
            "11-日常运行工单 12-预防性保养工单 13-施工与管理工单" +
            " 14-安全与防护工单" +
            "15-能源管理工单, 16-纠正维修工单")
    private String type;
    @ApiModelProperty(value ="工单类别 一次性工单 1, 计划性工单 2")
    private Integer style;
    /**
     * Its meaning depends on type, so the same code such as 01 stands for a different subcategory
     * under each plan type and must be read together with that field.
     */
    @ApiModelProperty(value ="工单内部分类 当工单类型为【01-日常运行计划】对应【01-日常巡检，02-设备开关 03-设备清洁】;" +
            "当工单类型为【03-施工与监管计划】对应【01-外委维保监管 02-外来施工监管 03-二装监管 04-小型建设】;" +
            "当工单类型为【04安全与防护计划】对应【01-安全检查 设备检测 预案演练】;")
    private String internalType;
    @ApiModelProperty(value ="报修来源")
    private  String reportSource;
    @ApiModelProperty(value ="报修人员")
    private  String reportPerson;
    @ApiModelProperty(value ="报修部门")
    private  String reportDepartment;
    @ApiModelProperty(value ="报修联系方式")
    private  String reportContact;

    @ApiModelProperty(value ="报修空间ID")
    private  String reportSpaceId;
    @ApiModelProperty(value ="报修空间名称")
    private  String reportSpaceName;
    @ApiModelProperty(value ="报修空间编码")
    private  String reportSpaceCode;
    @ApiModelProperty(value ="报修设备ID")
    private  String reportDeviceId;
    @ApiModelProperty(value ="报修设备编号")
    private  String reportDeviceCode;
    @ApiModelProperty(value ="报修设备名称")
    private  String reportDeviceName;
    @ApiModelProperty(value ="抽检标记")
    private  Integer checkFlag;

    @ApiModelProperty(value ="成本中心ID")
    private String costId;
    @ApiModelProperty(value ="成本中心")
    private String costName;
    @ApiModelProperty(value ="预估时间")
    private Long estimateTime;
    @ApiModelProperty(value ="持续时间")
    private Long durationTime;
    @ApiModelProperty(value ="开始时间")
    @JsonFormat(timezone="GMT+8",pattern="yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @ApiModelProperty(value ="结束时间")
    @JsonFormat(timezone="GMT+8",pattern="yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    @ApiModelProperty(value ="项目ID")
    private String projectId;
    @ApiModelProperty(value ="执行人明细ID")
    private String worksheetUserDetailId;
    @ApiModelProperty(value ="执行人ID")
    private String executeUserId;
    @ApiModelProperty(value ="执行人")
    private String executeUserName;
    /**
     * The master executor's name and detail ID sit beside the current executor's, so a view can
     * show both when the viewer is not the master.
     */
    @ApiModelProperty(value ="主执行人姓名")
    private String masterExecuteUserName;
    @ApiModelProperty(value ="主执行人明细ID")
    private  String masterWorksheetUserDetailId;
    @ApiModelProperty(value ="技能标签ID")
    private String skillId;
    @ApiModelProperty(value ="技能标签")
    private String skillName;
    @ApiModelProperty(value ="完成状态 字典:finish_status")
    private String finishStatus;
    /**
     * The only field here carrying an Excel annotation, so it is the only one the Excel export
     * picks up, as a 15-wide column in seconds.
     */
    @ApiModelProperty(value ="实际工时(秒)")
    @Excel(name = "实际工时(秒)",width = 15)
    private Long finishActualTime;
    @ApiModelProperty(value ="检查状态 0:不合格 1:合格")
    private Integer checkStatus;
    @ApiModelProperty(value ="检查描述")
    private String checkDescription;
    /**
     * Unlike startTime and endTime, this and createTime have no format annotations, so they follow
     * whatever default date handling Jackson and Spring are configured with.
     */
    @ApiModelProperty(value ="要求完成时间")
    private Date requireCompletionTime;
    @ApiModelProperty(value ="创建时间")
    private Date createTime;
    @ApiModelProperty(value ="应急预案ID")
    private String libraryId;
    @ApiModelProperty(value ="应急预案名称")
    private String LibraryName;
    @ApiModelProperty(value ="检测单位名称")
    private String examineCompany;
    @ApiModelProperty(value ="检测类型")
    private String examineType;
    @ApiModelProperty(value ="检测到期日期")
    private String examineExpireDate;
    @ApiModelProperty(value ="安全检查类别 字典编码 safe_check_type")
    private Integer safeCheckType;
    @ApiModelProperty(value ="施工情况")
    private String constructionResult;
    @ApiModelProperty(value ="安全检查情况")
    private String safeResult;
    @ApiModelProperty(value ="维修情况")
    private String repairResult;
    @ApiModelProperty(value ="完成情况")
    private String completeResult;
    @ApiModelProperty(value ="耗材")
    private String materialUsed;
    /**
     * Three states rather than a flag: 0 means the JSA message needs no read at all, which differs
     * from 2 meaning it was read.
     */
    @ApiModelProperty(value ="jsa消息读取状态:0:不需要读取 1:未读 2:已读取")
    private Integer warnRead;

    @ApiModelProperty(value ="当前重修批次")
    private String reassignBatch;
    @ApiModelProperty(value ="版本时间戳")
    private Long versionTimestamp;

    @ApiModelProperty(value ="文件列表")
    private List<ResourceVO> resourceList;
    @ApiModelProperty(value ="工单明细")
    List<WorksheetDetailVO> worksheetDetailVOList;
    /**
     * Has no Swagger annotation, so it appears in the generated API docs without a description.
     */
    private Integer detailCount;
    @ApiModelProperty(value ="协助人明细")
    List<WorksheetUserDetailVO> worksheetHelperDetailVOList;
    @ApiModelProperty(value ="工单经验库对象")
    private WorksheetLibraryVO worksheetLibraryVO;
    @ApiModelProperty(value ="工单Jsa")
    private List<WorksheetJsaVO> WorksheetJsaVoList;


    /**
     * 工单业务流程
     */
    @ApiModelProperty(value ="工单业务流程")
    List<WorksheetFlowVO>  worksheetFlowVOList;

    /**
     * 点位工时信息
     */
    @ApiModelProperty(value ="点位工时(日常、巡检)")
    private List<WorksheetOperateTimeVO> worksheetOperateTimeVOList;


}
