/*
 * Maps one worksheet row, which serves both as a plan template and as the work order generated
 * from it. Lombok's @Data gives every field a getter and setter, plus equals, hashCode and
 * toString over all fields. MyBatis-Plus reads and writes the columns, and the fields marked
 * @Excel become export columns. buildWorksheet turns a copied template into a new order: it gives
 * the copy its own ID and clears everything that execution, checking and auditing filled in.
 */
package com.syrorex.poms.modules.worksheet.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 工单表。计划模板(isPlan=Y)与工单实例共用此表
 */
@Data
@TableName("worksheet")
@ApiModel(value = "worksheet对象", description = "工单")
public class Worksheet implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a string ID on insert only when this field is null,
     * so an ID already set, as buildWorksheet does, is kept.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单ID")
    private String worksheetId;
    @Excel(name = "工单号", width = 15)
    @ApiModelProperty("工单号")
    private String orderNo;
    @Excel(name = "工单标题", width = 20)
    @ApiModelProperty("工单标题")
    private String title;
    @Excel(name = "工单内容", width = 30)
    @ApiModelProperty("工单内容")
    private String content;
    /**
     * Stored as a string, so codes compare as text: "01" and "1" are different values.
     */
    @Excel(name = "工单类型", width = 10)
    @ApiModelProperty("工单类型 01~05 计划类型, 11~16 工单类型")
    private String type;
    @Excel(name = "工单内部分类", width = 10)
    @ApiModelProperty("工单内部分类")
    private String internalType;
    /**
     * A boxed Integer, so an unset style stays null rather than 0, and null matches none of the
     * listed kinds.
     */
    @ApiModelProperty("工单类别 0-一次性工单, 1-计划性工单 2-立即性工单")
    private Integer style;
    @Excel(name = "完成状态", width = 10)
    @ApiModelProperty("完成状态 字典:finish_status")
    private String finishStatus;
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("成本中心ID")
    private String costId;
    @ApiModelProperty("成本中心")
    private String costName;
    @ApiModelProperty("报修来源")
    private String reportSource;
    @ApiModelProperty("报修人员")
    private String reportPerson;
    @ApiModelProperty("报修部门")
    private String reportDepartment;
    @ApiModelProperty("报修联系方式")
    private String reportContact;
    @ApiModelProperty("报修设备ID")
    private String reportDeviceId;
    @ApiModelProperty("报修设备名称")
    private String reportDeviceName;
    @ApiModelProperty("报修设备编号")
    private String reportDeviceCode;
    @ApiModelProperty("报修空间ID")
    private String reportSpaceId;
    @ApiModelProperty("报修空间名称")
    private String reportSpaceName;
    @ApiModelProperty("报修空间编码")
    private String reportSpaceCode;
    @ApiModelProperty("优先级")
    private Integer priority;
    @ApiModelProperty("逾期: 0-否 1-是")
    private Integer overdue;
    @ApiModelProperty("工单异常, 0：否 1：是")
    private Integer warning;
    @ApiModelProperty("抽检标记")
    private Integer checkFlag;
    /**
     * Estimate and duration are whole seconds in a Long; for example, 1.5 hours is stored as 5400.
     */
    @ApiModelProperty("预估工时(秒)")
    private Long estimateTime;
    @ApiModelProperty("持续时间(秒)")
    private Long durationTime;
    /**
     * Jackson writes this field as yyyy-MM-dd HH:mm:ss in GMT+8 whatever the server zone, so an
     * instant at 00:30 UTC is written with 08:30 as its time. Spring binds request parameters in
     * the same pattern, and the same pair of annotations repeats on every other Date field here.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("要求完成时间")
    private Date requireCompletionTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("派单时间")
    private Date assignTime;
    @ApiModelProperty("派单人")
    private String assignUserName;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("工单开始时间")
    private Date startTime;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("工单完成时间")
    private Date endTime;
    @ApiModelProperty("完成实际工时(秒)")
    private Long finishActualTime;
    @ApiModelProperty("检查状态 0:不合格 1:合格")
    private Integer checkStatus;
    @ApiModelProperty("检查描述")
    private String checkDescription;
    @ApiModelProperty("检查是否有设备维修")
    private Integer checkHasDeviceMaintain;
    @ApiModelProperty("检查维修设备ID")
    private String checkMaintainDeviceId;
    @ApiModelProperty("检查人ID")
    private String checkUserId;
    @ApiModelProperty("检查人")
    private String checkUserName;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("检查时间")
    private Date checkTime;
    @ApiModelProperty("经验库(维修/应急预案)ID")
    private String libraryId;
    @ApiModelProperty("经验库名称")
    private String libraryName;
    @ApiModelProperty("JSA经验库ID")
    private String jsaLibraryId;
    @ApiModelProperty("完成情况")
    private String completeResult;
    @ApiModelProperty("耗材")
    private String materialUsed;
    @ApiModelProperty("维修情况")
    private String repairResult;
    @ApiModelProperty("施工情况")
    private String constructionResult;
    @ApiModelProperty("安全检查情况")
    private String safeResult;
    @ApiModelProperty("检测单位名称")
    private String examineCompany;
    @ApiModelProperty("检测类型")
    private String examineType;
    @ApiModelProperty("检测到期日期")
    private String examineExpireDate;
    @ApiModelProperty("安全检查类别 字典编码 safe_check_type")
    private Integer safeCheckType;
    /**
     * buildWorksheet does not touch isPlan, planVersion or worksheetPlanId, so a copy carries the
     * template's values until the caller sets them.
     */
    @ApiModelProperty("计划模板标识")
    private Integer isPlan;
    @ApiModelProperty("计划版本")
    private String planVersion;
    @ApiModelProperty("工单计划ID")
    private String worksheetPlanId;
    @ApiModelProperty("删除标识")
    private Integer delFlag;
    @ApiModelProperty("创建人")
    private String createBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty("更新人")
    private String updateBy;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("更新时间")
    private Date updateTime;
    /**
     * hidden = true keeps these two fields out of the Swagger docs only; Jackson still serializes
     * them.
     */
    @ApiModelProperty(value = "导入人", hidden = true)
    private String importBy;
    @ApiModelProperty(value = "导入时间", hidden = true)
    private Date importTime;

    /**
     * 由计划模板的副本组装新工单：分配新的工单ID(保存前即要使用)，清空执行、检查和审计信息
     */
    public void buildWorksheet() {
        // Because the field is now non-null, MyBatis-Plus keeps this ID on insert instead of
        // generating another. Calling the method twice gives the object a second, different ID.
        this.worksheetId = IdWorker.getIdStr();
        // Results go back to null. Title, content, type, report data, priority, estimate, required
        // completion time, library links, examine data, orderNo and delFlag stay as copied.
        this.finishStatus = null;
        this.overdue = null;
        this.warning = null;
        this.checkFlag = null;
        this.assignTime = null;
        this.assignUserName = null;
        this.startTime = null;
        this.endTime = null;
        this.finishActualTime = null;
        this.checkStatus = null;
        this.checkDescription = null;
        this.checkHasDeviceMaintain = null;
        this.checkMaintainDeviceId = null;
        this.checkUserId = null;
        this.checkUserName = null;
        this.checkTime = null;
        this.completeResult = null;
        this.materialUsed = null;
        this.repairResult = null;
        this.constructionResult = null;
        this.safeResult = null;
        // Audit fields are only nulled; this method sets no new creation or update time.
        this.createBy = null;
        this.createTime = null;
        this.updateBy = null;
        this.updateTime = null;
        this.importBy = null;
        this.importTime = null;
    }
}
