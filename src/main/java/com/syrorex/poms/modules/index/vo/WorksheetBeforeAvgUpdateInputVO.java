/*
 * Carries four past-day worksheet baselines submitted for an update: an average worksheet count,
 * an average pending-acceptance count, and average response and arrival durations in minutes. It
 * holds no project identifier. Fields are set and read only through plain accessors. equals,
 * hashCode and toString read them through the getters, so equality covers all four fields, with
 * two nulls counting as a match.
 */
package com.syrorex.poms.modules.index.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("工单往日平均值修改入参VO")
public class WorksheetBeforeAvgUpdateInputVO {

    /**
     * Named as a count but described as an average by its annotation. As an Integer it carries
     * only whole numbers, and it may be null, which unboxing would turn into a
     * NullPointerException.
     */
    @ApiModelProperty("往日工单均值")
    private Integer worksheetBeforeCount;

    @ApiModelProperty("往日待接单均值")
    private Integer receivingWorksheetBeforeCount;

    /**
     * Minutes as a boxed Double, compared with Double.equals, so NaN matches NaN while 0.0 and
     * -0.0 differ.
     */
    @ApiModelProperty("往日平均接单时长，单位min")
    private Double responseWorksheetBeforeAvg;

    @ApiModelProperty("往日平均到场时长，单位min")
    private Double executeWorksheetBeforeAvg;


    public Integer getWorksheetBeforeCount() {
        return worksheetBeforeCount;
    }

    public Integer getReceivingWorksheetBeforeCount() {
        return receivingWorksheetBeforeCount;
    }

    public Double getResponseWorksheetBeforeAvg() {
        return responseWorksheetBeforeAvg;
    }

    public Double getExecuteWorksheetBeforeAvg() {
        return executeWorksheetBeforeAvg;
    }

    public void setWorksheetBeforeCount(final Integer worksheetBeforeCount) {
        this.worksheetBeforeCount = worksheetBeforeCount;
    }

    public void setReceivingWorksheetBeforeCount(final Integer receivingWorksheetBeforeCount) {
        this.receivingWorksheetBeforeCount = receivingWorksheetBeforeCount;
    }

    public void setResponseWorksheetBeforeAvg(final Double responseWorksheetBeforeAvg) {
        this.responseWorksheetBeforeAvg = responseWorksheetBeforeAvg;
    }

    public void setExecuteWorksheetBeforeAvg(final Double executeWorksheetBeforeAvg) {
        this.executeWorksheetBeforeAvg = executeWorksheetBeforeAvg;
    }

    /**
     * Identity, type and the other side's canEqual are checked before any field. The four fields
     * are then compared in declaration order, stopping at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorksheetBeforeAvgUpdateInputVO)) return false;
        final WorksheetBeforeAvgUpdateInputVO other = (WorksheetBeforeAvgUpdateInputVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$worksheetBeforeCount = this.getWorksheetBeforeCount();
        final Object other$worksheetBeforeCount = other.getWorksheetBeforeCount();
        // Null-safe: two nulls pass and one null fails. Otherwise Integer.equals compares values
        // rather than references, so two separately boxed equal counts still match.
        if (this$worksheetBeforeCount == null ? other$worksheetBeforeCount != null : !this$worksheetBeforeCount.equals(other$worksheetBeforeCount))
            return false;
        final Object this$receivingWorksheetBeforeCount = this.getReceivingWorksheetBeforeCount();
        final Object other$receivingWorksheetBeforeCount = other.getReceivingWorksheetBeforeCount();
        if (this$receivingWorksheetBeforeCount == null ? other$receivingWorksheetBeforeCount != null : !this$receivingWorksheetBeforeCount.equals(other$receivingWorksheetBeforeCount))
            return false;
        final Object this$responseWorksheetBeforeAvg = this.getResponseWorksheetBeforeAvg();
        final Object other$responseWorksheetBeforeAvg = other.getResponseWorksheetBeforeAvg();
        if (this$responseWorksheetBeforeAvg == null ? other$responseWorksheetBeforeAvg != null : !this$responseWorksheetBeforeAvg.equals(other$responseWorksheetBeforeAvg))
            return false;
        final Object this$executeWorksheetBeforeAvg = this.getExecuteWorksheetBeforeAvg();
        final Object other$executeWorksheetBeforeAvg = other.getExecuteWorksheetBeforeAvg();
        if (this$executeWorksheetBeforeAvg == null ? other$executeWorksheetBeforeAvg != null : !this$executeWorksheetBeforeAvg.equals(other$executeWorksheetBeforeAvg))
            return false;
        return true;
    }

    /**
     * Override this in any subclass that adds fields, so that equals stays symmetric between base
     * and subclass instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetBeforeAvgUpdateInputVO;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in order as result * 59 plus the field hash, using 43 for null.
        // With every field null the steps give 102, 6061, 357642 and finally 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $worksheetBeforeCount = this.getWorksheetBeforeCount();
        result = result * PRIME + ($worksheetBeforeCount == null ? 43 : $worksheetBeforeCount.hashCode());
        final Object $receivingWorksheetBeforeCount = this.getReceivingWorksheetBeforeCount();
        result = result * PRIME + ($receivingWorksheetBeforeCount == null ? 43 : $receivingWorksheetBeforeCount.hashCode());
        final Object $responseWorksheetBeforeAvg = this.getResponseWorksheetBeforeAvg();
        result = result * PRIME + ($responseWorksheetBeforeAvg == null ? 43 : $responseWorksheetBeforeAvg.hashCode());
        final Object $executeWorksheetBeforeAvg = this.getExecuteWorksheetBeforeAvg();
        result = result * PRIME + ($executeWorksheetBeforeAvg == null ? 43 : $executeWorksheetBeforeAvg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nulls appear as the word null, and fields are listed in declaration order.
        return "WorksheetBeforeAvgUpdateInputVO(worksheetBeforeCount=" + this.getWorksheetBeforeCount() + ", receivingWorksheetBeforeCount=" + this.getReceivingWorksheetBeforeCount() + ", responseWorksheetBeforeAvg=" + this.getResponseWorksheetBeforeAvg() + ", executeWorksheetBeforeAvg=" + this.getExecuteWorksheetBeforeAvg() + ")";
    }
}
