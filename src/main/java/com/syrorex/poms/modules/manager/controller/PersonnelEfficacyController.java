/*
 * Serves personnel efficiency data under /managerquery/personnelEfficacy. It offers a per-person
 * list, three ranking lists, and per-person detail of overdue and hour-deviation worksheets. It
 * also serves data for an Excel export, the export itself, and an endpoint that runs the monthly
 * timed job on demand. Every handler is a thin pass-through: Shiro checks a permission, Spring
 * binds a date string or an input object from request parameters, and the named
 * IPersonnelEfficacyService bean produces the Result. The controller keeps no per-request state,
 * so the endpoints do not depend on each other's call order.
 */
package com.syrorex.poms.modules.manager.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.manager.entity.PersonnelEfficacy;
import com.syrorex.poms.modules.manager.service.IPersonnelEfficacyService;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyExcelDataListVO;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfFinishOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfPredictManHourOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfTimeOutOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetDetailByExcuteUserIdInputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetTimeOutByExecuteUserIdOutputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类PersonnelEfficacyController.java的实现描述：人员工效
 *
 */
@Api(tags = "人员工效")
@RestController
@RequestMapping("/managerquery/personnelEfficacy")
public class PersonnelEfficacyController extends PomsController<PersonnelEfficacy, IPersonnelEfficacyService> {

    private final static Logger log = LogManager.getLogger(PersonnelEfficacyController.class);

    @Resource(name = "PersonnelEfficacyServiceImpl")
    private IPersonnelEfficacyService personnelEfficacyService;

    @Autowired
    HttpServletResponse response;

    @AutoLog(value = "人员工效-分页列表查询")
    @ApiOperation(value="人员工效-分页列表查询", notes="人员工效-分页列表查询")
    @RequiresPermissions("personnelEfficacy:list")
    @GetMapping("/list")
    public Result<List<PersonnelEfficacyOutputVO>> queryPageList(String beginTime) {
        // The service builds the whole Result, including any failure message; nothing is added or
        // checked here.
        Result<List<PersonnelEfficacyOutputVO>> result = personnelEfficacyService.queryPersonnelEfficacyList(beginTime);
        return result;
    }

    /**
     * The documented parameter is beginDate, matching the argument name, so callers must send
     * beginDate rather than the beginTime used by the list endpoint.
     */
    @AutoLog(value = "人员工效-预估工时排行榜")
    @ApiOperation(value="人员工效-预估工时排行榜", notes="人员工效-预估工时排行榜")
    @ApiImplicitParam(name = "beginDate", value = "检索日期")
    @RequiresPermissions("personnelEfficacy:rankingListOfPredictManHour")
    @GetMapping("/rankingListOfPredictManHour")
    public Result<List<RankingListOfPredictManHourOutputVO>> rankingListOfPredictManHour(String beginDate) {
        // Ranking by predicted man-hours, including sorting and any limit, is left entirely to the
        // service.
        Result<List<RankingListOfPredictManHourOutputVO>> result = personnelEfficacyService.queryRankingListOfPredictManHour(beginDate);
        return result;
    }

    /**
     * Requires its own personnelEfficacy:rankingListOfTimeOut permission, separate from the other
     * rankings.
     */
    @AutoLog(value = "人员工效-逾期工单排行榜")
    @ApiOperation(value="人员工效-逾期工单排行榜", notes="人员工效-逾期工单排行榜")
    @ApiImplicitParam(name = "beginDate", value = "检索日期")
    @RequiresPermissions("personnelEfficacy:rankingListOfTimeOut")
    @GetMapping("/rankingListOfTimeOut")
    public Result<List<RankingListOfTimeOutOutputVO>> rankingListOfTimeOut(String beginDate) {
        // As with the predicted-hours ranking, an absent beginDate reaches the service as null.
        Result<List<RankingListOfTimeOutOutputVO>> result = personnelEfficacyService.queryRankingListOfTimeOut(beginDate);
        return result;
    }

    @AutoLog(value = "人员工效-完成工单排行榜")
    @ApiOperation(value="人员工效-完成工单排行榜", notes="人员工效-完成工单排行榜")
    @ApiImplicitParam(name = "beginDate", value = "检索日期")
    @RequiresPermissions("personnelEfficacy:rankingListOfFinish")
    @GetMapping("/rankingListOfFinish")
    public Result<List<RankingListOfFinishOutputVO>> rankingListOfFinish(String beginDate) {
        // The finished-worksheet ranking is produced by the service and returned unchanged.
        Result<List<RankingListOfFinishOutputVO>> result = personnelEfficacyService.queryRankingListOfFinish(beginDate);
        return result;
    }

    @AutoLog(value = "人员工效-查询当前人的逾期工单详情")
    @ApiOperation(value="人员工效-查询当前人的逾期工单详情", notes="人员工效-查询当前人的逾期工单详情")
    @RequiresPermissions("personnelEfficacy:getTimeOutWorksheetListByExecuteUserId")
    @GetMapping("/getTimeOutWorksheetListByExecuteUserId")
    public Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> getTimeOutWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO) {
        Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> result = personnelEfficacyService.queryTimeOutWorksheetListByExecuteUserId(inputVO);
        return result;
    }

    /**
     * Takes the same input type and returns the same output type as the overdue detail endpoint;
     * only the service method called differs.
     */
    @AutoLog(value = "人员工效-查询当前人的工时偏差工单详情")
    @ApiOperation(value="人员工效-查询当前人的工时偏差工单详情", notes="人员工效-查询当前人的工时偏差工单详情")
    @RequiresPermissions("personnelEfficacy:getDeviationWorksheetListByExecuteUserId")
    @GetMapping("/getDeviationWorksheetListByExecuteUserId")
    public Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> getDeviationWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO) {
        Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> result = personnelEfficacyService.queryDeviationWorksheetListByExecuteUserId(inputVO);
        return result;
    }

    /**
     * Declared with a raw Result, but the data inside is still the typed
     * PersonnelEfficacyExcelDataListVO result the service returned.
     */
    @AutoLog(value = "人员工效Excel导出-人员工效导出数据查询")
    @ApiOperation(value = "导出数据查询")
    @RequiresPermissions("personnelEfficacy:excelList")
    @GetMapping("/queryPersonnelEfficacyExcelList")
    public Result queryPersonnelEfficacyExcelList(String beginTime) {
        Result<PersonnelEfficacyExcelDataListVO> result = personnelEfficacyService.queryPersonnelEfficacyExcelList(beginTime);
        return result;
    }

    /**
     * This endpoint is a POST, unlike the query endpoints. What gets written out is decided
     * entirely by exportPeData; the controller only returns its Result.
     */
    @ApiOperation(value = "人员工效-导出")
    @ApiImplicitParam(name = "beginDate", value = "检索日期")
    @RequiresPermissions("personnelEfficacy:export")
    @PostMapping(value = "/exportXls")
    public Result exportXls(String beginDate) {
        Result result = personnelEfficacyService.exportPeData(beginDate);
        return result;
    }

    /**
     * Runs the monthly job body for the month given in currentMonth. It is guarded by the same
     * personnelEfficacy:export permission as the export endpoint.
     */
    @ApiOperation(value = "人员工效-每月定时导入功效")
    @ApiImplicitParam(name = "currentMonth", value = "检索日期")
    @RequiresPermissions("personnelEfficacy:export")
    @PostMapping(value = "/test")
    public void testTimingAddPersonnerlEfficacy(String currentMonth) {
        // The method returns void, so the client receives no Result, and any exception from the
        // service propagates to Spring's error handling.
        personnelEfficacyService.timingAddPersonnerlEfficacy(currentMonth);
    }

}
