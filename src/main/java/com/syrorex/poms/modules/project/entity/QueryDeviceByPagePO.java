/*
 * Paged device query criteria: a project id, a keyword, and lists of space and category ids.
 */
package com.syrorex.poms.modules.project.entity;

import java.util.List;

import lombok.Data;

@Data
public class QueryDeviceByPagePO {

    private String projectId;

    private String keyword;

    private List<String> spaceIds;

    private List<String> categoryIds;
}
