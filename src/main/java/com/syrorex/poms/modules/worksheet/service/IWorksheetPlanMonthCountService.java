/*
 * Manages WorksheetPlanMonthCount rows, exposing a per-plan save and a no-argument regeneration
 * alongside generic CRUD.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanMonthCount;

/**
 * <p>
 * 计划月执行次数 服务类
 * </p>
 */
public interface IWorksheetPlanMonthCountService extends IService<WorksheetPlanMonthCount> {
    /**
     * Takes a WorksheetPlan, not a month-count entity, as its source.
     */
    void saveData(WorksheetPlan worksheetPlan);

    /**
     * Unlike saveData it takes no plan, so its arguments do not limit it to a single plan.
     */
    void reGenerateData();
}
