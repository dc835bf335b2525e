/*
 * Adds create, paged query, update and delete operations for WorksheetPlanJsa on top of the
 * generic CRUD. Each takes a dedicated input VO or an id and answers with a Result.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanJsa;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanAddInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanPageOutputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanQueryInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanUpdateInputVO;

/**
 * <p>
 * JSA工单计划表 服务类
 * </p>
 */
public interface IWorksheetPlanJsaService extends IService<WorksheetPlanJsa> {

    /**
     * Takes the add-specific input VO instead of the entity.
     */
    Result saveJsaPlan(JsaPlanAddInputVO inputVO);

    /**
     * The page is typed on the entity, yet the Result wraps a page of JsaPlanPageOutputVO rows.
     */
    Result<IPage<JsaPlanPageOutputVO>> selectJsaPageList(Page<WorksheetPlanJsa> page, JsaPlanQueryInputVO queryVO);

    /**
     * Uses an update VO that is separate from the one used for creation.
     */
    Result updateJsaPlan(JsaPlanUpdateInputVO inputVO);

    /**
     * Deletes by id and reports the outcome through Result.
     */
    Result deleteJsaPlan(String id);

}
