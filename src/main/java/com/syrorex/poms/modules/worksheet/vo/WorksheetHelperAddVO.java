/*
 * Request body for adding helpers to a worksheet, made of one master worksheet user detail ID and
 * a list of HelperVO entries; Lombok generates accessors, equals, hashCode and toString.
 */
package com.syrorex.poms.modules.worksheet.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel(value = "增加协助人", description = "增加协助人")
public class WorksheetHelperAddVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主工单执行人明细ID, 等于0时代表为主执行人，非0时关联主工单执行人")
    private String masterWorksheetUserDetailId;

    @ApiModelProperty("协助人列表")
    private List<HelperVO> helperVOList;
}
