/*
 * Row bean for the spreadsheet export of spaces. Lombok generates the accessors. Each of the four
 * @Excel fields becomes a sheet column, 15 wide, headed by its name. The four level ids have no
 * @Excel and are not written as columns.
 */
package com.syrorex.poms.modules.project.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.jeecgframework.poi.excel.annotation.Excel;

@ApiModel("导出空间实体")
@Data
public class SapceExport {
    /**
     * 区域划分
     */
    @ApiModelProperty("区域划分")
    @Excel(name = "区域划分", width = 15)
    private String regionalism;

    /**
     * 建筑名称
     */
    @ApiModelProperty("建筑名称")
    @Excel(name = "建筑名称", width = 15)
    private String architectureName;

    /**
     * 建筑楼层
     */
    @ApiModelProperty("建筑楼层")
    @Excel(name = "建筑楼层", width = 15)
    private String architectureFloor;

    /**
     * 房间名称及编号
     */
    @ApiModelProperty("房间名称及编号")
    @Excel(name = "房间名称及编号", width = 15)
    private String roomNo;

    /**
     * The ids of the first to fourth space levels sit beside the four named columns and are not
     * exported.
     */
    @ApiModelProperty(name = "一级空间id")
    private String s1SpaceId;

    @ApiModelProperty(name = "二级空间id")
    private String s2SpaceId;

    @ApiModelProperty(name = "三级空间id")
    private String s3SpaceId;

    @ApiModelProperty(name = "四级空间id")
    private String s4SpaceId;



}
