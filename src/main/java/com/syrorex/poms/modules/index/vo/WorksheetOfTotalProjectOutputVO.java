/*
 * A serializable holder for the home page's work-order figures across all projects. It carries
 * today's total, pending, in-progress, completed, overdue and abnormal counts, plus average
 * receive and arrival delays in hours, each paired where present with a comparison value against
 * past daily averages. Callers fill it through setters and read it through getters. Equality,
 * hashing and the string form are all built from the same twelve fields, read through their
 * getters. Nothing is computed here: whatever fills the object decides every number.
 */
package com.syrorex.poms.modules.index.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The annotation names the model in Swagger-generated API docs. No serialVersionUID is declared,
 * so Java derives one from the class shape, and adding or removing a field changes it for
 * already-serialized data.
 */
@ApiModel("首页下方所有项目的工单分布VO")
public class WorksheetOfTotalProjectOutputVO implements Serializable {
    /**
     * 工单总数
     */
    @ApiModelProperty("首页工单总数")
    private int indexCurrentDayCount;
    /**
     * 工单总数较往日平均值
     */
    @ApiModelProperty("首页工单总数较往日平均值")
    private int indexCountAvgCompareBefore;
    /**
     * 待接单数
     */
    @ApiModelProperty("首页待接单数")
    private int indexCurrentDayReceivingCount;
    /**
     * 待接单数较往日平均值
     */
    @ApiModelProperty("首页待接单数较往日平均值")
    private int indexReceivingCountAvgCompareBefore;
    /**
     * 平均接单时长，单位小时
     */
    @ApiModelProperty("首页平均接单时长，单位小时")
    private double indexCurrentDayResponseDelay;
    /**
     * 平均接单时长较往日平均值，单位小时
     */
    @ApiModelProperty("首页平均接单时长较往日平均值，单位小时")
    private double indexResponseDelayAvgCompareBefore;
    /**
     * 平均到场时长，单位小时
     */
    @ApiModelProperty("首页平均到场时长，单位小时")
    private double indexCurrentDayExecuteDelay;
    /**
     * 平均到场时长较往日平均值，单位小时
     */
    @ApiModelProperty("首页平均到场时长较往日平均值，单位小时")
    private double indexExecuteDelayAvgCompareBefore;
    /**
     * 处理中数量
     */
    @ApiModelProperty("首页处理中数")
    private int indexCurrentDayExecutingCount;
    /**
     * 已完成数量
     */
    @ApiModelProperty("首页已完成数")
    private int indexCurrentDayCompleteCount;
    /**
     * 逾期工单数量
     */
    @ApiModelProperty("首页逾期工单数")
    private int indexCurrentDayTimeoutCount;
    /**
     * 异常工单数量
     */
    @ApiModelProperty("首页异常工单数")
    private int indexCurrentDayWarningCount;

    /**
     * Getters are how equals, hashCode and toString read every field, so a subclass overriding one
     * changes all three.
     */
    public int getIndexCurrentDayCount() {
        return indexCurrentDayCount;
    }

    public int getIndexCountAvgCompareBefore() {
        return indexCountAvgCompareBefore;
    }

    public int getIndexCurrentDayReceivingCount() {
        return indexCurrentDayReceivingCount;
    }

    public int getIndexReceivingCountAvgCompareBefore() {
        return indexReceivingCountAvgCompareBefore;
    }

    /**
     * Delays are plain doubles in hours, not durations, so 90 minutes is read back as 1.5.
     */
    public double getIndexCurrentDayResponseDelay() {
        return indexCurrentDayResponseDelay;
    }

    public double getIndexResponseDelayAvgCompareBefore() {
        return indexResponseDelayAvgCompareBefore;
    }

    public double getIndexCurrentDayExecuteDelay() {
        return indexCurrentDayExecuteDelay;
    }

    public double getIndexExecuteDelayAvgCompareBefore() {
        return indexExecuteDelayAvgCompareBefore;
    }

    public int getIndexCurrentDayExecutingCount() {
        return indexCurrentDayExecutingCount;
    }

    public int getIndexCurrentDayCompleteCount() {
        return indexCurrentDayCompleteCount;
    }

    public int getIndexCurrentDayTimeoutCount() {
        return indexCurrentDayTimeoutCount;
    }

    public int getIndexCurrentDayWarningCount() {
        return indexCurrentDayWarningCount;
    }

    /**
     * Setters store the value as given with no range check, so negative counts are kept; an unset
     * int field stays 0 and looks the same as a real zero.
     */
    public void setIndexCurrentDayCount(int indexCurrentDayCount) {
        this.indexCurrentDayCount = indexCurrentDayCount;
    }

    public void setIndexCountAvgCompareBefore(int indexCountAvgCompareBefore) {
        this.indexCountAvgCompareBefore = indexCountAvgCompareBefore;
    }

    public void setIndexCurrentDayReceivingCount(int indexCurrentDayReceivingCount) {
        this.indexCurrentDayReceivingCount = indexCurrentDayReceivingCount;
    }

    public void setIndexReceivingCountAvgCompareBefore(int indexReceivingCountAvgCompareBefore) {
        this.indexReceivingCountAvgCompareBefore = indexReceivingCountAvgCompareBefore;
    }

    /**
     * Any double is accepted here, including NaN and negative values, and equals and hashCode
     * still treat NaN consistently.
     */
    public void setIndexCurrentDayResponseDelay(double indexCurrentDayResponseDelay) {
        this.indexCurrentDayResponseDelay = indexCurrentDayResponseDelay;
    }

    public void setIndexResponseDelayAvgCompareBefore(double indexResponseDelayAvgCompareBefore) {
        this.indexResponseDelayAvgCompareBefore = indexResponseDelayAvgCompareBefore;
    }

    public void setIndexCurrentDayExecuteDelay(double indexCurrentDayExecuteDelay) {
        this.indexCurrentDayExecuteDelay = indexCurrentDayExecuteDelay;
    }

    public void setIndexExecuteDelayAvgCompareBefore(double indexExecuteDelayAvgCompareBefore) {
        this.indexExecuteDelayAvgCompareBefore = indexExecuteDelayAvgCompareBefore;
    }

    public void setIndexCurrentDayExecutingCount(int indexCurrentDayExecutingCount) {
        this.indexCurrentDayExecutingCount = indexCurrentDayExecutingCount;
    }

    public void setIndexCurrentDayCompleteCount(int indexCurrentDayCompleteCount) {
        this.indexCurrentDayCompleteCount = indexCurrentDayCompleteCount;
    }

    public void setIndexCurrentDayTimeoutCount(int indexCurrentDayTimeoutCount) {
        this.indexCurrentDayTimeoutCount = indexCurrentDayTimeoutCount;
    }

    public void setIndexCurrentDayWarningCount(int indexCurrentDayWarningCount) {
        this.indexCurrentDayWarningCount = indexCurrentDayWarningCount;
    }

    /**
     * Two objects are equal only when all twelve fields match; ints are compared with != and
     * doubles with Double.compare.
     */
    @Override
    public boolean equals(final Object o) {
        // An identity check returns early and skips the field-by-field work.
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false without a null check.
        if (!(o instanceof WorksheetOfTotalProjectOutputVO)) return false;
        final WorksheetOfTotalProjectOutputVO other = (WorksheetOfTotalProjectOutputVO) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        if (this.getIndexCurrentDayCount() != other.getIndexCurrentDayCount()) return false;
        if (this.getIndexCountAvgCompareBefore() != other.getIndexCountAvgCompareBefore()) return false;
        if (this.getIndexCurrentDayReceivingCount() != other.getIndexCurrentDayReceivingCount()) return false;
        if (this.getIndexReceivingCountAvgCompareBefore() != other.getIndexReceivingCountAvgCompareBefore())
            return false;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the bit-based hashing below and keeps equal objects hashing alike.
        if (Double.compare(this.getIndexCurrentDayResponseDelay(), other.getIndexCurrentDayResponseDelay()) != 0)
            return false;
        if (Double.compare(this.getIndexResponseDelayAvgCompareBefore(), other.getIndexResponseDelayAvgCompareBefore()) != 0)
            return false;
        if (Double.compare(this.getIndexCurrentDayExecuteDelay(), other.getIndexCurrentDayExecuteDelay()) != 0)
            return false;
        if (Double.compare(this.getIndexExecuteDelayAvgCompareBefore(), other.getIndexExecuteDelayAvgCompareBefore()) != 0)
            return false;
        if (this.getIndexCurrentDayExecutingCount() != other.getIndexCurrentDayExecutingCount()) return false;
        if (this.getIndexCurrentDayCompleteCount() != other.getIndexCurrentDayCompleteCount()) return false;
        if (this.getIndexCurrentDayTimeoutCount() != other.getIndexCurrentDayTimeoutCount()) return false;
        if (this.getIndexCurrentDayWarningCount() != other.getIndexCurrentDayWarningCount()) return false;
        return true;
    }

    /**
     * A subclass that adds fields and overrides equals should override this too, returning
     * instanceof of itself.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetOfTotalProjectOutputVO;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + value, starting from 1, and int overflow simply
        // wraps. For example, with a total of 2 and an average comparison of 3, the first two
        // steps give 1*59+2 = 61, then 61*59+3 = 3602.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIndexCurrentDayCount();
        result = result * PRIME + this.getIndexCountAvgCompareBefore();
        result = result * PRIME + this.getIndexCurrentDayReceivingCount();
        result = result * PRIME + this.getIndexReceivingCountAvgCompareBefore();
        // A double is turned into its 64 IEEE bits, and the high 32 bits are XORed onto the low
        // ones before the cast so that both halves affect the int. For 1.0 the bits are
        // 0x3FF0000000000000, and the cast gives 0x3FF00000.
        final long $indexCurrentDayResponseDelay = Double.doubleToLongBits(this.getIndexCurrentDayResponseDelay());
        result = result * PRIME + (int) ($indexCurrentDayResponseDelay >>> 32 ^ $indexCurrentDayResponseDelay);
        final long $indexResponseDelayAvgCompareBefore = Double.doubleToLongBits(this.getIndexResponseDelayAvgCompareBefore());
        result = result * PRIME + (int) ($indexResponseDelayAvgCompareBefore >>> 32 ^ $indexResponseDelayAvgCompareBefore);
        final long $indexCurrentDayExecuteDelay = Double.doubleToLongBits(this.getIndexCurrentDayExecuteDelay());
        result = result * PRIME + (int) ($indexCurrentDayExecuteDelay >>> 32 ^ $indexCurrentDayExecuteDelay);
        final long $indexExecuteDelayAvgCompareBefore = Double.doubleToLongBits(this.getIndexExecuteDelayAvgCompareBefore());
        result = result * PRIME + (int) ($indexExecuteDelayAvgCompareBefore >>> 32 ^ $indexExecuteDelayAvgCompareBefore);
        // Any field added to equals must also be folded in here, or objects that are equal could
        // hash differently in maps and sets.
        result = result * PRIME + this.getIndexCurrentDayExecutingCount();
        result = result * PRIME + this.getIndexCurrentDayCompleteCount();
        result = result * PRIME + this.getIndexCurrentDayTimeoutCount();
        result = result * PRIME + this.getIndexCurrentDayWarningCount();
        return result;
    }

    @Override
    public String toString() {
        // Output follows the pattern ClassName(field=value, ...) in declaration order, with
        // doubles printed by Double.toString, for example indexCurrentDayResponseDelay=1.5.
        return "WorksheetOfTotalProjectOutputVO(indexCurrentDayCount=" + this.getIndexCurrentDayCount() + ", indexCountAvgCompareBefore=" + this.getIndexCountAvgCompareBefore() + ", indexCurrentDayReceivingCount=" + this.getIndexCurrentDayReceivingCount() + ", indexReceivingCountAvgCompareBefore=" + this.getIndexReceivingCountAvgCompareBefore() + ", indexCurrentDayResponseDelay=" + this.getIndexCurrentDayResponseDelay() + ", indexResponseDelayAvgCompareBefore=" + this.getIndexResponseDelayAvgCompareBefore() + ", indexCurrentDayExecuteDelay=" + this.getIndexCurrentDayExecuteDelay() + ", indexExecuteDelayAvgCompareBefore=" + this.getIndexExecuteDelayAvgCompareBefore() + ", indexCurrentDayExecutingCount=" + this.getIndexCurrentDayExecutingCount() + ", indexCurrentDayCompleteCount=" + this.getIndexCurrentDayCompleteCount() + ", indexCurrentDayTimeoutCount=" + this.getIndexCurrentDayTimeoutCount() + ", indexCurrentDayWarningCount=" + this.getIndexCurrentDayWarningCount() + ")";
    }
}
