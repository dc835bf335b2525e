/*
 * Declares the MyBatis-Plus mapper for plan JSA settings, adding a paged search to BaseMapper's
 * CRUD.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanJsa;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 计划工单设置JSA
 *
 **/
public interface WorksheetPlanJsaMapper extends BaseMapper<WorksheetPlanJsa> {

    /**
     * Filters are bound as project and keyword; the page holds WorksheetPlanJsa entities directly
     * rather than a view type.
     */
    IPage<WorksheetPlanJsa> queryJsaPageList(Page<WorksheetPlanJsa> page, @Param("project") String project, @Param("keyword") String keyword);
}
