/*
 * Groups worksheet operations that are not tied to one entity, so it does not extend IService.
 * Three methods return CompletableFuture, which lets callers start several rebuilds and join them.
 * The others send messages or export Excel and return nothing.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * <p>
 * 工单同步类
 * </p>
 */
public interface IWorksheetSyncService {

    /**
     * Returns a future of the same VO type it receives.
     */
    CompletableFuture<WorksheetMobileVO> rebuildSyncWorkSheetDetail(WorksheetMobileVO worksheetMobileVO);

    /**
     * Declares throws Exception, so checked failures during export propagate to the caller.
     * Besides the criteria, it takes a URL, a user name and a head portrait URL.
     */
    void worksheetExportXls(WorksheetExcelSearchVO excelSearchVO, String excelUrl, String userName, String headPortraitUrl) throws Exception;

    /**
     * 工单协助消息和工单流程消息
     */
    void sendWorksheetMsg(Worksheet worksheet, List<WorksheetUserDetail> helperDetailList, LoginUser loginUser);

    /**
     * Takes a single helper string plus the original user detail list and the logged-in user.
     */
    void sendWorksheetMsgForHelper(String helper, List<WorksheetUserDetail> originUserDetails, LoginUser loginUser);

    /**
     * Receives library detail VOs keyed by string, along with a project id and a plan type.
     * Passing the map in lets one prepared map be shared across many calls.
     */
    CompletableFuture<WorksheetDetailVO> rebuildWorksheetDetailSubInfo(WorksheetDetailVO detailVO, Map<String, List<WorksheetLibraryDetailVO>> worksheetLibraryDetailVOMap, String projectId, String planType);

    /**
     * Takes the query VO alongside the statistics VO and returns a future of the statistics type.
     */
    CompletableFuture<WorksheetPlanTjVO> rebuildSyncPlanStatisticsDetail(WorksheetPlanTjVO planTjVO, WorksheetPlanTjQueryVO queryVO);

}
