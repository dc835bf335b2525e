/*
 * Reduces a project to key, value and title for a tree select, with both key and value holding the
 * project id.
 */
package com.syrorex.poms.modules.system.model.project;

import com.syrorex.poms.modules.system.entity.SysProject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 项目id树：只保存项目id、名称及下级
 * </p>
 */
@Data
public class ProjectIdModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 项目id */
    private String key;

    /** 项目id */
    private String value;

    /** 项目名称 */
    private String title;

    /**
     * Starts empty, so callers can add to it without a null check. Neither convert method copies
     * children, so subtrees are filled separately.
     */
    private List<ProjectIdModel> children = new ArrayList<>();

    /**
     * 由树节点转换
     */
    public ProjectIdModel convert(SysProjectTreeModel treeModel) {
        // Returns this so the call can be chained, as in new ProjectIdModel().convert(node).
        this.key = treeModel.getId();
        this.value = treeModel.getId();
        this.title = treeModel.getTitle();
        return this;
    }

    /**
     * 由用户所属项目转换
     */
    public ProjectIdModel convertByUserProject(SysProject project) {
        this.key = project.getProjectId();
        this.value = project.getProjectId();
        this.title = project.getProjectName();
        return this;
    }
}
