/*
 * Adds three read operations to the generic CRUD for WorksheetFlow. Each returns
 * WorksheetFlowWebVO view objects rather than raw entities, and they differ only in how the rows
 * are selected.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowWebVO;

import java.util.List;

/**
 * <p>
 * 工单流程表 服务类
 * </p>
 */
public interface IWorksheetFlowService extends IService<WorksheetFlow> {
    /**
     * Filters by a WorksheetFlowQueryVO criteria object and returns a whole list, not a page.
     */
    List<WorksheetFlowWebVO> worksheetFlowList(WorksheetFlowQueryVO queryVO);

    /**
     * Selects by worksheet id alone.
     */
    List<WorksheetFlowWebVO> queryWorksheetFlowList(String worksheetId);

    /**
     * Takes a user id in addition to the worksheet id.
     */
    List<WorksheetFlowWebVO> queryUserWorksheetFlowList(String userId, String worksheetId);
}
