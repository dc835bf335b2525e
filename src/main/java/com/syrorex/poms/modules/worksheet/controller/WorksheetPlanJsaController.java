/*
 * Serves REST endpoints under /worksheet/jsaPlan for JSA plans, each guarded by a Shiro
 * permission: jsaPlan:add, list, edit or delete. Add, paged list, update and delete hold no logic
 * of their own. They forward the input view object or id to the service bean named
 * JsaPlanServiceImpl and return the Result it builds unchanged. Excel export and import go to the
 * PomsController base, export under the list permission and import under the add permission.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanJsa;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanJsaService;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanAddInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanPageOutputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanQueryInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanUpdateInputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * JSA计划-前端控制器
 * </p>
 */
@Api(tags = "JSA计划")
@RestController
@RequestMapping("/worksheet/jsaPlan")
public class WorksheetPlanJsaController extends PomsController<WorksheetPlanJsa, IWorksheetPlanJsaService> {
    private final static Logger log = LogManager.getLogger(WorksheetPlanJsaController.class);

    /**
     * The service is injected by bean name rather than by type, so a bean named exactly
     * JsaPlanServiceImpl must exist, and renaming that bean means changing this string.
     */
    @Resource(name = "JsaPlanServiceImpl")
    private IWorksheetPlanJsaService jsaPlanService;

    @AutoLog("JSA计划-添加")
    @ApiOperation("JSA计划-添加")
    @RequiresPermissions("jsaPlan:add")
    @PostMapping("/add")
    public Result add(@RequestBody JsaPlanAddInputVO jsaPlanAddInputVO) {
        // The service builds the whole Result, success or error, and this handler only relays it.
        Result result = jsaPlanService.saveJsaPlan(jsaPlanAddInputVO);
        return result;
    }
    /**
     * @description JSA计划-分页列表查询
     * @param jsaPlanQueryInputVO
     * @param pageNo
     * @param pageSize
     */
    @AutoLog("JSA计划-分页列表查询")
    @ApiOperation("JSA计划-分页列表查询")
    @RequiresPermissions("jsaPlan:list")
    @GetMapping("/list")
    public Result<IPage<JsaPlanPageOutputVO>> queryPageList(JsaPlanQueryInputVO jsaPlanQueryInputVO,
                                                            @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                                            @RequestParam(name = "pageSize", defaultValue = "9999") Integer pageSize,
                                                            HttpServletRequest req) {
        // The default pageSize of 9999, not the usual 10, lets a request with no paging parameters
        // receive up to 9999 plans in one page. The Page is typed to the entity while the Result
        // carries JsaPlanPageOutputVO, so selectJsaPageList does the conversion.
        Page<WorksheetPlanJsa> page = new Page<WorksheetPlanJsa>(pageNo, pageSize);
        Result<IPage<JsaPlanPageOutputVO>> result = jsaPlanService.selectJsaPageList(page, jsaPlanQueryInputVO);
        return result;
    }
    /**
     * @description JSA计划-修改
     * @param jsaPlanUpdateInputVO
     */ 
    @AutoLog("JSA计划-编辑")
    @ApiOperation("JSA计划-修改")
    @RequiresPermissions("jsaPlan:edit")
    @PutMapping("/update")
    public Result update(@RequestBody JsaPlanUpdateInputVO jsaPlanUpdateInputVO) {
        // The update body is a separate input type from the add body, and any failure reaches the
        // client through the Result the service returns.
        Result result = jsaPlanService.updateJsaPlan(jsaPlanUpdateInputVO);
        return result;
    }
    /**
     * @description JSA计划-通过id删除
     * @param worksheetPlanId
     */
    @AutoLog("JSA计划-通过id删除")
    @ApiOperation("JSA计划-通过id删除")
    @ApiImplicitParam(name = "worksheetPlanId", value = "工单计划ID", required = true)
    @RequiresPermissions("jsaPlan:delete")
    @DeleteMapping(value = "/delete")
    public Result delete(@RequestParam(name = "worksheetPlanId", required = true) String worksheetPlanId) {
        // Deletion is keyed by worksheetPlanId, a required parameter, so Spring rejects a request
        // that lacks it before this method runs.
        Result result = jsaPlanService.deleteJsaPlan(worksheetPlanId);
        return result;
    }

    @RequiresPermissions("jsaPlan:list")
    @RequestMapping("/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, WorksheetPlanJsa worksheetPlanJsa) {
        // Export is gated by jsaPlan:list and passes the label JSA计划 with the entity class to the
        // base method.
        return super.exportXls(request, worksheetPlanJsa, WorksheetPlanJsa.class, "JSA计划");
    }
    @RequiresPermissions("jsaPlan:add")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import is gated by jsaPlan:add and hands the request, the response and the entity class
        // to the base importExcel.
        return super.importExcel(request, response, WorksheetPlanJsa.class);
    }
}
