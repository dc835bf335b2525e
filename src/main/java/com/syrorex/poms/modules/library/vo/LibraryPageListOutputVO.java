/*
 * A serializable result row for paged experience-library queries. Lombok's @Data generates its
 * accessors, and Swagger annotations document each field in the API description. Besides the flat
 * library fields, it nests lists of detail rows, related JSA and emergency-plan templates, and
 * resources.
 */
package com.syrorex.poms.modules.library.vo;

import com.syrorex.poms.modules.project.vo.ResouceOutputVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 经验库分页查询返回VO
 * </p>
 */

@ApiModel(value = "分页查询回显对象DTO")
@Data
@ToString(callSuper = true)
public class LibraryPageListOutputVO implements Serializable {

  /**
   * 无参构造函数
   */
  public LibraryPageListOutputVO() {}

  @ApiModelProperty( value = "业务主键" )
  private String libraryId;

  @ApiModelProperty( value = "唯一编码" )
  private String code;

  /**
   * Codes 1 to 7 select the library kind, for example 4 for JSA and 6 for hazard sources.
   */
  @ApiModelProperty( value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查" )
  private Integer libraryCategory;

  @ApiModelProperty( value = "类型,字典(LIBRARY_TYPE)" )
  private Integer libraryType;

  @ApiModelProperty( value = "标题/名称" )
  private String title;

  /**
   * Measured in seconds, so a value of 5400 means one and a half hours.
   */
  @ApiModelProperty( value = "预估工时 单位：秒" )
  private Integer prediceHour;

  @ApiModelProperty( value = "内容" )
  private String content;

  @ApiModelProperty( value = "导致的结果" )
  private String causeResult;

  @ApiModelProperty( value = "PPE用具" )
  private String ppe;

  /**
   * Decides how referId is read.
   */
  @ApiModelProperty( value = "空间设备类型;0空间，1设备，2作业" )
  private Integer referType;

  /**
   * A referType of 0 means a space ID and 1 means an equipment type ID. No meaning is documented
   * for 2.
   */
  @ApiModelProperty( value = "相关ID,如果类别为0时为空间ID，类别为1时为设备类型ID")
  private String referId;

  /**
   * The value is "0" when the row is a template rather than project data.
   */
  @ApiModelProperty( value = "项目ID;为模版时值为0" )
  private String projectId;

  @ApiModelProperty( value = "删除标识;0:否 1:是" )
  private Integer delFlag;

  @ApiModelProperty( value = "排序" )
  private Integer sortNo;

  @ApiModelProperty( value = "工作管理程序名称")
  private String jsaName;

  /**
   * Paired with jsaName.
   */
  @ApiModelProperty( value = "工作管理程序Id")
  private String jLibraryReferId;

  @ApiModelProperty( value = "应急预案名称")
  private String energencyName;

  /**
   * Paired with energencyName.
   */
  @ApiModelProperty( value = "应急预案Id")
  private String eLibraryReferId;

  /**
   * 专业/设备类型ID
   */
  @ApiModelProperty(value = "专业/设备类型ID")
  private String categoryId;

  /**
   * 专业/设备类型名称
   */
  @ApiModelProperty(value = "专业/设备类型名称")
  private String categoryName;

  @ApiModelProperty(value = "专业ID")
  private String professionId;

  @ApiModelProperty(value = "专业名称")
  private String professionName;

  @ApiModelProperty(value = "分页显示经验库明细DTO")
  private List<LibraryDetailPageListOutputVO> libraryDetailPageListDTOList;

  /**
   * Filled for hazard-source category templates.
   */
  @ApiModelProperty( value = "危险源类别库模板涉及的JSA作业模板" )
  private List<JSALibraryOutputVO> jsaLibraryOutputVOList;

  @ApiModelProperty( value = "危险源类别库模板涉及的应急预案模板" )
  private List<EmergencyLibraryOutputVO> emergencyLibraryOutputVOList;

  @ApiModelProperty( value = "资源详情" )
  private List<ResouceOutputVO> resouceOutputVOList;
}
