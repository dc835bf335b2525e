/*
 * The serializable result of a device relation query. It bundles lists of devices, spaces,
 * worksheet plans and worksheets into one response, and @Data generates the accessors for each.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("设备关联查询VO")
public class RelationQueryOutputVO implements Serializable {

    /**
     * No field has an initializer, so a list that is never set is null rather than empty.
     */
    @ApiModelProperty("设备集合")
    private List<DeviceBySpaceIdOutputVO> deviceVOList;

    @ApiModelProperty("空间集合")
    private List<SpaceByDeviceOutputVO> spaceVOList;

    @ApiModelProperty("工单计划集合")
    private List<WorksheetPlanByDeviceOutputVO> worksheetPlanVOList;

    @ApiModelProperty("工单集合")
    private List<WorksheetByDeviceOutputVO> worksheetVOList;
}
