/*
 * Checklist page-query filters, built by the Lombok constructor in field order: projectId,
 * categoryId, keyword.
 */
package com.syrorex.poms.modules.project.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 清单分页查询条件
 */
@Data
@AllArgsConstructor
public class QueryCheckListByPagePO {

    private String projectId;

    private String categoryId;

    private String keyword;
}
