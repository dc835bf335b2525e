/*
 * A serializable row for an estimated man-hour ranking. It gives one executing user's ID and name
 * with that user's total estimated and actual worksheet time.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 描述： 预估工时排行榜
 **/
@Data
@ApiModel("预估工时排行榜")
public class RankingListOfPredictManHourOutputVO implements Serializable {

    @ApiModelProperty("UUID")
    private String personnerEfficacyId;

    @ApiModelProperty("执行人用户ID")
    private String userId;

    @ApiModelProperty("执行人用户姓名")
    private String realName;

    /**
     * This is a primitive double, so it defaults to 0 rather than null. The value is in seconds,
     * so 3600 means one hour.
     */
    @ApiModelProperty("工单总预估工时，单位秒")
    private double totalPredictManHour;

    @ApiModelProperty("工单总实际工时，单位秒")
    private double totalActualManHour;
}
