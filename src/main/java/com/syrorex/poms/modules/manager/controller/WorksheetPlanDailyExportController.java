/*
 * Exposes the daily run plan worksheet export records over HTTP under
 * /managerquery/worksheetPlanDailyExport, with endpoints to list, add, edit, delete and export
 * them. Each handler first needs its Shiro permission and is recorded through @AutoLog. Add, edit
 * and export take a JSON VO. Add and edit copy it into the entity with oConvertUtils.entityToModel
 * before handing it to the injected service. Every reply is wrapped in Result.OK.
 */
package com.syrorex.poms.modules.manager.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.manager.entity.WorksheetPlanDailyExport;
import com.syrorex.poms.modules.manager.service.IWorksheetPlanDailyExportService;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanDailyExportVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 日常计划工单导出
 */
@Api(tags = "日常运行计划工单导出")
@RestController
@RequestMapping("/managerquery/worksheetPlanDailyExport")
public class WorksheetPlanDailyExportController extends PomsController<WorksheetPlanDailyExport, IWorksheetPlanDailyExportService> {
    private static final Logger log = LogManager.getLogger(WorksheetPlanDailyExportController.class);

    /**
     * Every handler below calls the service through this field, not through anything inherited
     * from PomsController.
     */
    @Autowired
    private IWorksheetPlanDailyExportService managerWorksheetPlanDailyExportService;

    /**
     * @Description: 日常运行计划工单导出-分页列表查询
     */
    @AutoLog("日常运行计划工单导出-分页列表查询")
    @ApiOperation(value = "日常运行计划工单导出-分页列表查询", notes = "日常运行计划工单导出-分页列表查询")
    @RequiresPermissions("planDailyExport:list")
    @GetMapping(value = "/list")
    public Result<?> queryPageList(@RequestParam(name = "pageNo", defaultValue = "1") @ApiParam("页码") Integer pageNo,
                                   @RequestParam(name = "pageSize", defaultValue = "10") @ApiParam("每页大小，-1:不分页") Integer pageSize) {
        // The page is built straight from the request values, so the defaults give page 1 of 10
        // rows, and a pageSize of -1 reaches the service unchanged as the no-paging value.
        Page<WorksheetPlanDailyExport> page = new Page<>(pageNo, pageSize);
        // The service picks the rows for this page, so the controller passes no filter of its own.
        IPage<WorksheetPlanDailyExport> pageList = managerWorksheetPlanDailyExportService.pageList(page);
        return Result.OK(pageList);
    }

    /**
     * @Description: 新增日常运行计划工单导出
     */
    @AutoLog("日常运行计划工单导出-添加")
    @ApiOperation(value = "日常运行计划工单导出-添加", notes = "日常运行计划工单导出-添加")
    @PostMapping(value = "/add")
    @RequiresPermissions("planDailyExport:add")
    public Result<?> add(@RequestBody WorksheetPlanDailyExportVO worksheetPlanDailyExportVO) {
        // The VO is turned into a new entity before saving, so only fields that the converter can
        // map onto WorksheetPlanDailyExport are stored.
        WorksheetPlanDailyExport worksheetPlanDailyExport = oConvertUtils.entityToModel(worksheetPlanDailyExportVO,WorksheetPlanDailyExport.class);
        // If save throws, the exception propagates; otherwise the fixed success message below is
        // returned.
        managerWorksheetPlanDailyExportService.save(worksheetPlanDailyExport);
        return Result.OK("添加成功！");
    }

    /**
     * @Description: 编辑日常运行计划工单导出
     */
    @AutoLog("日常运行计划工单导出-编辑")
    @ApiOperation(value = "日常运行计划工单导出-编辑", notes = "日常运行计划工单导出-编辑")
    @PutMapping(value = "/edit")
    @RequiresPermissions("planDailyExport:edit")
    public Result<?> edit(@RequestBody WorksheetPlanDailyExportVO worksheetPlanDailyExportVO) {
        // updateById finds the row by the entity's primary key, so the incoming VO must carry the
        // id of an existing record.
        WorksheetPlanDailyExport worksheetPlanDailyExport = oConvertUtils.entityToModel(worksheetPlanDailyExportVO,WorksheetPlanDailyExport.class);
        // The row is updated by the primary key that the converted VO carries.
        managerWorksheetPlanDailyExportService.updateById(worksheetPlanDailyExport);
        return Result.OK("编辑成功!");
    }

    /**
     * 通过id删除日常运行计划工单导出
     */
    @AutoLog("日常运行计划工单导出-通过id删除")
    @ApiOperation(value = "日常运行计划工单导出-通过id删除", notes = "日常运行计划工单导出-通过id删除")
    @DeleteMapping(value = "/delete")
    @RequiresPermissions("planDailyExport:delete")
    public Result<?> delete( @RequestParam(name = "worksheetPlanDailyExportId", required = true) String worksheetPlanDailyExportId) {
        // The id is required, so Spring rejects a request without it before this line runs; the id
        // goes straight to removeById.
        managerWorksheetPlanDailyExportService.removeById(worksheetPlanDailyExportId);
        return Result.OK("删除成功!");
    }

    /**
     * 导出日常运行计划工单
     */
    @AutoLog("导出")
    @ApiOperation(value = "日常运行计划工单导出-通过id查询", notes = "日常运行计划工单导出-通过id查询")
    @RequiresPermissions("planDailyExport:execute")
    @PostMapping(value = "/exportXls")
    public Result<?> exportXls(@RequestBody WorksheetPlanDailyExportVO worksheetPlanDailyExportVO) {
        // The whole VO goes to the service, which builds whatever the export produces.
        managerWorksheetPlanDailyExportService.exportXls(worksheetPlanDailyExportVO);
        // The response holds no file or data, only a success result.
        return Result.OK();
    }

}
