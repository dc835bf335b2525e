/*
 * Holds the request body for creating a library entry or template, including its detail items,
 * related sub-library IDs and resources. Lombok @Data generates the accessors, and Swagger
 * annotations document each field.
 */
package com.syrorex.poms.modules.library.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel(value = "添加经验库、模板VO")
public class LibraryAddInputVO implements Serializable {

    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查",required = true)
    @NotNull
    private Integer libraryCategory;

    @ApiModelProperty(value = "项目ID;为模版时必须传入，并且值为0；经验库时，可以不传入",required = true )
    private String projectId ;

    @ApiModelProperty(value = "经验库/模板名称",required = true)
    @NotNull
    private String title ;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业" , required = true)
    private Integer referType ;

    @ApiModelProperty(value = "相关ID,如果类别为0时为空间ID，类别为1时为设备类型ID[不是设备ID]")
    private String referId ;

    @ApiModelProperty(value = "经验库/模板内容")
    private String content ;

    /**
     * The value is in seconds, so an estimate of 1.5 hours is sent as 5400.
     */
    @ApiModelProperty(value = "预估工时 单位：秒")
    private Integer prediceHour ;

    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType ;

    @ApiModelProperty(value = "导致的结果")
    private String causeResult;

    @ApiModelProperty(value = "PPE用具")
    private String ppe ;

    /**
     * Detail items are sent in the same request as the parent entry.
     */
    @ApiModelProperty(value = "经验/模板详情VO")
    List<LibraryDetailAddInputVO> libraryDetailAddInputVOList ;

    @ApiModelProperty(value = "添加危险源类别库时，关联的JSA作业ID、应急预案ID，按顺序放入")
    List<String> subLibraryId ;

    @ApiModelProperty(value = "相关资源list")
    private List<ResourceVO> resourceVOList;
}
