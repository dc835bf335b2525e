/*
 * Cost-centre page-query filter holding only the project ID, set through the constructor.
 */
package com.syrorex.poms.modules.project.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 成本中心分页查询条件
 */
@Data
@AllArgsConstructor
public class QueryCostByPagePO {

    private String projectId;
}
