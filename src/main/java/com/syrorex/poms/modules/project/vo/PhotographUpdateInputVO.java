/*
 * Receives an update for one photo setting. Only photographId is marked @NotNull, so any other
 * field may be left out of the request. Unlike the query output, each flag here is a list of
 * integers, so one request can carry several codes for the same item. Bean Validation checks these
 * constraints only when the bean is validated, such as by @Valid on a controller parameter.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.jeecgframework.poi.excel.annotation.Excel;

@Data
public class PhotographUpdateInputVO implements Serializable {

    @ApiModelProperty(value = "拍照ID;业务主键", required = true)
    @NotNull
    private String photographId;

    @Excel(name = "工单类型;11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单", width = 15)
    @ApiModelProperty(value = "工单类型;11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单")
    private String worksheetType;

    @ApiModelProperty(value = "是否创建;0否1是(图库)  2否3是(拍照)")
    private List<Integer> creation;

    @ApiModelProperty(value = "是否到场;0否1是(图库)  2否3是(拍照)")
    private List<Integer> present;

    @ApiModelProperty(value = "是否完成;0否1是(图库)  2否3是(拍照)")
    private List<Integer> finish;

    @ApiModelProperty(value = "是否是一次性完成;0否1是(图库)  2否3是(拍照)")
    private List<Integer> onceFinish;

    @ApiModelProperty(value = "是否有监督记录;0否1是(图库)  2否3是(拍照)")
    private List<Integer> superviseRecord;

    @ApiModelProperty(value = "是否有施工现场;0否1是(图库)  2否3是(拍照)")
    private List<Integer> constructionSite;

    /**
     * Max and Min accept 0 through 100 inclusive, so -1 or 101 fails with the given message, while
     * a null value passes all three constraints.
     */
    @ApiModelProperty(value = "抽检比例;筹建比例，0-100之间的整数")
    @Max(value = 100,message = "最大值是100")
    @Min(value = 0,message = "最小值是0")
    @Digits(integer=3,fraction=2,message = "整数位上限为3位，小数位上限为2位")
    private Integer samplingRatio;

    /**
     * A list, so gallery and photo codes can be sent together, for example [0, 1].
     */
    @ApiModelProperty(value = "拍照类型;0图库   1拍照")
    private List<Integer> photographType;
}
