/*
 * Request body for changing a meter's extended details, with the same three string fields; it
 * lacks @ToString(callSuper = true), so the toString from @Data lists only these fields.
 */
package com.syrorex.poms.modules.project.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * ClassName: MeterExdUpdateInputVO
 * Description: 修改表具拓展信息
 */
@ApiModel("修改表具拓展VO")
@Data
public class MeterExdUpdateInputVO implements Serializable {
	@ApiModelProperty("规格型号")
	private String specification;

	@ApiModelProperty("生产厂家")
	private String factory;

	@ApiModelProperty("表具量程")
	private String meterRange;
}
