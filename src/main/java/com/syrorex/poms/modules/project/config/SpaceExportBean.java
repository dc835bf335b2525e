/*
 * Holds the sheet name and four location column headings for a space export; these columns match
 * the location fields of the device export bean, with the same labels. Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.syrorex.poms.modules.project.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel(value = "导出空间实体")
public class SpaceExportBean {

    @ApiModelProperty(value = "工作表名称")
    private String sheetName;

    @ApiModelProperty(value = "区域划分")
    private String regionalism;

    @ApiModelProperty(value = "建筑名称")
    private String architectureName;

    @ApiModelProperty(value = "建筑楼层")
    private String architectureFloor;

    @ApiModelProperty(value = "房间名称及编号")
    private String roomNo;

    /**
     * Parameters follow field declaration order, with sheetName first.
     */
    public SpaceExportBean(String sheetName, String regionalism, String architectureName,
                           String architectureFloor, String roomNo) {
        this.sheetName = sheetName;
        this.regionalism = regionalism;
        this.architectureName = architectureName;
        this.architectureFloor = architectureFloor;
        this.roomNo = roomNo;
    }
}
