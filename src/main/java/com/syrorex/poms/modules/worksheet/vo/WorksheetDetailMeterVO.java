/*
 * Holds one meter reading that belongs to a worksheet detail, as a plain mutable bean. It carries
 * ids that tie the reading to its detail, worksheet, plan, meter, category and space, along with
 * the current and previous amounts and times and a sort position. Values come in through the
 * setters or framework binding and go out through the getters, which Jackson and the Swagger model
 * read. The equals, hashCode and toString methods all walk the same eighteen fields in the same
 * order, so two instances count as equal only when every field matches, not just the id.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(value = "抄对象", description = "工单明细抄表信息")
public class WorksheetDetailMeterVO implements Serializable {

    /**
     * The serialization version stays fixed at 1 even when fields are added or removed, so Java
     * serialization will not reject older serialized forms because of a version mismatch.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When this class is used as a MyBatis-Plus entity, ASSIGN_ID lets the framework fill this key
     * with a generated id on insert if it is still null; setting it yourself keeps your value.
     */
    @ApiModelProperty(value = "工单明细表具ID")
    @TableId(type = IdType.ASSIGN_ID)
    private String worksheetDetailMeterId;

    @ApiModelProperty(value = "计划下的表具数值编号")
    private String subNo;

    @ApiModelProperty(value = "工单明细ID")
    private String worksheetDetailId;

    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    @ApiModelProperty(value = "工单计划ID")
    private String worksheetPlanId;

    @ApiModelProperty(value = "表具ID")
    private String meterId;

    @ApiModelProperty(value = "表具编码")
    private String code;

    @ApiModelProperty(value = "表具分类ID")
    private String categoryId;

    @ApiModelProperty(value = "表具分类名称")
    private String categoryName;

    @ApiModelProperty(value = "表具所在空间ID")
    private String spaceId;

    @ApiModelProperty(value = "表具所在空间名称")
    private String spaceName;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "单位")
    private String unit;

    /**
     * BigDecimal keeps its scale, so 5.0 and 5.00 hold the same amount but are not equal under
     * equals and hashCode below.
     */
    @ApiModelProperty("抄表数值")
    private BigDecimal meterAmount;

    /**
     * This is stored independently of meterAmount; nothing in this class derives one amount from
     * the other or checks how they relate.
     */
    @ApiModelProperty("上次抄表数值")
    private BigDecimal lastAmount;

    /**
     * This is the only date field with explicit formats. JsonFormat renders it in JSON as text
     * like 2000-01-02 03:04:05 in the GMT+8 zone, and DateTimeFormat parses the same pattern when
     * Spring binds request parameters.
     */
    @JsonFormat(timezone="GMT+8",pattern="yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("抄表时间")
    private Date writeTime;

    /**
     * Unlike writeTime, this field has no format annotations, so JSON and request binding fall
     * back to whatever default date handling is configured, not the pattern used for writeTime.
     */
    @ApiModelProperty("上次抄表时间")
    private Date lastWriteTime;

    /**
     * A boxed Integer, so it can be null; equals and hashCode treat null as a distinct value, not
     * as zero.
     */
    @ApiModelProperty("顺序")
    private Integer sortNo;

    public String getWorksheetDetailMeterId() {
        return worksheetDetailMeterId;
    }

    public String getSubNo() {
        return subNo;
    }

    public String getWorksheetDetailId() {
        return worksheetDetailId;
    }

    public String getWorksheetId() {
        return worksheetId;
    }

    public String getWorksheetPlanId() {
        return worksheetPlanId;
    }

    public String getMeterId() {
        return meterId;
    }

    public String getCode() {
        return code;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot alter this
     * object through it.
     */
    public BigDecimal getMeterAmount() {
        return meterAmount;
    }

    public BigDecimal getLastAmount() {
        return lastAmount;
    }

    /**
     * Returns the Date reference held in the field, and Date is mutable, so a caller calling
     * setTime on the result also changes this object and its hashCode.
     */
    public Date getWriteTime() {
        return writeTime;
    }

    public Date getLastWriteTime() {
        return lastWriteTime;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setWorksheetDetailMeterId(final String worksheetDetailMeterId) {
        this.worksheetDetailMeterId = worksheetDetailMeterId;
    }

    public void setSubNo(final String subNo) {
        this.subNo = subNo;
    }

    public void setWorksheetDetailId(final String worksheetDetailId) {
        this.worksheetDetailId = worksheetDetailId;
    }

    public void setWorksheetId(final String worksheetId) {
        this.worksheetId = worksheetId;
    }

    public void setWorksheetPlanId(final String worksheetPlanId) {
        this.worksheetPlanId = worksheetPlanId;
    }

    public void setMeterId(final String meterId) {
        this.meterId = meterId;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSpaceId(final String spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceName(final String spaceName) {
        this.spaceName = spaceName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setMeterAmount(final BigDecimal meterAmount) {
        this.meterAmount = meterAmount;
    }

    public void setLastAmount(final BigDecimal lastAmount) {
        this.lastAmount = lastAmount;
    }

    /**
     * Stores the caller's Date reference as is, so any later change the caller makes to that Date
     * shows up here.
     */
    public void setWriteTime(final Date writeTime) {
        this.writeTime = writeTime;
    }

    public void setLastWriteTime(final Date lastWriteTime) {
        this.lastWriteTime = lastWriteTime;
    }

    public void setSortNo(final Integer sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * Compares all eighteen fields one by one in declaration order and returns false at the first
     * mismatch, so cheap id mismatches usually end the check early.
     */
    @Override
    public boolean equals(final Object o) {
        // When both sides are the same instance, equality is decided at once without reading any
        // field.
        if (o == this) {
            return true;
        }
        // This also rejects null, because instanceof is false for null.
        if (!(o instanceof WorksheetDetailMeterVO)) {
            return false;
        }
        final WorksheetDetailMeterVO other = (WorksheetDetailMeterVO) o;
        // The other object's canEqual is asked to accept this one, which keeps equality symmetric
        // when a subclass overrides canEqual to accept only its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$worksheetDetailMeterId = this.getWorksheetDetailMeterId();
        final Object other$worksheetDetailMeterId = other.getWorksheetDetailMeterId();
        // This null-safe pattern treats two nulls as equal and a null against a non-null as
        // unequal, without calling equals on a null reference. The same pattern repeats for every
        // field below.
        if (this$worksheetDetailMeterId == null ? other$worksheetDetailMeterId != null : !this$worksheetDetailMeterId.equals(other$worksheetDetailMeterId)) {
            return false;
        }
        final Object this$subNo = this.getSubNo();
        final Object other$subNo = other.getSubNo();
        if (this$subNo == null ? other$subNo != null : !this$subNo.equals(other$subNo)) {
            return false;
        }
        final Object this$worksheetDetailId = this.getWorksheetDetailId();
        final Object other$worksheetDetailId = other.getWorksheetDetailId();
        if (this$worksheetDetailId == null ? other$worksheetDetailId != null : !this$worksheetDetailId.equals(other$worksheetDetailId)) {
            return false;
        }
        final Object this$worksheetId = this.getWorksheetId();
        final Object other$worksheetId = other.getWorksheetId();
        if (this$worksheetId == null ? other$worksheetId != null : !this$worksheetId.equals(other$worksheetId)) {
            return false;
        }
        final Object this$worksheetPlanId = this.getWorksheetPlanId();
        final Object other$worksheetPlanId = other.getWorksheetPlanId();
        if (this$worksheetPlanId == null ? other$worksheetPlanId != null : !this$worksheetPlanId.equals(other$worksheetPlanId)) {
            return false;
        }
        final Object this$meterId = this.getMeterId();
        final Object other$meterId = other.getMeterId();
        if (this$meterId == null ? other$meterId != null : !this$meterId.equals(other$meterId)) {
            return false;
        }
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            return false;
        }
        final Object this$categoryId = this.getCategoryId();
        final Object other$categoryId = other.getCategoryId();
        if (this$categoryId == null ? other$categoryId != null : !this$categoryId.equals(other$categoryId)) {
            return false;
        }
        final Object this$categoryName = this.getCategoryName();
        final Object other$categoryName = other.getCategoryName();
        if (this$categoryName == null ? other$categoryName != null : !this$categoryName.equals(other$categoryName)) {
            return false;
        }
        final Object this$spaceId = this.getSpaceId();
        final Object other$spaceId = other.getSpaceId();
        if (this$spaceId == null ? other$spaceId != null : !this$spaceId.equals(other$spaceId)) {
            return false;
        }
        final Object this$spaceName = this.getSpaceName();
        final Object other$spaceName = other.getSpaceName();
        if (this$spaceName == null ? other$spaceName != null : !this$spaceName.equals(other$spaceName)) {
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) {
            return false;
        }
        final Object this$meterAmount = this.getMeterAmount();
        final Object other$meterAmount = other.getMeterAmount();
        // BigDecimal.equals compares scale as well as value, so a reading of 12.5 and one of 12.50
        // make the whole objects unequal.
        if (this$meterAmount == null ? other$meterAmount != null : !this$meterAmount.equals(other$meterAmount)) {
            return false;
        }
        final Object this$lastAmount = this.getLastAmount();
        final Object other$lastAmount = other.getLastAmount();
        if (this$lastAmount == null ? other$lastAmount != null : !this$lastAmount.equals(other$lastAmount)) {
            return false;
        }
        final Object this$writeTime = this.getWriteTime();
        final Object other$writeTime = other.getWriteTime();
        // Date.equals compares millisecond timestamps, so two times that print the same under the
        // seconds-only JSON pattern can still differ here.
        if (this$writeTime == null ? other$writeTime != null : !this$writeTime.equals(other$writeTime)) {
            return false;
        }
        final Object this$lastWriteTime = this.getLastWriteTime();
        final Object other$lastWriteTime = other.getLastWriteTime();
        if (this$lastWriteTime == null ? other$lastWriteTime != null : !this$lastWriteTime.equals(other$lastWriteTime)) {
            return false;
        }
        final Object this$sortNo = this.getSortNo();
        final Object other$sortNo = other.getSortNo();
        if (this$sortNo == null ? other$sortNo != null : !this$sortNo.equals(other$sortNo)) {
            return false;
        }
        // Reaching this point means all eighteen fields matched. Any field added to the class
        // needs a check here and a matching term in hashCode, or equal objects could hash
        // differently.
        return true;
    }

    /**
     * Subclasses can override this to refuse comparison with plain instances of this class, and
     * equals calls it on the other side to keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetDetailMeterVO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result times 59 plus the field's hash. Overflow wraps silently
        // under int arithmetic, which is acceptable for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $worksheetDetailMeterId = this.getWorksheetDetailMeterId();
        // A null field adds 43 rather than 0. With every field null, the first step gives 1*59+43
        // = 102 and the second gives 102*59+43 = 6061, and so on.
        result = result * PRIME + ($worksheetDetailMeterId == null ? 43 : $worksheetDetailMeterId.hashCode());
        final Object $subNo = this.getSubNo();
        result = result * PRIME + ($subNo == null ? 43 : $subNo.hashCode());
        final Object $worksheetDetailId = this.getWorksheetDetailId();
        result = result * PRIME + ($worksheetDetailId == null ? 43 : $worksheetDetailId.hashCode());
        final Object $worksheetId = this.getWorksheetId();
        result = result * PRIME + ($worksheetId == null ? 43 : $worksheetId.hashCode());
        final Object $worksheetPlanId = this.getWorksheetPlanId();
        result = result * PRIME + ($worksheetPlanId == null ? 43 : $worksheetPlanId.hashCode());
        final Object $meterId = this.getMeterId();
        result = result * PRIME + ($meterId == null ? 43 : $meterId.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $categoryId = this.getCategoryId();
        result = result * PRIME + ($categoryId == null ? 43 : $categoryId.hashCode());
        final Object $categoryName = this.getCategoryName();
        result = result * PRIME + ($categoryName == null ? 43 : $categoryName.hashCode());
        final Object $spaceId = this.getSpaceId();
        result = result * PRIME + ($spaceId == null ? 43 : $spaceId.hashCode());
        final Object $spaceName = this.getSpaceName();
        result = result * PRIME + ($spaceName == null ? 43 : $spaceName.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $meterAmount = this.getMeterAmount();
        result = result * PRIME + ($meterAmount == null ? 43 : $meterAmount.hashCode());
        final Object $lastAmount = this.getLastAmount();
        result = result * PRIME + ($lastAmount == null ? 43 : $lastAmount.hashCode());
        final Object $writeTime = this.getWriteTime();
        result = result * PRIME + ($writeTime == null ? 43 : $writeTime.hashCode());
        final Object $lastWriteTime = this.getLastWriteTime();
        result = result * PRIME + ($lastWriteTime == null ? 43 : $lastWriteTime.hashCode());
        final Object $sortNo = this.getSortNo();
        result = result * PRIME + ($sortNo == null ? 43 : $sortNo.hashCode());
        // The result depends on every field, including mutable Dates and settable values, so
        // changing a field after the object is placed in a HashSet or used as a HashMap key leaves
        // it in the wrong bucket.
        return result;
    }

    @Override
    public String toString() {
        // Dates appear here in Date's default toString form, not the JSON pattern, and BigDecimal
        // amounts keep their scale, so 5.00 prints as 5.00.
        return "WorksheetDetailMeterVO(worksheetDetailMeterId=" + this.getWorksheetDetailMeterId() + ", subNo=" + this.getSubNo() + ", worksheetDetailId=" + this.getWorksheetDetailId() + ", worksheetId=" + this.getWorksheetId() + ", worksheetPlanId=" + this.getWorksheetPlanId() + ", meterId=" + this.getMeterId() + ", code=" + this.getCode() + ", categoryId=" + this.getCategoryId() + ", categoryName=" + this.getCategoryName() + ", spaceId=" + this.getSpaceId() + ", spaceName=" + this.getSpaceName() + ", name=" + this.getName() + ", unit=" + this.getUnit() + ", meterAmount=" + this.getMeterAmount() + ", lastAmount=" + this.getLastAmount() + ", writeTime=" + this.getWriteTime() + ", lastWriteTime=" + this.getLastWriteTime() + ", sortNo=" + this.getSortNo() + ")";
    }
}
