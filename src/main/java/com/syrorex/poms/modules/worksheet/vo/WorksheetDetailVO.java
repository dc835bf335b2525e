/*
 * Carries one work-order detail row, describing a space or a device to be handled, between the
 * service layer, the API and spreadsheet export. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, so the class holds no logic of its own, and the Swagger
 * annotations only describe fields in the API docs. Nested members bring along attached files,
 * meter readings and a library object, so one instance can carry the whole detail view.
 */
package com.syrorex.poms.modules.worksheet.vo;

import com.syrorex.poms.modules.system.vo.ResourceVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

@Data
@ApiModel(value = "工单明细", description = "工单明细")
public class WorksheetDetailVO implements Serializable {
    /**
     * Held fixed so that Java serialization still accepts instances written before fields were
     * added; a changed field type can still fail on read.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "工单明细ID")
    private String worksheetDetailId;

    @ApiModelProperty(value = "工单ID")
    private String worksheetId;

    /**
     * Kept as a string code, so callers compare against "1" for a space and "2" for a device
     * rather than against numbers.
     */
    @ApiModelProperty(value = "明细类型 1:空间 2:设备")
    private String detailType;

    @ApiModelProperty(value = "执行人明细ID")
    private String worksheetUserDetailId;

    /**
     * 设备/空间名称
     */
    @ApiModelProperty(value = "设备/空间名称")
    private String detailName;

    /**
     * 设备专业
     */
    @ApiModelProperty(value = "设备专业")
    private String subjectName;

    /**
     * 设备类型ID
     */
    @ApiModelProperty(value = "设备类型ID")
    private String categoryId;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    private String categoryName;

    @ApiModelProperty(value = "内容")
    @Excel(name = "内容", width = 15)
    private String content;

    /**
     * 设备/空间编号
     */
    @ApiModelProperty(value = "设备/空间编号")
    private String markNo;

    /**
     * 设备/空间位置ID
     */
    @ApiModelProperty(value = "设备/空间位置ID")
    private String locationId;

    /**
     * 空间位置ID
     */
    @ApiModelProperty(value = "空间位置ID")
    private String spaceId;

    /**
     * 设备位置/空间位置
     */
    @ApiModelProperty(value = "设备位置/空间位置")
    private String location;

    /**
     * 经验库ID
     */
    @ApiModelProperty(value = "经验库ID")
    private String libraryId;

    /**
     * 经验库名称
     */
    @ApiModelProperty(value = "经验库名称")
    private String libraryName;

    /**
     * 二维码
     */
    @ApiModelProperty(value = "二维码")
    private String code;

    /**
     * 是否拍照;0:否 1:是;
     */
    @ApiModelProperty(value = "是否拍照;0:否 1:是")
    private Integer isPhotograph;

    /**
     * 是否扫码;0:否 1:是;
     */
    @ApiModelProperty(value = "是否扫码;0:否 1:是")
    private Integer isScan;


    /**
     * 完成度
     */
    @ApiModelProperty(value = "完成度")
    private BigDecimal finishPercent;

    /**
     * 是否第一次提交;0:否 1:是;
     */
    @ApiModelProperty(value = "是否第一次提交;0:否 1:是")
    private Integer isFirstSumit;

    /**
     * 是否异常;0:否 1:是;
     */
    @ApiModelProperty(value = "是否异常;0:否 1:是")
    private Integer warning;

    /**
     * 应用场景
     */
    @ApiModelProperty(value = "应用场景")
    private String applicationSence;


    /**
     * 最后操作人ID
     */
    @ApiModelProperty(value = "最后操作人ID")
    private String lastOperatorId;

    /**
     * 最后操作人姓名
     */
    @ApiModelProperty(value = "最后操作人姓名")
    private String lastOperatorName;


    /**
     * 最后操作时间，如最后巡检时间
     */
    @ApiModelProperty(value = "最后操作时间，如最后巡检时间")
    private Date lastOperateTime;

    /**
     * 实际用时
     */
    @ApiModelProperty(value = "实际用时")
    private Long finishActualTime;

    /**
     * 顺序
     */
    @ApiModelProperty(value = "顺序")
    private Integer sortNo;

    /**
     * Defaults to null, like the other nested members, until a caller fills it; code reading it
     * must allow for that.
     */
    @ApiModelProperty(value = "文件列表")
    private List<ResourceVO> resourceList;

    private String urls;

    private String importBy;

    /**
     * 抄表信息(能源专业)
     */
    @ApiModelProperty(value = "抄表信息(能源专业)")
    private List<WorksheetDetailMeterVO> worksheetDetailMeterVOList;

    /**
     * 工单明细经验库对象
     */
    @ApiModelProperty(value = "工单明细经验库对象")
    private WorksheetLibraryVO worksheetLibraryVO;

}
