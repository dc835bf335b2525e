/*
 * Extends CRUD for WorksheetPlanCronRecord with one paged query that returns view objects instead
 * of entities.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronRecord;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanCronRecordVO;

/**
 * <p>
 * 计划执行记录 服务类
 * </p>
 */
public interface IWorksheetPlanCronRecordService extends IService<WorksheetPlanCronRecord> {
    /**
     * The Page argument carries the requested page number and size, and the returned IPage holds
     * that page's rows. The same VO type serves both as the row type and as the search criteria.
     */
    IPage<WorksheetPlanCronRecordVO>  pageList(Page<WorksheetPlanCronRecordVO> page, WorksheetPlanCronRecordVO searchVO);
}
