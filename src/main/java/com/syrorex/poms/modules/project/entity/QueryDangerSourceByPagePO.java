/*
 * Danger-source page-query filters; the Lombok constructor takes projectId then keyword, in field
 * order.
 */
package com.syrorex.poms.modules.project.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 危险源辨识分页查询条件
 */
@Data
@AllArgsConstructor
public class QueryDangerSourceByPagePO {

    private String projectId;

    private String keyword;
}
