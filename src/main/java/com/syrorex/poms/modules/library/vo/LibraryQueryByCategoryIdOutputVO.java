/*
 * Response row for the by-category library listing. It carries the entry's key, code, title,
 * category and type, the space, device type or job it refers to, its content, and the estimated
 * work time in seconds, for example 1800 for half an hour.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 通过分类查询经验库/模板的返回VO
 */
@Data
@ApiModel(value = "通过分类查询经验库/模板返回VO")
public class LibraryQueryByCategoryIdOutputVO implements Serializable {

    @ApiModelProperty(value = "业务主键")
    private String libraryId;

    @ApiModelProperty(value = "唯一编码")
    private String code;

    @ApiModelProperty(value = "标题/名称")
    private String title;

    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;

    @ApiModelProperty(value = "相关ID")
    private String referId;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "预估工时 单位：秒")
    private Integer prediceHour;
}
