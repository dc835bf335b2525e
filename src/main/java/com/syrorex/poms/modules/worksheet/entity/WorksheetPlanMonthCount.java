/*
 * Maps a row of worksheet_plan_month_count through MyBatis-Plus: a plan id key plus twelve
 * BigDecimal fields, month01Total to month12Total. Lombok supplies the accessors, and the setters
 * return this so they can be chained.
 */
package com.syrorex.poms.modules.worksheet.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@TableName("worksheet_plan_month_count")
@Accessors(chain = true)
public class WorksheetPlanMonthCount implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * IdType.INPUT means MyBatis-Plus generates no key, so the caller must set this id before
     * inserting.
     */
    @TableId(type = IdType.INPUT)
    private String worksheetPlanId;

    private BigDecimal month01Total;

    private BigDecimal month02Total;

    private BigDecimal month03Total;

    private BigDecimal month04Total;

    private BigDecimal month05Total;

    private BigDecimal month06Total;

    private BigDecimal month07Total;

    private BigDecimal month08Total;

    private BigDecimal month09Total;

    private BigDecimal month10Total;

    private BigDecimal month11Total;

    private BigDecimal month12Total;
}
