/*
 * Carries one photo setting back to API callers as a Lombok bean with generated getters, setters,
 * equals, hashCode and toString. Swagger reads the annotations to document each field. Each flag
 * field uses one code scheme: the value gives both the yes/no answer and whether it applies to the
 * gallery or to taking a photo.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "拍照设置VO")
public class PhotographQueryOutputVO implements Serializable {

    @ApiModelProperty(value = "拍照ID;业务主键")
    private String photographId;

    @ApiModelProperty(value = "工单类型;11-日常运行工单 12-预防性保养工单 13-安全与防护工单 14-施工与管理工单 15-能源管理工单, 16-纠正维修工单")
    private String worksheetType;

    /**
     * As a boxed Integer, each flag may be null, which falls outside the four codes 0 to 3.
     */
    @ApiModelProperty(value = "是否创建;0否1是(图库)  2否3是(拍照)")
    private Integer creation;

    @ApiModelProperty(value = "是否到场;0否1是(图库)  2否3是(拍照)")
    private Integer present;

    @ApiModelProperty(value = "是否完成;0否1是(图库)  2否3是(拍照)")
    private Integer finish;

    @ApiModelProperty(value = "是否是一次性完成;0否1是(图库)  2否3是(拍照)")
    private Integer onceFinish;

    @ApiModelProperty(value = "是否有监督记录;0否1是(图库)  2否3是(拍照)")
    private Integer superviseRecord;

    @ApiModelProperty(value = "是否有施工现场;0否1是(图库)  2否3是(拍照)")
    private Integer constructionSite;

    /**
     * Whole-number percentage; 25 means one item in four is sampled.
     */
    @ApiModelProperty(value = "抽检比例;筹建比例，0-100之间的整数")
    private Integer samplingRatio;

    @ApiModelProperty(value = "拍照类型;0图库   1拍照")
    private Integer photographType;
}
