/*
 * Meter page-query filters; the Lombok constructor takes projectId, categoryId and keyword in that
 * field order.
 */
package com.syrorex.poms.modules.project.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 表具分页查询条件
 */
@Data
@AllArgsConstructor
public class QueryMeterByPagePO {

    private String projectId;

    private String categoryId;

    private String keyword;
}
