/*
 * Serves REST endpoints under /worksheet/worksheetPlanCronRecord for plan-generation records. A
 * paged alarm list is built by the service as view objects. One action flags a single record's
 * handle status. Plain add, edit, delete, batch delete and lookup by id pass entities or ids
 * straight to the injected service, and Excel export and import go to the PomsController base.
 * Each handler returns a Result wrapper, and only the list endpoint declares a Shiro permission.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronRecord;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanCronRecordService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanCronRecordUpdateVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanCronRecordVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description: 计划生成记录
 */
@Api(tags = "计划生成记录")
@RestController
@RequestMapping("/worksheet/worksheetPlanCronRecord")
public class WorksheetPlanCronRecordController extends PomsController<WorksheetPlanCronRecord, IWorksheetPlanCronRecordService> {
	private final static Logger log = LogManager.getLogger(WorksheetPlanCronRecordController.class);
	@Autowired
	private IWorksheetPlanCronRecordService worksheetPlanCronRecordService;
	
	 /**
     * @description 计划报警列表
     * @param worksheetPlanCronRecordVO
     * @param pageNo
     * @param pageSize
     */ 
    @AutoLog("计划报警列表")
    @ApiOperation(value = "计划报警列表", notes = "计划报警列表")
	@GetMapping("/list")
    @RequiresPermissions("plan:checkWarning")
    public Result<?> queryPageList(WorksheetPlanCronRecordVO worksheetPlanCronRecordVO,
                                   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {

        // pageNo and pageSize become 1 and 10 when the client omits them. The Page is typed to the
        // view object because pageList fills it with WorksheetPlanCronRecordVO rows rather than
        // entities, and it uses the bound VO as the filter.
        Page<WorksheetPlanCronRecordVO> page = new Page<>(pageNo, pageSize);
        IPage<WorksheetPlanCronRecordVO> pageList = worksheetPlanCronRecordService.pageList(page, worksheetPlanCronRecordVO);
        return Result.OK(pageList);
    }


    /**
     * This overloads edit with a different body type, so the two handlers are told apart by their
     * paths, /handlePlanWarn and /edit, not by their names.
     */
    @AutoLog("计划报警处理")
    @ApiOperation(value = "报警处理标记", notes = "报警处理标记")
    @PutMapping(value = "/handlePlanWarn")
    public Result<?> edit(@RequestBody WorksheetPlanCronRecordUpdateVO params) {
        // A null, empty or whitespace-only id is rejected before any update, because updateById
        // needs the primary key to find the row.
        String worksheetPlanCronRecordId = params.getWorksheetPlanCronRecordId();
        if (StringUtils.isBlank(worksheetPlanCronRecordId)) {
            return Result.error("报警记录ID不能为空");
        }
        // A fresh entity holding only the id and handle status 1 is sent instead of a loaded
        // record, so nothing from the request body but the id reaches the update.
        WorksheetPlanCronRecord worksheetPlanCronRecord = new WorksheetPlanCronRecord();
        worksheetPlanCronRecord.setWorksheetPlanCronRecordId(worksheetPlanCronRecordId);
        worksheetPlanCronRecord.setHandleStatus(1);
        worksheetPlanCronRecordService.updateById(worksheetPlanCronRecord);
        return Result.OK("计划报警处理成功!");
    }

	/**
	  *   添加
	 * @param worksheetPlanCronRecord
	 */
	@AutoLog("计划生成记录-添加")
	@PostMapping("/add")
	public Result<?> add(@RequestBody WorksheetPlanCronRecord worksheetPlanCronRecord) {
		// The posted entity goes to save as received, and the fixed success message is returned
		// without looking at save's result.
		worksheetPlanCronRecordService.save(worksheetPlanCronRecord);
		return Result.OK("添加成功！");
	}
	
	/**
	  *   编辑
	 * @param worksheetPlanCronRecord
	 */
	@AutoLog("计划生成记录-编辑")
	@PutMapping("/edit")
	public Result<?> edit(@RequestBody WorksheetPlanCronRecord worksheetPlanCronRecord) {
		worksheetPlanCronRecordService.updateById(worksheetPlanCronRecord);
		return Result.OK("编辑成功!");
	}
	
	/**
	  *   通过id删除
	 * @param id
	 */
	@AutoLog("计划生成记录-通过id删除")
	@DeleteMapping("/delete")
	public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
		// removeById's result is not consulted, so an id that matches no row still gets the
		// success message.
		worksheetPlanCronRecordService.removeById(id);
		return Result.OK("删除成功!");
	}
	
	/**
	  *   批量删除
	 * @param ids
	 */
	@AutoLog("计划生成记录-批量删除")
	@DeleteMapping("/deleteBatch")
	public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
		// ids is split on commas with no trimming. For example, "a,b" removes a and b, "a, b"
		// passes " b" with its space, and "a,b," gives the same two ids because String.split drops
		// trailing empty strings.
		this.worksheetPlanCronRecordService.removeByIds(Arrays.asList(ids.split(",")));
		return Result.OK("批量删除成功！");
	}
	
	/**
	  * 通过id查询
	 * @param id
	 */
	@AutoLog("计划生成记录-通过id查询")
	@GetMapping("/queryById")
	public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
		// When getById finds nothing, the response is still OK and the wrapped record is null.
		WorksheetPlanCronRecord worksheetPlanCronRecord = worksheetPlanCronRecordService.getById(id);
		return Result.OK(worksheetPlanCronRecord);
	}
	
	@RequestMapping("/exportXls")
	public ModelAndView exportXls(HttpServletRequest request, WorksheetPlanCronRecord worksheetPlanCronRecord) {
		// Hands the request, the request-bound entity, the entity class and the label 计划生成记录 to
		// the base exportXls.
		return super.exportXls(request, worksheetPlanCronRecord, WorksheetPlanCronRecord.class, "计划生成记录");
	}
	@RequestMapping(value = "/importExcel", method = RequestMethod.POST)
	public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
		return super.importExcel(request, response, WorksheetPlanCronRecord.class);
	}
}
