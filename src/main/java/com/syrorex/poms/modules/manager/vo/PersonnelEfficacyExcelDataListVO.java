/*
 * Holds the data gathered for a personnel efficacy export: a ranked list of per-person efficacy
 * rows and two maps, each keyed by a string, whose values are lists of worksheet rows. Lombok
 * @Data generates the accessors.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
@ApiModel("人员工效导出列表")
public class PersonnelEfficacyExcelDataListVO {

    @ApiModelProperty("人员工效排名列表")
    private List<PersonnelEfficacyOutputVO> personnelEfficacyList;

    @ApiModelProperty("人员逾期工单列表")
    private Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> timeOutWorksheetList;

    @ApiModelProperty("人员逾期工单列表")
    Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> deviationWorksheetList;
}
