/*
 * Returns the same three meter fields that the add and update inputs accept, with matching names
 * and types; the range is text and carries no numeric bounds.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * ClassName: MeterExdOutputVO
 * Description: 表具拓展表
 */
@ApiModel("表具拓展表")
@Data
@ToString(callSuper = true)
public class MeterExdOutputVO implements Serializable {

	@ApiModelProperty("规格型号")
	private String specification;

	@ApiModelProperty("生产厂家")
	private String factory;

	@ApiModelProperty("表具量程")
	private String meterRange;
}
