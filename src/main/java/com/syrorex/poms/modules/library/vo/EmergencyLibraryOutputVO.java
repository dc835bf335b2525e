/*
 * Response object carrying the identifying and descriptive fields of one emergency-plan library
 * entry. It has the same field set as JSALibraryOutputVO, and Lombok supplies its accessors,
 * equals, hashCode and toString.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 危险源类别库模板涉及的应急预案模板
 */
@Data
@ApiModel(value = "应急预案模板VO")
public class EmergencyLibraryOutputVO implements Serializable {

    @ApiModelProperty("业务主键")
    private String libraryId;

    @ApiModelProperty("唯一编码")
    private String code;

    @ApiModelProperty("经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @ApiModelProperty("标题/名称")
    private String title;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("导致的结果")
    private String causeResult;

    @ApiModelProperty("PPE用具")
    private String ppe;
}
