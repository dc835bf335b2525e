/*
 * Lets users search worksheets for Excel export and start that export, under /worksheet/export.
 * The query endpoint builds a MyBatis-Plus page from pageNo and pageSize, takes the project id of
 * the logged-in Shiro user, and asks IWorksheetService for that page. The export endpoint hands
 * only the search object to the service and returns the resourceId it produces. getLoginUser is
 * the only link to the session, and only the query endpoint calls it.
 */
package com.syrorex.poms.modules.manager.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工单导出Controller
 */
@Api(tags = "工单导出")
@RestController
@RequestMapping("/worksheet/export")
public class WorksheetExportController {
    private final static Logger log = LogManager.getLogger(WorksheetExportController.class);

    @Autowired
    private IWorksheetService worksheetService;

    /**
     * pageNo and pageSize default to 1 and 10, so a request without them gets the first page of
     * ten rows.
     */
    @AutoLog(value = "工单excel导出-查询")
    @ApiOperation(value="工单excel导出查询", notes="工单excel导出-查询")
    @RequiresPermissions("worksheetExport:list")
    @GetMapping("/queryList")
    public Result<IPage<WorksheetExcelVO>> queryExcelPageList(WorksheetExcelSearchVO worksheetSearchVO,
                                                         @RequestParam(name="pageNo", defaultValue="1") Integer pageNo,
                                                         @RequestParam(name="pageSize", defaultValue="10") Integer pageSize) {
        // Page takes the current page first and the size second; for example, pageNo=3 with
        // pageSize=20 covers rows 41 to 60.
        Page<WorksheetExcelVO> page = new Page<>(pageNo, pageSize);
        // Restricts the search to the caller's project, taking the id from the Shiro principal
        // rather than from any request parameter.
        String projectId = this.getLoginUser().getProjectId();
        IPage<WorksheetExcelVO> pageList = worksheetService.queryExcelPageList(page, worksheetSearchVO, projectId);
        // Wraps the filled IPage, so the client receives its records together with its paging
        // fields.
        return Result.OK(pageList);
    }

    @AutoLog(value = "工单excel导出")
    @ApiOperation(value="工单excel导出", notes="工单excel导出")
    @RequiresPermissions("worksheetExport:execute")
    @PostMapping("/exportXls")
    public Result worksheeetExportXls(WorksheetExcelSearchVO worksheetSearchVO) {
        // Unlike the query endpoint, no project id or paging is passed here; the service receives
        // only the bound search object.
        String resourceId = worksheetService.worksheetExportXls(worksheetSearchVO);
        // The response carries the resourceId string from the service, with an empty string as the
        // first argument to Result.OK.
        return Result.OK("",resourceId);
    }

    /**
     * 获取当前登录用户
     */
    private LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            // Reads the principal twice. A missing principal yields null, and a principal that is
            // not a LoginUser throws ClassCastException inside the try.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        }catch (Exception e) {
            // Any exception, such as no Shiro security manager being available or the cast
            // failing, becomes null instead of propagating to the caller.
            sysUser = null;
        }
        return sysUser;
    }
}
