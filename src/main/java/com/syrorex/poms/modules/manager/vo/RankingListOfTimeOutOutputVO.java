/*
 * A serializable row for an overdue ranking. It gives one executing user's ID and name with the
 * count of that user's overdue worksheets.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述： 逾期排行榜
 **/
@Data
@ApiModel("逾期排行榜")
public class RankingListOfTimeOutOutputVO implements Serializable {

    @ApiModelProperty("UUID")
    private String personnerEfficacyId;

    @ApiModelProperty("执行人用户ID")
    private String userId;

    @ApiModelProperty("执行人用户姓名")
    private String realName;

    /**
     * This is a boxed Integer, so an unset count stays null instead of 0.
     */
    @ApiModelProperty("逾期工单数")
    private Integer overDueWorksheetCount;

}
