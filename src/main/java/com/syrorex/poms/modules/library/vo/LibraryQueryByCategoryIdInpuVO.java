/*
 * Request object for listing library entries of one category, optionally narrowed by project and
 * by reference type; Lombok generates its accessors.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 通过分类查询经验库/模板的条件VO
 */
@Data
@ApiModel(value = "通过分类查询经验库/模板VO")
public class LibraryQueryByCategoryIdInpuVO implements Serializable {

    @ApiModelProperty(value = "项目ID;为模版时值为0，不传入时为当前登录项目")
    private String projectId;

    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查", required = true)
    private Integer libraryCategory;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;
}
