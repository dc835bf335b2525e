/*
 * Holds one row of yearly operations statistics. The four key fields identify which figure is
 * counted: expected or actual, work sheet type, item such as count or hours, and year. The
 * thirteen BigDecimal fields carry the twelve monthly values and an annual total. Lombok @Data
 * supplies accessors, equals, hashCode and toString, and the Swagger annotations describe the
 * fields in the generated API model.
 */
package com.syrorex.poms.modules.manager.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@ApiModel(value = "生态化运维数据")
@Data
public class EcologyOpsVO implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * 统计类型 1:预计 2:实际
   */
  @ApiModelProperty(value = "统计类型 1:预计 2:实际")
  private Integer statisticalType;

  /**
   * 统计工单类型 00-纠正维修工单 01-日常运行工单 02-预防性保养工单 03-安全与防护工单 04-施工与管理工单 05-能源管理工单
   * 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 5-能源管理工单, 16-纠正维修工单
   */
  @ApiModelProperty(value = "统计工单类型 00-纠正维修工单 01-日常运行工单 02-预防性保养工单 03-安全与防护工单 04-施工与管理工单 05-能源管理工单"
      + " 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 5-能源管理工单, 16-纠正维修工单")
  private String worksheetType;
  /**
   * 统计项分类 1:工单数 2:预计工时 3:实际工时
   */
  @ApiModelProperty(value = "统计项分类 1:工单数 2:预计工时 3:实际工时")
  private Integer itemType;
  /**
   * 年份
   */
  @ApiModelProperty(value = "年份")
  private Integer statisticalYear;
  /**
   * 1月
   */
  @ApiModelProperty(value = "1月")
  private BigDecimal month01Total;

  /**
   * 2月
   */
  @ApiModelProperty(value = "2月")
  private BigDecimal month02Total;

  /**
   * 3月
   */
  @ApiModelProperty(value = "3月")
  private BigDecimal month03Total;

  /**
   * 4月
   */
  @ApiModelProperty(value = "4月")
  private BigDecimal month04Total;

  /**
   * 5月
   */
  @ApiModelProperty(value = "5月")
  private BigDecimal month05Total;

  /**
   * 6月
   */
  @ApiModelProperty(value = "6月")
  private BigDecimal month06Total;

  /**
   * 7月
   */
  @ApiModelProperty(value = "7月")
  private BigDecimal month07Total;

  /**
   * 8月
   */
  @ApiModelProperty(value = "8月")
  private BigDecimal month08Total;

  /**
   * 9月
   */
  @ApiModelProperty(value = "9月")
  private BigDecimal month09Total;

  /**
   * 10月
   */
  @ApiModelProperty(value = "10月")
  private BigDecimal month10Total;
  /**
   * 11月
   */
  @ApiModelProperty(value = "11月")
  private BigDecimal month11Total;
  /**
   * 12月
   */
  @ApiModelProperty(value = "12月")
  private BigDecimal month12Total;
  /**
   * 年度合计
   */
  @ApiModelProperty(value = "年度合计")
  private BigDecimal yearTotal;

  /**
   * Sets only the key fields; all month totals and yearTotal stay null until set, and nothing in
   * this class derives yearTotal from the months.
   */
  public EcologyOpsVO(Integer statisticalType, String worksheetType, Integer itemType,
      Integer statisticalYear) {
    this.statisticalType = statisticalType;
    this.worksheetType = worksheetType;
    this.itemType = itemType;
    this.statisticalYear = statisticalYear;
  }

  /**
   * Declared explicitly because the four-argument constructor removes Java's implicit no-argument
   * one, so an empty instance can still be created and then filled through setters.
   */
  public EcologyOpsVO() {
    super();
  }
}
