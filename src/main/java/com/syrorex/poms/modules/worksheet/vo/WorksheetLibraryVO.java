/*
 * Carries one experience-library entry attached to a worksheet, optionally to one of its detail
 * rows, together with its nested detail entries and attached files, between the service layer, the
 * API and spreadsheet export. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString over every field, so the two lists take part in equality and in the printed form. Only
 * fields marked @Excel become export columns, so the primary key, the worksheet ID and both lists
 * are left out of the sheet. libraryCategory and libraryType are plain integer codes with no check
 * here, so any value, including null, is accepted.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * Description: 工单经验库信息<br>
 */
@ApiModel(value = "工单经验库信息", description = "工单经验库信息")
@Data
public class WorksheetLibraryVO implements Serializable {
    /**
     * Pinned to 1L so serialized instances stay readable across compatible changes; serializing an
     * instance also writes both nested lists, which succeeds only if their elements are themselves
     * serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 业务主键
     */
    @ApiModelProperty(value = "业务主键")
    private String worksheetLibraryId;
    /**
     * 工单ID
     */
    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    /**
     * 工单明细ID
     */
    @Excel(name = "工单明细ID", width = 15)
    @ApiModelProperty(value = "工单明细ID,(条件数据:隶属于工单明细时会用到)")
    private String worksheetDetailId;

    /**
     * 项目经验库ID
     */
    @Excel(name = "项目经验库ID", width = 15)
    @ApiModelProperty(value = "项目经验库ID")
    private String libraryId;

    /**
     * 唯一编码
     */
    @Excel(name = "唯一编码", width = 15)
    @ApiModelProperty(value = "唯一编码")
    private String code;

    /**
     * 经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查
     */
    @Excel(name = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查", width = 15)
    @ApiModelProperty(value = "经验库分类;1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    /**
     * 类型,字典(LIBRARY_TYPE)
     */
    @Excel(name = "类型,字典(LIBRARY_TYPE)", width = 15)
    @ApiModelProperty(value = "类型,字典(LIBRARY_TYPE)")
    private Integer libraryType;

    /**
     * 标题/名称
     */
    @Excel(name = "标题/名称", width = 15)
    @ApiModelProperty(value = "标题/名称")
    private String title;

    /**
     * 内容
     */
    @Excel(name = "内容", width = 15)
    @ApiModelProperty(value = "内容")
    private String content;

    /**
     * 导致的结果
     */
    @Excel(name = "导致的结果", width = 15)
    @ApiModelProperty(value = "导致的结果")
    private String causeResult;

    /**
     * PPE用具
     */
    @Excel(name = "PPE用具", width = 15)
    @ApiModelProperty(value = "PPE用具")
    private String ppe;

    /**
     * 项目ID;为模版时值为0
     */
    @Excel(name = "项目ID;为模版时值为0", width = 15)
    @ApiModelProperty(value = "项目ID;为模版时值为0")
    private String projectId;

    /**
     * 排序
     */
    @Excel(name = "排序", width = 15)
    @ApiModelProperty(value = "排序")
    private Integer sortNo;

    /**
     * 工单-经验库明细信息
     */
    @ApiModelProperty(value = "工单-经验库明细信息")
    private List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList;

    /**
     * 文件列表
     */
    @ApiModelProperty(value = "文件列表")
    private List<ResourceVO> resourceList;
}
