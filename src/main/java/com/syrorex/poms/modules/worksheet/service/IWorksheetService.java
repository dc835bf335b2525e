/*
 * Beyond generic CRUD, the Worksheet service covers creating worksheets from a plan, web and
 * mobile listings, assignment, reassignment, closing, taking, execution updates, checks, JSA sync,
 * Excel query and export, and counting. Web-facing reads and writes use WorksheetVO, while mobile
 * reads use WorksheetMobileVO. The workflow actions each take a dedicated VO and answer with a
 * Result.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.vo.WorksheetAssignVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCheckVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCloseVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetJsaVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetTakeVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 工单表 服务类
 * </p>
 */
public interface IWorksheetService extends IService<Worksheet> {

    /**
     * Takes a plan id together with an execution-type string and returns nothing.
     */
    void createWorksheet(String planId, String planExecuteType);

    IPage<WorksheetVO> pageList(Page<WorksheetVO> page, WorksheetSearchVO searchVO);

    /**
     * Unlike updateDataById, saving returns a Result.
     */
    Result saveData(WorksheetVO worksheetVO);

    void updateDataById(WorksheetVO worksheetVO);

    /**
     * Returns WorksheetVO, the same type that saveData and updateDataById accept.
     */
    WorksheetVO getDataById(String id);

    /**
     * 移动端工单列表查询
     */
    IPage<WorksheetMobileVO> queryWorksheetList(Page<WorksheetMobileVO> page, WorksheetSearchVO searchVO);

    /**
     * Looks up by worksheet id only and returns the mobile view.
     */
    WorksheetMobileVO getUserWorksheet(String worksheetId);


    /**
     * Has the same parameter and return types as queryWorksheetList.
     */
    IPage<WorksheetMobileVO> syncWorksheetList(Page<WorksheetMobileVO> page, WorksheetSearchVO searchVO);

    /**
     * Assign and reassign share WorksheetAssignVO as input.
     */
    Result<?> worksheetAssign(WorksheetAssignVO assignVO);

    Result<?> worksheetReassign(WorksheetAssignVO assignVO);

    /**
     * Closing takes its own WorksheetCloseVO and returns a Result.
     */
    Result<?> worksheetClose(WorksheetCloseVO closeVO);

    Result worksheetTake(WorksheetTakeVO takeVO);

    /**
     * 工单执行状态更新
     */
    Result<?> worksheetExecuteUpdate(WorksheetMobileVO mobileVO);

    /**
     * The check takes a WorksheetCheckVO and answers with a raw Result.
     */
    Result worksheetCheck(WorksheetCheckVO checkVO);

    /**
     * Pages space and device rows with a dedicated search VO instead of WorksheetSearchVO.
     */
    IPage<WorksheetSpaceDeviceVO> operateSpaceDeviceWorksheetList(Page<WorksheetSpaceDeviceVO> page, WorksheetSpaceDeviceSearchVO searchVO);

    /**
     * Takes no input and returns JSA view objects grouped into lists under string keys.
     */
    Map<String, List<WorksheetJsaVO>> syncWorksheetJsaInfo();

    void genMustCheckWorksheet();

    /**
     * Takes an extra worksheetTimeOrder string beyond the page and criteria.
     */
    IPage<WorksheetExcelVO> queryExcelPageList(Page<WorksheetExcelVO> page, WorksheetExcelSearchVO searchVO, String worksheetTimeOrder);

    /**
     * Returns a String for the given criteria rather than a page of rows.
     */
    String worksheetExportXls(WorksheetExcelSearchVO searchVO);

    /**
     * Returns a Date for a single worksheet id.
     */
    Date getWorksheetTimestamp(String worksheetId);

    /**
     * Counts with the same WorksheetSearchVO that pageList uses, returning an Integer.
     */
    Integer queryCount(WorksheetSearchVO searchVO);
}
