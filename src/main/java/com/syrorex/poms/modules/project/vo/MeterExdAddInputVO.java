/*
 * Request body for adding a meter's extended details: specification, manufacturer and range, all
 * plain strings with Lombok-generated accessors and no validation annotations.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * ClassName: MeterExdAddInputVO
 * Description: 添加表具拓展VO
 */
@ApiModel("添加表具拓展VO")
@Data
@ToString(callSuper = true)
public class MeterExdAddInputVO implements Serializable {

	@ApiModelProperty("规格型号")
	private String specification;

	@ApiModelProperty("生产厂家")
	private String factory;

	@ApiModelProperty("表具量程")
	private String meterRange;

}
