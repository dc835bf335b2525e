/*
 * Extends WorksheetUserDetail CRUD with helper listing, adding and removal, the latter two
 * answering with Result.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.vo.WorksheetHelperAddVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;

import java.util.List;

/**
 * <p>
 * 工单协助人员 服务类
 * </p>
 */
public interface IWorksheetUserDetailService extends IService<WorksheetUserDetail> {
    /**
     * Returns view objects for one helper id as a plain list, not a page.
     */
    List<WorksheetUserDetailVO> queryHelperDetailList(String helperId);

    /**
     * Adding uses WorksheetHelperAddVO rather than the entity.
     */
    Result saveHelper(WorksheetHelperAddVO worksheetHelperVO);

    /**
     * Removal is keyed by the detail row's id, not by a helper id.
     */
    Result deleteHelper(String detailId);
}
