/*
 * Request object for editing a library entry. It carries the entry's own fields, the replacement
 * list of detail rows and related resources. It also holds paired new and previous IDs for the
 * linked JSA and emergency-plan entries.
 */
package com.syrorex.poms.modules.library.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 修改经验库、模板VO
 */
@Data
@ApiModel(value = "修改经验库、模板VO")
public class LibraryUpdateVO implements Serializable {

    /**
     * The only field marked required; it identifies the row to change.
     */
    @ApiModelProperty(value = "业务主键", required = true)
    private String libraryId;

    @ApiModelProperty(value = "唯一编码")
    private String code;

    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @ApiModelProperty(value = "项目ID;为模版时值为0")
    private String projectId;

    @ApiModelProperty(value = "经验库/模板名称")
    private String title;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;

    @ApiModelProperty(value = "相关ID,如果类别为0时为空间ID，类别为1时为设备类型ID[不是设备ID]")
    private String referId;

    @ApiModelProperty(value = "经验库/模板内容")
    private String content;

    @ApiModelProperty(value = "预估工时 单位：秒")
    private Integer prediceHour;

    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;

    @ApiModelProperty(value = "导致的结果")
    private String causeResult;

    @ApiModelProperty(value = "PPE用具")
    private String ppe;

    @ApiModelProperty(value = "排序")
    private Integer sortNo;

    @ApiModelProperty(value = "经验/模板详情VO")
    private List<LibraryDetailUpdateInputVO> libraryDetailUpdateInputVOList;

    /**
     * Sent together with oldJsaLibraryId, so comparing the two shows whether the JSA link was
     * kept, replaced or added.
     */
    @ApiModelProperty(value = "新关联的JSA库ID")
    private String jsaLibraryId;

    @ApiModelProperty(value = "原关联的JSA库ID")
    private String oldJsaLibraryId;

    /**
     * Paired with oldEmergencyLibraryId in the same way as the JSA pair.
     */
    @ApiModelProperty(value = "新关联的应急预案库ID")
    private String emergencyLibraryId;

    @ApiModelProperty(value = "原关联的应急预案库ID")
    private String oldEmergencyLibraryId;

    @ApiModelProperty(value = "相关资源list")
    private List<ResourceVO> resourceVOList;
}
