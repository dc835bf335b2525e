/*
 * Adds a single project-scoped paged query to BaseMapper's CRUD for daily plan worksheet export
 * records.
 */
package com.syrorex.poms.modules.manager.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.manager.entity.WorksheetPlanDailyExport;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 日常运行计划工单导出
 */
public interface WorksheetPlanDailyExportMapper extends BaseMapper<WorksheetPlanDailyExport> {

    /**
     * MyBatis-Plus fills the passed Page with the page's rows, and projectId limits which rows
     * match.
     */
    IPage<WorksheetPlanDailyExport> queryPageList(Page<WorksheetPlanDailyExport> page,@Param("projectId") String projectId);
}
