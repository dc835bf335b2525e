/*
 * Carries one experience-library entry attached to a device or space, serializable for transport,
 * with Lombok generating accessors, equality and string form. The two list fields nest the JSA job
 * templates and emergency plan templates linked to this hazard entry.
 */
package com.syrorex.poms.modules.library.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 设备/空间携带的LibraryDangersVO
 *
 */
@Data
@ApiModel(value = "设备/空间携带的LibraryDangersVO")
public class LibraryDangersOutputVO  implements Serializable {

    @ApiModelProperty("业务主键")
    private String libraryId;

    @ApiModelProperty("唯一编码")
    private String code;

    /**
     * Held as an Integer rather than int, so a category that is not set stays null instead of
     * reading as zero.
     */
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

    @ApiModelProperty("危险源类别库模板涉及的JSA作业模板")
    private List<JSALibraryOutputVO> jsaLibraryOutputVOList;

    @ApiModelProperty("危险源类别库模板涉及的应急预案模板")
    private List<EmergencyLibraryOutputVO> emergencyLibraryOutputVOList;


}
