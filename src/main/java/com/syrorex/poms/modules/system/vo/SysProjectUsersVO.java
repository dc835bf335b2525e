/*
 * Pairs one project id with many user ids for adding project-user links in bulk.
 */
package com.syrorex.poms.modules.system.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 批量添加-项目用户关系
 * </p>
 *
 */
@Data
public class SysProjectUsersVO implements Serializable {


    private static final long serialVersionUID = 1L;

    private String projectId;

    private List<String> userIdList;

    /**
     * As the only declared constructor, this leaves the class without a no-argument constructor.
     */
    public SysProjectUsersVO(String projectId, List<String> userIdList) {
        this.projectId = projectId;
        this.userIdList = userIdList;
    }
}
