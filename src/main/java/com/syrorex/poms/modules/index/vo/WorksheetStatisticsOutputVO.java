/*
 * Holds the work-order statistics for one project on the homepage: the project's id and name,
 * overall counts and average delays for the current day, and status counts split into planned and
 * one-off work orders. It extends the all-projects totals VO and overrides that parent's count and
 * delay accessors so they read and write fields declared here. Callers fill it through setters and
 * read it through getters; no method derives one value from another. Equality, hashing and the
 * string form cover only this class's sixteen fields and do not consult the parent.
 */
package com.syrorex.poms.modules.index.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("每个项目工单分布情况VO")
public class WorksheetStatisticsOutputVO extends WorksheetOfTotalProjectOutputVO implements Serializable {

    /**
     * Nullable, and part of equals and hashCode, so two objects with null ids can still be equal
     * if every other field matches.
     */
    @ApiModelProperty("项目ID")
    private String projectId;
    @ApiModelProperty("项目名称")
    private String projectName;
    @ApiModelProperty("首页工单总数")
    private int indexCurrentDayCount;
    @ApiModelProperty("首页待接单数")
    private int indexCurrentDayReceivingCount;
    /**
     * Stored as a raw double with no rounding or range check; equals compares it with
     * Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
     */
    @ApiModelProperty("首页平均接单时长，单位小时")
    private double indexCurrentDayResponseDelay;
    @ApiModelProperty("首页平均到场时长，单位小时")
    private double indexCurrentDayExecuteDelay;
    @ApiModelProperty("首页处理中数")
    private int indexCurrentDayExecutingCount;
    @ApiModelProperty("首页已完成数")
    private int indexCurrentDayCompleteCount;
    @ApiModelProperty("首页逾期工单数")
    private int indexCurrentDayTimeoutCount;
    @ApiModelProperty("首页异常工单数")
    private int indexCurrentDayWarningCount;

    /**
     * The planned and one-off counts are separate fields; nothing in this class keeps them summing
     * to the overall receiving, executing or completed counts, so whoever fills the object must
     * set every group.
     */
    @ApiModelProperty("首页计划性工单待接单数")
    private int indexCurrentDayReceivingPlanCount;
    @ApiModelProperty("首页计划性工单处理中数")
    private int indexCurrentDayExecutingPlanCount;
    @ApiModelProperty("首页计划性工单已完成数")
    private int indexCurrentDayCompletingPlanCount;

    @ApiModelProperty("首页临时性工单待接单数")
    private int indexCurrentDayReceivingOnceCount;
    @ApiModelProperty("首页临时性工单处理中数")
    private int indexCurrentDayExecutingOnceCount;
    @ApiModelProperty("首页临时性工单已完成数")
    private int indexCurrentDayCompletingOnceCount;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Because this override returns the field declared here, any call on an instance of this
     * class, including one made from the parent's own code, gets this value rather than whatever
     * the parent stores.
     */
    @Override
    public int getIndexCurrentDayCount() {
        return indexCurrentDayCount;
    }

    @Override
    public int getIndexCurrentDayReceivingCount() {
        return indexCurrentDayReceivingCount;
    }

    @Override
    public double getIndexCurrentDayResponseDelay() {
        return indexCurrentDayResponseDelay;
    }

    @Override
    public double getIndexCurrentDayExecuteDelay() {
        return indexCurrentDayExecuteDelay;
    }

    @Override
    public int getIndexCurrentDayExecutingCount() {
        return indexCurrentDayExecutingCount;
    }

    @Override
    public int getIndexCurrentDayCompleteCount() {
        return indexCurrentDayCompleteCount;
    }

    @Override
    public int getIndexCurrentDayTimeoutCount() {
        return indexCurrentDayTimeoutCount;
    }

    @Override
    public int getIndexCurrentDayWarningCount() {
        return indexCurrentDayWarningCount;
    }

    public int getIndexCurrentDayReceivingPlanCount() {
        return indexCurrentDayReceivingPlanCount;
    }

    public int getIndexCurrentDayExecutingPlanCount() {
        return indexCurrentDayExecutingPlanCount;
    }

    public int getIndexCurrentDayCompletingPlanCount() {
        return indexCurrentDayCompletingPlanCount;
    }

    public int getIndexCurrentDayReceivingOnceCount() {
        return indexCurrentDayReceivingOnceCount;
    }

    public int getIndexCurrentDayExecutingOnceCount() {
        return indexCurrentDayExecutingOnceCount;
    }

    public int getIndexCurrentDayCompletingOnceCount() {
        return indexCurrentDayCompletingOnceCount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Writes only this class's field, so a value set here is invisible to anything that reads the
     * parent's storage directly instead of calling the getter.
     */
    @Override
    public void setIndexCurrentDayCount(int indexCurrentDayCount) {
        this.indexCurrentDayCount = indexCurrentDayCount;
    }

    @Override
    public void setIndexCurrentDayReceivingCount(int indexCurrentDayReceivingCount) {
        this.indexCurrentDayReceivingCount = indexCurrentDayReceivingCount;
    }

    @Override
    public void setIndexCurrentDayResponseDelay(double indexCurrentDayResponseDelay) {
        this.indexCurrentDayResponseDelay = indexCurrentDayResponseDelay;
    }

    @Override
    public void setIndexCurrentDayExecuteDelay(double indexCurrentDayExecuteDelay) {
        this.indexCurrentDayExecuteDelay = indexCurrentDayExecuteDelay;
    }

    @Override
    public void setIndexCurrentDayExecutingCount(int indexCurrentDayExecutingCount) {
        this.indexCurrentDayExecutingCount = indexCurrentDayExecutingCount;
    }

    @Override
    public void setIndexCurrentDayCompleteCount(int indexCurrentDayCompleteCount) {
        this.indexCurrentDayCompleteCount = indexCurrentDayCompleteCount;
    }

    @Override
    public void setIndexCurrentDayTimeoutCount(int indexCurrentDayTimeoutCount) {
        this.indexCurrentDayTimeoutCount = indexCurrentDayTimeoutCount;
    }

    @Override
    public void setIndexCurrentDayWarningCount(int indexCurrentDayWarningCount) {
        this.indexCurrentDayWarningCount = indexCurrentDayWarningCount;
    }

    /**
     * Accepts any int, including negatives, without validation.
     */
    public void setIndexCurrentDayReceivingPlanCount(int indexCurrentDayReceivingPlanCount) {
        this.indexCurrentDayReceivingPlanCount = indexCurrentDayReceivingPlanCount;
    }

    public void setIndexCurrentDayExecutingPlanCount(int indexCurrentDayExecutingPlanCount) {
        this.indexCurrentDayExecutingPlanCount = indexCurrentDayExecutingPlanCount;
    }

    public void setIndexCurrentDayCompletingPlanCount(int indexCurrentDayCompletingPlanCount) {
        this.indexCurrentDayCompletingPlanCount = indexCurrentDayCompletingPlanCount;
    }

    public void setIndexCurrentDayReceivingOnceCount(int indexCurrentDayReceivingOnceCount) {
        this.indexCurrentDayReceivingOnceCount = indexCurrentDayReceivingOnceCount;
    }

    public void setIndexCurrentDayExecutingOnceCount(int indexCurrentDayExecutingOnceCount) {
        this.indexCurrentDayExecutingOnceCount = indexCurrentDayExecutingOnceCount;
    }

    public void setIndexCurrentDayCompletingOnceCount(int indexCurrentDayCompletingOnceCount) {
        this.indexCurrentDayCompletingOnceCount = indexCurrentDayCompletingOnceCount;
    }

    /**
     * Compares reference first, then type, then each field in declaration order, returning false
     * at the first mismatch; objects are compared through getters, so a subclass overriding a
     * getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorksheetStatisticsOutputVO)) return false;
        final WorksheetStatisticsOutputVO other = (WorksheetStatisticsOutputVO) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // whose canEqual rejects this class makes the comparison false from both sides.
        if (!other.canEqual((Object) this)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        // Null-safe comparison: two nulls match, one null against a non-null does not, otherwise
        // String.equals decides.
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        if (this.getIndexCurrentDayCount() != other.getIndexCurrentDayCount()) return false;
        if (this.getIndexCurrentDayReceivingCount() != other.getIndexCurrentDayReceivingCount()) return false;
        // Double.compare is used instead of != so that the rule matches hashCode, which hashes the
        // same bit patterns via doubleToLongBits.
        if (Double.compare(this.getIndexCurrentDayResponseDelay(), other.getIndexCurrentDayResponseDelay()) != 0)
            return false;
        if (Double.compare(this.getIndexCurrentDayExecuteDelay(), other.getIndexCurrentDayExecuteDelay()) != 0)
            return false;
        if (this.getIndexCurrentDayExecutingCount() != other.getIndexCurrentDayExecutingCount()) return false;
        if (this.getIndexCurrentDayCompleteCount() != other.getIndexCurrentDayCompleteCount()) return false;
        if (this.getIndexCurrentDayTimeoutCount() != other.getIndexCurrentDayTimeoutCount()) return false;
        if (this.getIndexCurrentDayWarningCount() != other.getIndexCurrentDayWarningCount()) return false;
        if (this.getIndexCurrentDayReceivingPlanCount() != other.getIndexCurrentDayReceivingPlanCount()) return false;
        if (this.getIndexCurrentDayExecutingPlanCount() != other.getIndexCurrentDayExecutingPlanCount()) return false;
        if (this.getIndexCurrentDayCompletingPlanCount() != other.getIndexCurrentDayCompletingPlanCount()) return false;
        if (this.getIndexCurrentDayReceivingOnceCount() != other.getIndexCurrentDayReceivingOnceCount()) return false;
        if (this.getIndexCurrentDayExecutingOnceCount() != other.getIndexCurrentDayExecutingOnceCount()) return false;
        if (this.getIndexCurrentDayCompletingOnceCount() != other.getIndexCurrentDayCompletingOnceCount()) return false;
        return true;
    }

    /**
     * Subclasses that add their own state must override this to stop equal-looking parent
     * instances from matching them.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetStatisticsOutputVO;
    }

    /**
     * Folds every field into an int using multiplier 59, with 43 standing in for a null reference;
     * arithmetic overflow wraps silently, which is harmless for hashing. Example with null id and
     * name and all numbers zero: 1*59+43 = 102, then 102*59+43 = 6061, and each later zero field
     * just multiplies by 59.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        // Ints are added as is; continuing the example with indexCurrentDayCount = 5 gives
        // 6061*59+5 = 357604.
        result = result * PRIME + this.getIndexCurrentDayCount();
        result = result * PRIME + this.getIndexCurrentDayReceivingCount();
        final long $indexCurrentDayResponseDelay = Double.doubleToLongBits(this.getIndexCurrentDayResponseDelay());
        // The shift binds tighter than XOR, so this XORs the high 32 bits into the full 64-bit
        // pattern and the cast keeps the low half, mixing both halves; 0.0 contributes 0, while
        // -0.0 has a different bit pattern and contributes a nonzero value.
        result = result * PRIME + (int) ($indexCurrentDayResponseDelay >>> 32 ^ $indexCurrentDayResponseDelay);
        final long $indexCurrentDayExecuteDelay = Double.doubleToLongBits(this.getIndexCurrentDayExecuteDelay());
        result = result * PRIME + (int) ($indexCurrentDayExecuteDelay >>> 32 ^ $indexCurrentDayExecuteDelay);
        result = result * PRIME + this.getIndexCurrentDayExecutingCount();
        result = result * PRIME + this.getIndexCurrentDayCompleteCount();
        result = result * PRIME + this.getIndexCurrentDayTimeoutCount();
        result = result * PRIME + this.getIndexCurrentDayWarningCount();
        result = result * PRIME + this.getIndexCurrentDayReceivingPlanCount();
        result = result * PRIME + this.getIndexCurrentDayExecutingPlanCount();
        result = result * PRIME + this.getIndexCurrentDayCompletingPlanCount();
        result = result * PRIME + this.getIndexCurrentDayReceivingOnceCount();
        result = result * PRIME + this.getIndexCurrentDayExecutingOnceCount();
        result = result * PRIME + this.getIndexCurrentDayCompletingOnceCount();
        return result;
    }

    @Override
    public String toString() {
        // Prints every field of this class in declaration order; null id or name appear as the
        // text null, and the doubles use Java's default formatting.
        return "WorksheetStatisticsOutputVO(projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", indexCurrentDayCount=" + this.getIndexCurrentDayCount() + ", indexCurrentDayReceivingCount=" + this.getIndexCurrentDayReceivingCount() + ", indexCurrentDayResponseDelay=" + this.getIndexCurrentDayResponseDelay() + ", indexCurrentDayExecuteDelay=" + this.getIndexCurrentDayExecuteDelay() + ", indexCurrentDayExecutingCount=" + this.getIndexCurrentDayExecutingCount() + ", indexCurrentDayCompleteCount=" + this.getIndexCurrentDayCompleteCount() + ", indexCurrentDayTimeoutCount=" + this.getIndexCurrentDayTimeoutCount() + ", indexCurrentDayWarningCount=" + this.getIndexCurrentDayWarningCount() + ", indexCurrentDayReceivingPlanCount=" + this.getIndexCurrentDayReceivingPlanCount() + ", indexCurrentDayExecutingPlanCount=" + this.getIndexCurrentDayExecutingPlanCount() + ", indexCurrentDayCompletingPlanCount=" + this.getIndexCurrentDayCompletingPlanCount() + ", indexCurrentDayReceivingOnceCount=" + this.getIndexCurrentDayReceivingOnceCount() + ", indexCurrentDayExecutingOnceCount=" + this.getIndexCurrentDayExecutingOnceCount() + ", indexCurrentDayCompletingOnceCount=" + this.getIndexCurrentDayCompletingOnceCount() + ")";
    }
}
