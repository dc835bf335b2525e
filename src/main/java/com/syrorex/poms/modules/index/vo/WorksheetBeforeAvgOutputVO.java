/*
 * Carries one project's past-day worksheet averages as a Swagger-documented response model: total
 * count, pending-acceptance count, and average response and arrival times in minutes. Values are
 * filled through the setters and read through the getters. equals, hashCode and toString all go
 * through the getters as well, so the three agree on which fields matter. Two instances are equal
 * only when all six fields match, with two nulls counting as a match.
 */
package com.syrorex.poms.modules.index.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("首页往日均值VO")
public class WorksheetBeforeAvgOutputVO {

    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * Whole-number Integer, unlike the two Double duration fields below; a null stays null through
     * equals, hashCode and toString.
     */
    @ApiModelProperty("往日工单总数均值")
    private Integer worksheetCountAvg;

    /**
     * Counts use Integer and durations use Double, so arithmetic on them unboxes the value and
     * throws NullPointerException if the field was never set.
     */
    @ApiModelProperty("往日待接单均值")
    private Integer receivingWorksheetCountAvg;

    /**
     * Boxed Double so that null can mean unset. equals relies on Double.equals, under which NaN
     * matches NaN but 0.0 and -0.0 differ.
     */
    @ApiModelProperty("往日平均接单时长，单位min")
    private Double responseWorksheetBeforeAvg;

    @ApiModelProperty("往日平均到场时长,单位min")
    private Double executeWorksheetBeforeAvg;


    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public Integer getWorksheetCountAvg() {
        return worksheetCountAvg;
    }

    public Integer getReceivingWorksheetCountAvg() {
        return receivingWorksheetCountAvg;
    }

    public Double getResponseWorksheetBeforeAvg() {
        return responseWorksheetBeforeAvg;
    }

    public Double getExecuteWorksheetBeforeAvg() {
        return executeWorksheetBeforeAvg;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setWorksheetCountAvg(final Integer worksheetCountAvg) {
        this.worksheetCountAvg = worksheetCountAvg;
    }

    public void setReceivingWorksheetCountAvg(final Integer receivingWorksheetCountAvg) {
        this.receivingWorksheetCountAvg = receivingWorksheetCountAvg;
    }

    public void setResponseWorksheetBeforeAvg(final Double responseWorksheetBeforeAvg) {
        this.responseWorksheetBeforeAvg = responseWorksheetBeforeAvg;
    }

    public void setExecuteWorksheetBeforeAvg(final Double executeWorksheetBeforeAvg) {
        this.executeWorksheetBeforeAvg = executeWorksheetBeforeAvg;
    }

    /**
     * Checks identity, then type, then the other object's canEqual so a subclass can refuse to
     * match a base instance. The fields are then compared in declaration order, and the first
     * mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorksheetBeforeAvgOutputVO)) return false;
        final WorksheetBeforeAvgOutputVO other = (WorksheetBeforeAvgOutputVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        // Null-safe test: two nulls pass, null against non-null fails, and otherwise the field's
        // own equals decides.
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$worksheetCountAvg = this.getWorksheetCountAvg();
        final Object other$worksheetCountAvg = other.getWorksheetCountAvg();
        if (this$worksheetCountAvg == null ? other$worksheetCountAvg != null : !this$worksheetCountAvg.equals(other$worksheetCountAvg))
            return false;
        final Object this$receivingWorksheetCountAvg = this.getReceivingWorksheetCountAvg();
        final Object other$receivingWorksheetCountAvg = other.getReceivingWorksheetCountAvg();
        if (this$receivingWorksheetCountAvg == null ? other$receivingWorksheetCountAvg != null : !this$receivingWorksheetCountAvg.equals(other$receivingWorksheetCountAvg))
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
     * A subclass that adds fields should override this to accept only its own type. equals calls
     * it on the other object, which keeps the comparison symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetBeforeAvgOutputVO;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus its hash, with 43 used for null, so
        // instances equal under equals share a hash. After a few steps the product exceeds the int
        // range and wraps around, which does no harm to hashing.
        final int PRIME = 59;
        int result = 1;
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $worksheetCountAvg = this.getWorksheetCountAvg();
        result = result * PRIME + ($worksheetCountAvg == null ? 43 : $worksheetCountAvg.hashCode());
        final Object $receivingWorksheetCountAvg = this.getReceivingWorksheetCountAvg();
        result = result * PRIME + ($receivingWorksheetCountAvg == null ? 43 : $receivingWorksheetCountAvg.hashCode());
        final Object $responseWorksheetBeforeAvg = this.getResponseWorksheetBeforeAvg();
        result = result * PRIME + ($responseWorksheetBeforeAvg == null ? 43 : $responseWorksheetBeforeAvg.hashCode());
        final Object $executeWorksheetBeforeAvg = this.getExecuteWorksheetBeforeAvg();
        result = result * PRIME + ($executeWorksheetBeforeAvg == null ? 43 : $executeWorksheetBeforeAvg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, since string concatenation converts a null reference
        // that way.
        return "WorksheetBeforeAvgOutputVO(projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", worksheetCountAvg=" + this.getWorksheetCountAvg() + ", receivingWorksheetCountAvg=" + this.getReceivingWorksheetCountAvg() + ", responseWorksheetBeforeAvg=" + this.getResponseWorksheetBeforeAvg() + ", executeWorksheetBeforeAvg=" + this.getExecuteWorksheetBeforeAvg() + ")";
    }
}
