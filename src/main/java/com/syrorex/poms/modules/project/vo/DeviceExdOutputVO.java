/*
 * Holds extended device details sent back by the API, with every field a string except one flag.
 * Lombok @Data generates the accessors, equals and hashCode, and each Swagger annotation gives the
 * field its label in the API docs.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * ClassName: DeviceExdOutputVO
 * Description: 设备扩展信息
 */
@ApiModel("设备其他信息")
@Data
@ToString(callSuper = true)
public class DeviceExdOutputVO implements Serializable {

	@ApiModelProperty("规格型号")
	private String specification;

	@ApiModelProperty("主要参数")
	private String parameter;

	@ApiModelProperty("设备状态")
	private String deviceStatus;

	@ApiModelProperty("生产厂家")
	private String factory;

	@ApiModelProperty("出厂编号")
	private String factoryNumber;

	@ApiModelProperty("固定资产编号")
	private String assetNumber;

	/**
	 * Dates are kept as free text, so no format or ordering is checked here.
	 */
	@ApiModelProperty("启用日期")
	private String startDate;

	@ApiModelProperty("生产日期")
	private String productionDate;

	@ApiModelProperty("是否是特种设备 0否1是")
	private Integer specialDeviceFlag;

}
