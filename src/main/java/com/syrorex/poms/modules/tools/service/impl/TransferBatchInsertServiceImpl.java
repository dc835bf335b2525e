/*
 * Runs bulk saves on a Spring async executor, one method per entity type: worksheets, user
 * details, flows, details, library entries, library details, meter readings and resources. Each
 * method hands its whole list to the matching injected service's saveBatch and logs the start and
 * end. It turns the outcome into a flag: 1 when saveBatch returns normally, 0 when it throws. The
 * methods share no state beyond the injected services, so callers can launch all eight at once and
 * wait on the futures; no order between them is enforced here.
 */
package com.syrorex.poms.modules.tools.service.impl;

import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.tools.service.ITransferBatchInsertService;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class TransferBatchInsertServiceImpl implements ITransferBatchInsertService {

    private static final Logger log = LoggerFactory.getLogger(TransferBatchInsertServiceImpl.class);


    /**
     * Each service below backs exactly one insert method, and none is used by more than one
     * method.
     */
    @Resource
    private IWorksheetService worksheetService;

    @Resource
    private IWorksheetUserDetailService worksheetUserDetailService;

    @Resource
    private IWorksheetDetailService worksheetDetailService;

    @Resource
    private IWorksheetFlowService worksheetFlowService;

    @Resource
    private IWorksheetLibraryService worksheetLibraryService;

    @Resource
    private IWorksheetLibraryDetailService worksheetLibraryDetailService;

    @Resource
    private IWorksheetDetailMeterService worksheetDetailMeterService;

    @Resource
    private ISysResourceService resourceService;


    /**
     * The executor named commonServiceExecutor runs this only when the call goes through the
     * Spring proxy; a call from inside this class would run on the caller's own thread.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetList(List<Worksheet> worksheetList) {
        log.info("保存工单开始");
        // Starts as success and is set to 0 only in the catch block, so the future carries 1 or 0
        // and never an exception from the save.
        Integer rFlag = 1;
        try {
            // The whole list is passed in a single call; this method does no chunking of its own.
            this.worksheetService.saveBatch(worksheetList);
            log.info("保存工单结束");
        } catch (Exception e) {
            // Because Exception is caught here, a failed save shows only in the log and the 0
            // flag, and the caller's join does not throw.
            log.error("err:", e);
            rFlag = 0;
        }
        // completedFuture wraps the known result, and Spring's async proxy gives the caller a
        // future that completes with this value when the task ends. Example: joining all eight
        // inserts and summing gives 8 only when every save succeeded, and 7 if exactly one threw.
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Same pattern as the worksheet insert, applied to WorksheetUserDetail rows through
     * worksheetUserDetailService.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetUserList(List<WorksheetUserDetail> worksheetUserDetailList) {
        log.info("保存用户工单开始");
        Integer rFlag = 1;
        try {
            this.worksheetUserDetailService.saveBatch(worksheetUserDetailList);
            log.info("保存用户工单成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Saves WorksheetFlow rows with the same 1-or-0 flag; only the log wording differs, which
     * tells the parallel tasks apart in the log.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetFlowlList(List<WorksheetFlow> worksheetFlowList) {
        log.info("保存工单流程 开始");
        Integer rFlag = 1;
        try {
            this.worksheetFlowService.saveBatch(worksheetFlowList);
            log.info("保存工单流程成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Detail rows follow the same contract; a failure here does not stop or roll back the other
     * inserts started alongside it.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetDetailList(List<WorksheetDetail> worksheetDetailList) {
        log.info("工单明细 开始");
        Integer rFlag = 1;
        try {
            this.worksheetDetailService.saveBatch(worksheetDetailList);
            log.info("工单明细成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Library entries and their detail rows are saved by separate methods, so one can succeed
     * while the other returns 0.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetLibraryList(List<WorksheetLibrary> worksheetLibraryList) {
        log.info("保存工单明细经验库 开始");
        Integer rFlag = 1;
        try {
            this.worksheetLibraryService.saveBatch(worksheetLibraryList);
            log.info("保存工单明细经验库成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetLibDetailList(List<WorksheetLibraryDetail> worksheetLibDetailList) {
        log.info("保存工单明细操作项 开始");
        Integer rFlag = 1;
        try {
            this.worksheetLibraryDetailService.saveBatch(worksheetLibDetailList);
            log.info("保存工单明细操作项成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Meter reading rows use worksheetDetailMeterService with the same flag handling.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertWorksheetDetailMeterList(List<WorksheetDetailMeter> worksheetDetailMeterList) {
        log.info("保存抄表 开始");
        Integer rFlag = 1;
        try {
            this.worksheetDetailMeterService.saveBatch(worksheetDetailMeterList);
            log.info("保存抄表成功");
        } catch (Exception e) {
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }

    /**
     * Resources go through resourceService, the only dependency here from the system module rather
     * than the worksheet module.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<Integer> asyncInsertResourceList(List<SysResource> resourceEntityList) {
        log.info("保存工单资源 开始");
        Integer rFlag = 1;
        try {
            this.resourceService.saveBatch(resourceEntityList);
            log.info("保存工单资源成功");
        } catch (Exception e) {
            // As in the other seven methods, the exception is logged with its stack trace and the
            // flag set to 0.
            log.error("err:", e);
            rFlag = 0;
        }
        return CompletableFuture.completedFuture(rFlag);
    }


}
