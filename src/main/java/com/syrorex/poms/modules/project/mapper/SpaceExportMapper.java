/*
 * Reads the space rows of one project for export.
 */
package com.syrorex.poms.modules.project.mapper;

import com.syrorex.poms.modules.project.entity.SapceExport;

import java.util.List;

public interface SpaceExportMapper {
    /**
     * 获取空间数据
     * @return
     */
    List<SapceExport> getExportSpaceData(String projectId);
}
