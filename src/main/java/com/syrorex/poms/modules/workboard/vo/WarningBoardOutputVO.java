/*
 * A mutable holder for one row of the work warning board, pairing a work order's identity, type
 * codes and title with its skill tag, executor, completion status and two timestamps. Every field
 * is set and read through plain accessors, with no validation or defaults, so an unset field stays
 * null. Equality, hashing and the text form all walk the same thirteen fields in declaration
 * order. The two Date fields carry both Jackson and Spring formatting so the same pattern applies
 * when writing JSON and when binding request values.
 */
package com.syrorex.poms.modules.workboard.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description：工作预警看板VO
 **/
@ApiModel(value = "工作预警看板VO")
public class WarningBoardOutputVO {

	@ApiModelProperty(value = "工单ID")
	private String worksheetId;
	@ApiModelProperty(value = "工单号")
	private String orderNo;
	/**
	 * Stored as a free-form String; neither the setter nor equals checks it against the listed
	 * codes, so any value, including null, is accepted.
	 */
	@ApiModelProperty(value = "01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单, 16-纠正维修工单")
	private String type;
	@ApiModelProperty(value = "日常巡检的类型【01日常巡检 02 设备开关  03设备清洁】安全防护类型【01安全检查  02设备检测  03预案演练】")
	private String internalType;
	@ApiModelProperty(value = "工单标题")
	private String title;
	@ApiModelProperty(value = "能力标签ID")
	private String skillId;
	@ApiModelProperty(value = "能力标签名称")
	private String skillName;
	/**
	 * Kept apart from worksheetId, so two rows for the same order but different executor entries
	 * are not equal.
	 */
	@ApiModelProperty(value = "工单执行人明细ID")
	private String worksheetUserDetailId;
	@ApiModelProperty(value = "执行人姓名")
	private String executeUserName;
	@ApiModelProperty(value = "完成状态 字典")
	private String finishStatus;
	/**
	 * Jackson writes this as text in a fixed GMT+8 zone, whatever the server's default zone is; an
	 * instant at midnight UTC renders as 08:00:00 of that same day.
	 */
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "创建时间")
	private Date createTime;
	@JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "要求完成时间")
	private Date requireCompletionTime;
	/**
	 * The class does not enforce the emptiness described here; whatever list the caller sets is
	 * kept, and it is null until set.
	 */
	@ApiModelProperty(value = "类型是安全与防护 01-安全检查 03-预案演练 的执行人，如果不是这两种类型，此属性为空")
	private List<ExecuteUserOutputVO> executeUserList;

	public String getWorksheetId() {
		return worksheetId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getType() {
		return type;
	}

	public String getInternalType() {
		return internalType;
	}

	public String getTitle() {
		return title;
	}

	public String getSkillId() {
		return skillId;
	}

	public String getSkillName() {
		return skillName;
	}

	public String getWorksheetUserDetailId() {
		return worksheetUserDetailId;
	}

	public String getExecuteUserName() {
		return executeUserName;
	}

	public String getFinishStatus() {
		return finishStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getRequireCompletionTime() {
		return requireCompletionTime;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object and
	 * in its equals and hashCode.
	 */
	public List<ExecuteUserOutputVO> getExecuteUserList() {
		return executeUserList;
	}

	public void setWorksheetId(String worksheetId) {
		this.worksheetId = worksheetId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setInternalType(String internalType) {
		this.internalType = internalType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
	}

	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}

	public void setWorksheetUserDetailId(String worksheetUserDetailId) {
		this.worksheetUserDetailId = worksheetUserDetailId;
	}

	public void setExecuteUserName(String executeUserName) {
		this.executeUserName = executeUserName;
	}

	public void setFinishStatus(String finishStatus) {
		this.finishStatus = finishStatus;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setRequireCompletionTime(Date requireCompletionTime) {
		this.requireCompletionTime = requireCompletionTime;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list change
	 * this object too.
	 */
	public void setExecuteUserList(List<ExecuteUserOutputVO> executeUserList) {
		this.executeUserList = executeUserList;
	}

	/**
	 * Two objects are equal only if every one of the thirteen fields matches, with null matching
	 * only null.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WarningBoardOutputVO)) return false;
		final WarningBoardOutputVO other = (WarningBoardOutputVO) o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality, so
		// a.equals(b) and b.equals(a) stay in agreement.
		if (!other.canEqual((Object) this)) return false;
		final Object this$worksheetId = this.getWorksheetId();
		final Object other$worksheetId = other.getWorksheetId();
		if (this$worksheetId == null ? other$worksheetId != null : !this$worksheetId.equals(other$worksheetId))
			return false;
		final Object this$orderNo = this.getOrderNo();
		final Object other$orderNo = other.getOrderNo();
		if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
		final Object this$internalType = this.getInternalType();
		final Object other$internalType = other.getInternalType();
		if (this$internalType == null ? other$internalType != null : !this$internalType.equals(other$internalType))
			return false;
		final Object this$title = this.getTitle();
		final Object other$title = other.getTitle();
		if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
		final Object this$skillId = this.getSkillId();
		final Object other$skillId = other.getSkillId();
		if (this$skillId == null ? other$skillId != null : !this$skillId.equals(other$skillId)) return false;
		final Object this$skillName = this.getSkillName();
		final Object other$skillName = other.getSkillName();
		if (this$skillName == null ? other$skillName != null : !this$skillName.equals(other$skillName)) return false;
		final Object this$worksheetUserDetailId = this.getWorksheetUserDetailId();
		final Object other$worksheetUserDetailId = other.getWorksheetUserDetailId();
		if (this$worksheetUserDetailId == null ? other$worksheetUserDetailId != null : !this$worksheetUserDetailId.equals(other$worksheetUserDetailId))
			return false;
		final Object this$executeUserName = this.getExecuteUserName();
		final Object other$executeUserName = other.getExecuteUserName();
		if (this$executeUserName == null ? other$executeUserName != null : !this$executeUserName.equals(other$executeUserName))
			return false;
		final Object this$finishStatus = this.getFinishStatus();
		final Object other$finishStatus = other.getFinishStatus();
		if (this$finishStatus == null ? other$finishStatus != null : !this$finishStatus.equals(other$finishStatus))
			return false;
		final Object this$createTime = this.getCreateTime();
		final Object other$createTime = other.getCreateTime();
		// Date equality compares the millisecond instant, so two dates that format the same at
		// second precision but differ in milliseconds are not equal.
		if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
			return false;
		final Object this$requireCompletionTime = this.getRequireCompletionTime();
		final Object other$requireCompletionTime = other.getRequireCompletionTime();
		if (this$requireCompletionTime == null ? other$requireCompletionTime != null : !this$requireCompletionTime.equals(other$requireCompletionTime))
			return false;
		final Object this$executeUserList = this.getExecuteUserList();
		final Object other$executeUserList = other.getExecuteUserList();
		// List equality is element by element in order, so the same executors in a different order
		// make the rows unequal; it relies on ExecuteUserOutputVO's own equals.
		if (this$executeUserList == null ? other$executeUserList != null : !this$executeUserList.equals(other$executeUserList))
			return false;
		return true;
	}

	/**
	 * Returns true for this type and its subclasses; a subclass that adds fields should override
	 * it so it cannot equal a plain instance.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof WarningBoardOutputVO;
	}

	/**
	 * Folds the same fields as equals, so equal objects always hash alike; because every field can
	 * be changed, an object placed in a hash set or map key must not be modified afterwards.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 59 and adds the field's hash, with 43 used for
		// null; with every field null the value goes 1 to 102 to 6061 and so on, and int overflow
		// simply wraps.
		final int PRIME = 59;
		int result = 1;
		final Object $worksheetId = this.getWorksheetId();
		result = result * PRIME + ($worksheetId == null ? 43 : $worksheetId.hashCode());
		final Object $orderNo = this.getOrderNo();
		result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
		final Object $type = this.getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		final Object $internalType = this.getInternalType();
		result = result * PRIME + ($internalType == null ? 43 : $internalType.hashCode());
		final Object $title = this.getTitle();
		result = result * PRIME + ($title == null ? 43 : $title.hashCode());
		final Object $skillId = this.getSkillId();
		result = result * PRIME + ($skillId == null ? 43 : $skillId.hashCode());
		final Object $skillName = this.getSkillName();
		result = result * PRIME + ($skillName == null ? 43 : $skillName.hashCode());
		final Object $worksheetUserDetailId = this.getWorksheetUserDetailId();
		result = result * PRIME + ($worksheetUserDetailId == null ? 43 : $worksheetUserDetailId.hashCode());
		final Object $executeUserName = this.getExecuteUserName();
		result = result * PRIME + ($executeUserName == null ? 43 : $executeUserName.hashCode());
		final Object $finishStatus = this.getFinishStatus();
		result = result * PRIME + ($finishStatus == null ? 43 : $finishStatus.hashCode());
		final Object $createTime = this.getCreateTime();
		result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
		final Object $requireCompletionTime = this.getRequireCompletionTime();
		result = result * PRIME + ($requireCompletionTime == null ? 43 : $requireCompletionTime.hashCode());
		final Object $executeUserList = this.getExecuteUserList();
		result = result * PRIME + ($executeUserList == null ? 43 : $executeUserList.hashCode());
		return result;
	}

	/**
	 * Fields are listed in declaration order, nulls print as "null", the dates use Date's default
	 * text rather than the JSON pattern, and the executor list uses its own toString.
	 */
	@Override
	public String toString() {
		return "WarningBoardOutputVO(worksheetId=" + this.getWorksheetId() + ", orderNo=" + this.getOrderNo() + ", type=" + this.getType() + ", internalType=" + this.getInternalType() + ", title=" + this.getTitle() + ", skillId=" + this.getSkillId() + ", skillName=" + this.getSkillName() + ", worksheetUserDetailId=" + this.getWorksheetUserDetailId() + ", executeUserName=" + this.getExecuteUserName() + ", finishStatus=" + this.getFinishStatus() + ", createTime=" + this.getCreateTime() + ", requireCompletionTime=" + this.getRequireCompletionTime() + ", executeUserList=" + this.getExecuteUserList() + ")";
	}
}
