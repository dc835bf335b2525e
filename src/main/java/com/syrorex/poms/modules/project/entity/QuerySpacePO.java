/*
 * One space-tree query row with parent links, level, category and sort order, but without the
 * project, delete-flag or audit columns of the Space entity.
 */
package com.syrorex.poms.modules.project.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 空间树查询结果行
 */
@Data
public class QuerySpacePO implements Serializable {

    private String spaceId;

    private String parentId;

    private String parentIds;

    private String name;

    private String code;

    private Integer level;

    private String category;

    private Integer sortNo;
}
