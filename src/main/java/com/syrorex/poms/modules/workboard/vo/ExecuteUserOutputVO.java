/*
 * Holds one executor and their skill label as an element of
 * AbnormityBoardOutputVO.executeUserList. Lombok @Data supplies the accessors and value equality,
 * and the class is Serializable.
 */
package com.syrorex.poms.modules.workboard.vo;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.io.Serializable;

import lombok.Data;

/**
 * Description: 执行人VO
 */
@Data
@ApiOperation(value = "执行人VO")
public class ExecuteUserOutputVO implements Serializable {

    @ApiModelProperty(value = "工单执行人明细ID")
    private String worksheetUserDetailId;

    @ApiModelProperty(value = "执行人姓名")
    private String executeUserName;

    @ApiModelProperty(value = "能力标签ID")
    private String skillId;

    @ApiModelProperty(value = "能力标签名称")
    private String skillName;

}
