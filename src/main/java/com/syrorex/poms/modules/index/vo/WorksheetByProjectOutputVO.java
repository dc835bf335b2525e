/*
 * Pairs a project's id and name with that project's worksheet statistics, forming one entry of a
 * per-project breakdown. It implements Serializable without declaring serialVersionUID, so the JVM
 * derives one from the class shape, and a changed class may reject data serialized earlier.
 * Serialization also succeeds only if the nested statistics object is serializable. Equality and
 * hashing cover all three fields through the getters.
 */
package com.syrorex.poms.modules.index.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("项目中的工单分布情况")
public class WorksheetByProjectOutputVO implements Serializable {
    @ApiModelProperty("项目ID")
    private String projectId;

    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * The getter hands out this same reference rather than a copy.
     */
    @ApiModelProperty("每个项目工单分布情况VO")
    private WorksheetStatisticsOutputVO worksheetStatisticsOutputVO;

    public String getProjectId() {
        return this.projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public WorksheetStatisticsOutputVO getWorksheetStatisticsOutputVO() {
        return this.worksheetStatisticsOutputVO;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setWorksheetStatisticsOutputVO(final WorksheetStatisticsOutputVO worksheetStatisticsOutputVO) {
        this.worksheetStatisticsOutputVO = worksheetStatisticsOutputVO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorksheetByProjectOutputVO)) return false;
        final WorksheetByProjectOutputVO other = (WorksheetByProjectOutputVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$worksheetStatisticsOutputVO = this.getWorksheetStatisticsOutputVO();
        final Object other$worksheetStatisticsOutputVO = other.getWorksheetStatisticsOutputVO();
        // The nested object is compared with its own equals, so this entry's equality goes only as
        // deep as that method does.
        if (this$worksheetStatisticsOutputVO == null ? other$worksheetStatisticsOutputVO != null : !this$worksheetStatisticsOutputVO.equals(other$worksheetStatisticsOutputVO))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WorksheetByProjectOutputVO;
    }

    @Override
    public int hashCode() {
        // Combines the three fields as result * 59 plus each hash, using 43 for null; with all
        // fields null this yields 102, then 6061, then 357642. The nested object's own hashCode
        // feeds in, so this hash agrees with equals only if that object's hashCode agrees with its
        // equals.
        final int PRIME = 59;
        int result = 1;
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $worksheetStatisticsOutputVO = this.getWorksheetStatisticsOutputVO();
        result = result * PRIME + ($worksheetStatisticsOutputVO == null ? 43 : $worksheetStatisticsOutputVO.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The nested object is rendered by its own toString inside the parentheses.
        return "WorksheetByProjectOutputVO(projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", worksheetStatisticsOutputVO=" + this.getWorksheetStatisticsOutputVO() + ")";
    }
}
