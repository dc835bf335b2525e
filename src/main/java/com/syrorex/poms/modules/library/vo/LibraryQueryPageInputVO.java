/*
 * Request object for a paged library search, filtered by project, category, type and reference,
 * with a keyword matched against title or code.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 经验库分页查询条件VO
 */
@Data
@ApiModel(value = "经验库分页查询条件VO")
public class LibraryQueryPageInputVO implements Serializable {

    /**
     * Defaults to the first page when the client omits it.
     */
    @ApiModelProperty(value = "当前页")
    private Integer pageNo = 1;

    /**
     * Ten rows per page unless the client sends a size.
     */
    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "项目ID;为模版时值为0，不传入时为当前登录项目")
    private String projectId;

    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;

    @ApiModelProperty(value = "相关ID,如果类别为0时为空间ID，类别为1时为设备类型ID")
    private String referId;

    @ApiModelProperty(value = "搜索关键字（标题/编码）")
    private String keyword;
}
