/*
 * Serves the home-page worksheet statistics under /index. Each handler passes its input to the
 * index service and returns that service's Result unchanged. Before a handler runs, the Shiro
 * permission named on it is checked and the call is recorded by AutoLog, so a new endpoint needs
 * its own permission string. Lists of project IDs arrive as a JSON array in the request body,
 * while a single project ID comes from the query string.
 */
package com.syrorex.poms.modules.index.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.modules.index.service.impl.IndexServiceImpl;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgUpdateInputVO;
import com.syrorex.poms.modules.index.vo.WorksheetOfTotalProjectOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetStatisticsOutputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "首页")
@RestController
@RequestMapping("/index")
public class IndexController {

    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    /**
     * The bean is looked up by the name IndexServiceImpl and typed as the implementation class, so
     * it must be registered under exactly that name.
     */
    @Resource(name = "IndexServiceImpl")
    private IndexServiceImpl indexService;

    @AutoLog(value = "首页-查询项目中工单分布情况")
    @ApiOperation(value = "根据项目ID获取工单分布")
    @ApiImplicitParam(name = "projectIds", value = "项目ID的集合")
    @RequiresPermissions("index:getWorksheetByProjectId")
    @PostMapping(value = "getWorksheetByProjectId")
    public Result<List<WorksheetStatisticsOutputVO>> getWorksheetStatisticsOfProjectId(@RequestBody List<String> projectIds) {
        Result<List<WorksheetStatisticsOutputVO>> result = this.indexService.getWorksheetStatisticsByProjectId(projectIds);
        return result;
    }

    @AutoLog(value = "首页-查询所有项目的工单分布情况")
    @ApiOperation(value = "获取所有项目的工单分布")
    @ApiImplicitParam(name = "projectIds", value = "项目ID的集合")
    @RequiresPermissions("index:getWorksheetOfTatalProjectId")
    @PostMapping(value = "getWorksheetOfTatalProjectId")
    Result<WorksheetOfTotalProjectOutputVO> getWorksheetStatisticsOfTotalProject(@RequestBody List<String> projectIds) {
        Result<WorksheetOfTotalProjectOutputVO> result = this.indexService.getWorksheetAllProjectId(projectIds);
        return result;
    }

    @AutoLog(value = "首页-根据项目ID查询往日工单平均值")
    @ApiOperation(value = "根据项目ID查询往日工单平均值")
    @ApiImplicitParam(name = "projectId", value = "项目ID")
    @RequiresPermissions("index:getWorksheetBeforeAvgByProject")
    @GetMapping("/getWorksheetBeforeAvgByProject")
    public Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgByProject(String projectId) {
        Result<WorksheetBeforeAvgOutputVO> result = this.indexService.getWorksheetBeforeAvgByProject(projectId);
        return result;
    }

    @AutoLog(value = "首页-查询所有项目的往日工单平均值(求和)")
    @ApiOperation(value = "查询所有项目的往日工单平均值")
    @RequiresPermissions("index:getWorksheetBeforeAvgAllProject")
    @PostMapping("/getWorksheetBeforeAvgAllProject")
    public Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgAllProject(@RequestBody List<String> projectIds) {
        Result<WorksheetBeforeAvgOutputVO> result = this.indexService.getWorksheetBeforeAvgAllProject(projectIds);
        return result;
    }

    @AutoLog(value = "首页-修改工单的往日平均值")
    @ApiOperation(value = "修改工单的往日平均值")
    @RequiresPermissions("index:updateWorksheetBeforeAvg")
    @PutMapping("/updateWorksheetBeforeAvg")
    public Result<WorksheetBeforeAvgOutputVO> updateWorksheetBeforeAvg(@RequestBody WorksheetBeforeAvgUpdateInputVO inputVO, String projectId) {
        // The service returns a raw Result, which is passed on without a check against the
        // declared generic type.
        Result result = this.indexService.updateWorksheetBeforeAvgByProject(inputVO, projectId);
        return result;
    }

    @AutoLog(value = "首页-复原工单的往日平均值")
    @ApiOperation(value = "复原工单的往日平均值")
    @RequiresPermissions("index:recoverWorksheetBeforeAvg")
    @PutMapping("/recoverWorksheetBeforeAvg")
    public Result recoverWorksheetBeforeAvg() {
        Result result = this.indexService.recoverWorksheetBeforeAvg();
        return result;
    }
}
