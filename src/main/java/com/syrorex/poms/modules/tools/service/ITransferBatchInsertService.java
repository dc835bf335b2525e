/*
 * Declares bulk inserts that run asynchronously, one per entity type, each taking a list of
 * entities and returning a future of an Integer. In TransferBatchInsertServiceImpl each future
 * resolves to 1 when the save returns normally and 0 when it throws. Callers can therefore start
 * every insert at once, then join the futures and check or sum the flags.
 */
package com.syrorex.poms.modules.tools.service;

import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface ITransferBatchInsertService {
    CompletableFuture<Integer> asyncInsertWorksheetList(List<Worksheet> worksheetEntityList);

    CompletableFuture<Integer> asyncInsertWorksheetUserList(List<WorksheetUserDetail> worksheetUserEntityList);

    CompletableFuture<Integer> asyncInsertWorksheetFlowlList(List<WorksheetFlow> worksheetFlowList);

    CompletableFuture<Integer> asyncInsertWorksheetDetailList(List<WorksheetDetail> worksheetDetailEntityList);

    CompletableFuture<Integer> asyncInsertWorksheetLibraryList(List<WorksheetLibrary> worksheetLibEntityList);

    CompletableFuture<Integer> asyncInsertWorksheetLibDetailList(List<WorksheetLibraryDetail> worksheetLibDetailEntityList);

    CompletableFuture<Integer> asyncInsertWorksheetDetailMeterList(List<WorksheetDetailMeter> worksheetDetailMeterList);

    /**
     * Resource rows are the only entity here from the system module; every other list holds
     * worksheet-module entities.
     */
    CompletableFuture<Integer> asyncInsertResourceList(List<SysResource> resourceEntityList);
}
