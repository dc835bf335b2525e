/*
 * Device search criteria for the app: a keyword plus lists of space and category ids to filter by.
 */
package com.syrorex.poms.modules.project.entity;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

@Data
@ApiModel(value = "app端设备查询PO")
public class QueryDeviceAppPO {

    private String keyword;

    private List<String> spaceIds;

    private List<String> categoryIds;
}
