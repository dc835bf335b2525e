/*
 * Extends WorksheetPlan CRUD with form-based save, update and load, paged listing, disabling,
 * execution by plan id and paged statistics. Save, update and load all exchange
 * WorksheetPlanFormVO, so a form returned by getDataById has the shape that updateData accepts.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanFormVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;

/**
 * <p>
 * 工单计划表 服务类
 * </p>
 */
public interface IWorksheetPlanService extends IService<WorksheetPlan> {

    /**
     * Paged listing filtered by WorksheetSearchVO, the same criteria type the worksheet service
     * uses.
     */
    IPage<WorksheetPlanVO> pageList(Page<WorksheetPlanVO> page, WorksheetSearchVO searchVO);

    void saveData(WorksheetPlanFormVO formVO);

    void updateData(WorksheetPlanFormVO formVO);

    WorksheetPlanFormVO getDataById(String id);

    /**
     * Takes the entity itself, so the values to apply come from the WorksheetPlan that is passed
     * in.
     */
    void modifyDisabled(WorksheetPlan worksheetPlan);

    /**
     * Works from a plan id only and returns nothing.
     */
    void executePlanAndCreateWorksheet(String planId);

    void initSchedule();

    /**
     * Paged statistics, with its own query VO and WorksheetPlanTjVO rows.
     */
    IPage<WorksheetPlanTjVO> pageStatisticsList(Page<WorksheetPlanTjVO> page, WorksheetPlanTjQueryVO queryVO);
}
