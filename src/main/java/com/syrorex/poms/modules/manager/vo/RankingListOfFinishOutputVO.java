/*
 * A serializable row for a worksheet completion ranking. It pairs an executing user's ID and name
 * with that user's total worksheet count.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述： 工单完成排行榜
 **/

@Data
@ApiModel("工单完成排行榜")
public class RankingListOfFinishOutputVO implements Serializable {

    @ApiModelProperty("UUID")
    private String personnerEfficacyId;

    @ApiModelProperty("执行人用户ID")
    private String userId;

    @ApiModelProperty("执行人用户姓名")
    private String realName;

    /**
     * This is a boxed Integer, so an unset count stays null instead of defaulting to 0.
     */
    @ApiModelProperty("工单总数")
    private Integer totalWorksheetCount;
}
