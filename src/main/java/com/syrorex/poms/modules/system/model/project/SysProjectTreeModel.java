/*
 * Tree node built from a SysProject row. parentId carries the link that lets nodes be nested under
 * children.
 */
package com.syrorex.poms.modules.system.model.project;

import com.syrorex.poms.modules.system.entity.SysProject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 项目表 存储树结构数据的实体类
 * </p>
 */
@Data
public class SysProjectTreeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 项目id */
    private String id;

    /** 父级项目id */
    private String parentId;

    /** 项目名称 */
    private String title;

    /** 项目编码 */
    private String projectCode;

    /** 机构编码 */
    private String orgCode;

    /** 是否叶子节点 */
    private Boolean isLeaf;

    private List<SysProjectTreeModel> children = new ArrayList<>();

    public SysProjectTreeModel() {
    }

    /**
     * Copies five fields. isLeaf is not set and stays null, and children stays the empty list, so
     * both are filled when the tree is assembled.
     */
    public SysProjectTreeModel(SysProject project) {
        this.id = project.getProjectId();
        this.parentId = project.getParentId();
        this.title = project.getProjectName();
        this.projectCode = project.getProjectCode();
        this.orgCode = project.getOrgCode();
    }
}
