/*
 * Maps one row of manager_ecology_ops, keyed by project, year, statistics type, worksheet type
 * code and item type. Each row holds twelve monthly values and a yearly total. Each combination of
 * those keys therefore forms one line of a year table, such as the actual worksheet count for
 * corrective maintenance in one year.
 */
package com.syrorex.poms.modules.manager.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 生态化运维数据（归档的历史统计数据、预估的纠正维修数据）
 * 字段与 EcologyOpsVO 同名，二者按名称互相拷贝。
 */
@Data
@TableName("manager_ecology_ops")
@ApiModel(value = "生态化运维数据")
public class ManagerEcologyOps implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "业务主键")
    private String ecologyOpsId;

    @ApiModelProperty(value = "项目ID")
    private String projectId;

    @ApiModelProperty(value = "统计类型 1:预计 2:实际")
    private Integer statisticalType;

    @ApiModelProperty(value = "统计工单类型 00-纠正维修工单 01~05-计划类型 11~16-工单类型 99-合计")
    private String worksheetType;

    /**
     * Decides the unit of the month values: a count for 1, work time for 2 and 3.
     */
    @ApiModelProperty(value = "统计项分类 1:工单数 2:预计工时 3:实际工时")
    private Integer itemType;

    /**
     * A plain year number, used with the month columns instead of date values.
     */
    @ApiModelProperty(value = "年份")
    private Integer statisticalYear;

    /**
     * Monthly values are BigDecimal so work-hour figures with fractions are kept exactly;
     * month01Total to month12Total follow calendar order.
     */
    @ApiModelProperty(value = "1月")
    private BigDecimal month01Total;

    @ApiModelProperty(value = "2月")
    private BigDecimal month02Total;

    @ApiModelProperty(value = "3月")
    private BigDecimal month03Total;

    @ApiModelProperty(value = "4月")
    private BigDecimal month04Total;

    @ApiModelProperty(value = "5月")
    private BigDecimal month05Total;

    @ApiModelProperty(value = "6月")
    private BigDecimal month06Total;

    @ApiModelProperty(value = "7月")
    private BigDecimal month07Total;

    @ApiModelProperty(value = "8月")
    private BigDecimal month08Total;

    @ApiModelProperty(value = "9月")
    private BigDecimal month09Total;

    @ApiModelProperty(value = "10月")
    private BigDecimal month10Total;

    @ApiModelProperty(value = "11月")
    private BigDecimal month11Total;

    @ApiModelProperty(value = "12月")
    private BigDecimal month12Total;

    @ApiModelProperty(value = "年度合计")
    private BigDecimal yearTotal;

    @ApiModelProperty(value = "删除标识;0:否 1:是")
    private Integer delFlag;
}
