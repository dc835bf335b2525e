/*
 * Carries the same nine device fields as the output form, but as request input for an update; with
 * @Data each field is settable and stays null when a client omits it.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * ClassName: DeviceExdUpdateInputVO
 * Description: 设备其他信息
 */
@ApiModel("修改设备其他信息")
@Data
@ToString(callSuper = true)
public class DeviceExdUpdateInputVO implements Serializable {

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

	@ApiModelProperty("启用日期")
	private String startDate;

	@ApiModelProperty("生产日期")
	private String productionDate;

	/**
	 * Swagger documents 0 as no and 1 as yes, yet any Integer or null fits this field.
	 */
	@ApiModelProperty("是否是特种设备 0否1是")
	private Integer specialDeviceFlag;
}
