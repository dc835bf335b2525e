/*
 * Exposes read-only HTTP GET endpoints under /workboard for the work-board views: plan lists and
 * plan statistics, maintenance lists and maintenance statistics, warning lists and abnormity
 * lists. Each handler checks a Shiro permission and takes an optional projectId; the
 * plan-statistics handler also takes a required type. It passes these straight to the injected
 * WorkBoardService and returns that service's Result unchanged. All filtering, aggregation and
 * error reporting therefore happen in the service. The controller holds no state beyond the
 * service reference.
 */
package com.syrorex.poms.modules.workboard.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.modules.workboard.service.WorkBoardService;
import com.syrorex.poms.modules.workboard.vo.AbnormityBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardListOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.WarningBoardOutputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags="工作看板")
@RestController
@RequestMapping(value = "/workboard")
public class WorkBoardController {

    private static final Logger log= LogManager.getLogger(WorkBoardController.class);

    /**
     * The service is resolved by bean name rather than by type, so its implementation must be
     * registered as exactly "WorkBoardServiceImpl" or the controller fails to start.
     */
    @Resource(name="WorkBoardServiceImpl")
    private WorkBoardService workBoardService;

    /**
     * 查询计划性看板
     */
    @AutoLog(value="获取计划性看板")
    @ApiOperation(value = "获取计划性看板")
    @ApiImplicitParam(name="projectId",value = "项目id")
    @RequiresPermissions(value = "board:planList")
    @GetMapping(value = "/getPlanBoardList")
    public Result<List<PlanBoardListOutputVO>> getPlanBoardList(@RequestParam(value = "projectId",required = false) String projectId){
        // Only this endpoint carries @AutoLog, so only plan-list calls pass through that logging
        // aspect. When the parameter is omitted, projectId arrives as null, and the service
        // decides what an absent project means.
        Result<List<PlanBoardListOutputVO>> result = workBoardService.selectPlanBoardList(projectId);
        return result;
    }

    /**
     * 查询计划性看板左侧比例
     */
    @ApiOperation(value = "获取计划性看板左侧比例")
    @ApiImplicitParams({
            // The type codes fall into two families. Codes 01 to 05 are plan types and 11 to 16
            // are worksheet types, and 16 (corrective repair) has no plan counterpart.
            @ApiImplicitParam(name="type",value = "工单类型  01-日常运行计划 02-预防性保养计划 03-施工与监管计划 04安全与防护计划 05-能源管理计划" +
                    " 11-日常运行工单 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 15-能源管理工单, 16-纠正维修工单"),
            @ApiImplicitParam(name="projectId",value = "项目id")
    })
    @RequiresPermissions(value = "board:planStatistics")
    @GetMapping(value = "/getPlanBoardStatistics")
    public Result<PlanBoardStatisticsOutputVO> getPlanBoardStatistics(@RequestParam(value = "type",required = true) String type,
                                                             @RequestParam(value = "projectId",required = false) String projectId){
        // Because type is required, Spring rejects a request without it before this line runs. Its
        // value is not checked here, so an unlisted code such as 99 reaches the service as it is.
        Result<PlanBoardStatisticsOutputVO> result = workBoardService.getPlanBoardStatistics(type,projectId);
        return result;
    }

    /**
     * 查询维修看板
     */
    @ApiOperation(value = "获取维修看板")
    @ApiImplicitParam(name="projectId",value = "项目id")
    @RequiresPermissions(value = "board:maintainList")
    @GetMapping(value = "/getMaintainBoardList")
    public Result<List<MaintainBoardOutputVO>> getWorksheetMaintainList(@RequestParam(value = "projectId",required = false) String projectId){
        // The Java method name differs from the mapped path /getMaintainBoardList. Clients use the
        // path, so renaming the method does not change the API.
        Result<List<MaintainBoardOutputVO>> result = workBoardService.getWorksheetMaintainList(projectId);
        return result;
    }

    /**
     * 查询维修看板左侧比例
     */
    @ApiOperation(value = "获取维修左侧比例")
    @ApiImplicitParam(name="projectId",value = "项目id")
    @RequiresPermissions(value = "board:maintainLeftList")
    @GetMapping(value = "/getMaintainBoardStatistics")
    public Result<MaintainBoardStatisticsOutputVO> getMaintainBoardStatistics(@RequestParam(value = "projectId",required = false) String projectId){
        // This endpoint is guarded by board:maintainLeftList, a permission separate from the
        // maintenance list's, so a role can hold one without the other.
        Result<MaintainBoardStatisticsOutputVO> result = workBoardService.getMaintainBoardStatistics(projectId);
        return result;
    }

    /**
     * 查询预警看板
     */
    @ApiOperation(value = "获取预警看板列表")
    @ApiImplicitParam(name="projectId",value = "项目id")
    @RequiresPermissions(value = "board:warningList")
    @GetMapping(value = "/getWarningBoardList")
    public Result<List<WarningBoardOutputVO>> getWarningBoardList(@RequestParam(value = "projectId",required = false) String projectId){
        Result<List<WarningBoardOutputVO>> result = workBoardService.getWarningBoardList(projectId);
        return result;
    }

    /**
     * 查询异常看板
     */
    @ApiOperation(value = "获取异常看板列表")
    @ApiImplicitParam(name="projectId",value = "项目id")
    @RequiresPermissions(value = "board:warningList")
    @GetMapping(value = "/getAbnormityBoardList")
    public Result<List<AbnormityBoardOutputVO>> getAbnormityBoardList(@RequestParam(value = "projectId",required = false) String projectId){
        // This endpoint shares the board:warningList permission with the warning board, so
        // granting or revoking that permission affects both endpoints together.
        Result<List<AbnormityBoardOutputVO>> result = workBoardService.getAbnormityBoardList(projectId);
        return result;
    }

}
