/*
 * Node of a category tree for select boxes, nested through children; unlike the project tree
 * models, children starts null, not empty.
 */
package com.syrorex.poms.modules.system.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 树形下拉框（分类字典）
 */
@Data
public class TreeSelectModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;

    private String title;

    private String value;

    private String code;

    private String parentId;

    private Boolean isLeaf;

    private List<TreeSelectModel> children;
}
