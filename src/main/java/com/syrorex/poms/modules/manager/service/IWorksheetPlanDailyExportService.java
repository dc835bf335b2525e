package com.syrorex.poms.modules.manager.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.manager.entity.WorksheetPlanDailyExport;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanDailyExportVO;

/**
 * @Description: 工单日历导出
 */
public interface IWorksheetPlanDailyExportService extends IService<WorksheetPlanDailyExport> {

	/**
	 * 分页查询
	 * @param page
	 * @return IPage<WorksheetPlanDailyExport>
	 */
	IPage<WorksheetPlanDailyExport> pageList(Page<WorksheetPlanDailyExport> page);

	/**
	 * 按月导出工单日历Excel
	 * @param vo
	 */
	void exportXls(WorksheetPlanDailyExportVO vo);
}
