/*
 * Serves generic REST endpoints under /worksheet/worksheetUserDetail for worksheet executor-detail
 * rows, the 工单执行人明细 label. The list handler builds a MyBatis-Plus query wrapper from the bound
 * entity and the request parameter map, then pages through the injected service. The add, edit,
 * delete, batch delete and lookup handlers pass an entity or id to the matching service call and
 * answer with an OK Result carrying a fixed message or the found record, unless that call throws.
 * Export and import go to the PomsController base with this entity class.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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
 * @Description: 工单执行人明细
 */
@RestController
@RequestMapping("/worksheet/worksheetUserDetail")
public class WorksheetUserDetailController extends PomsController<WorksheetUserDetail, IWorksheetUserDetailService> {
	private final static Logger log = LogManager.getLogger(WorksheetUserDetailController.class);
	@Autowired
	private IWorksheetUserDetailService worksheetUserDetailService;
	
	/**
	  * 分页列表查询
	 * @param worksheetUserDetail
	 * @param pageNo
	 * @param pageSize
	 * @param req
	 */
	@AutoLog("工单执行人明细-分页列表查询")
	@GetMapping("/list")
	public Result<?> queryPageList(WorksheetUserDetail worksheetUserDetail,
                                   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
                                   HttpServletRequest req) {
		// The filters come from two sources passed together: fields bound onto worksheetUserDetail
		// and the raw parameter map, which also holds pageNo and pageSize when sent.
		QueryWrapper<WorksheetUserDetail> queryWrapper = QueryGenerator.initQueryWrapper(worksheetUserDetail, req.getParameterMap());
		// Missing pageNo and pageSize fall back to 1 and 10, so a bare /list request asks for the
		// first ten rows.
		Page<WorksheetUserDetail> page = new Page<WorksheetUserDetail>(pageNo, pageSize);
		IPage<WorksheetUserDetail> pageList = worksheetUserDetailService.page(page, queryWrapper);
		return Result.OK(pageList);
	}
	
	/**
	  *   添加
	 * @param worksheetUserDetail
	 */
	@AutoLog("工单执行人明细-添加")
	@PostMapping("/add")
	public Result<?> add(@RequestBody WorksheetUserDetail worksheetUserDetail) {
		// The body is saved as received, and the fixed message does not reflect save's boolean
		// result.
		worksheetUserDetailService.save(worksheetUserDetail);
		return Result.OK("添加成功！");
	}
	
	/**
	  *   编辑
	 * @param worksheetUserDetail
	 */
	@AutoLog("工单执行人明细-编辑")
	@PutMapping("/edit")
	public Result<?> edit(@RequestBody WorksheetUserDetail worksheetUserDetail) {
		worksheetUserDetailService.updateById(worksheetUserDetail);
		return Result.OK("编辑成功!");
	}
	
	/**
	  *   通过id删除
	 * @param id
	 */
	@AutoLog("工单执行人明细-通过id删除")
	@DeleteMapping("/delete")
	public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
		// An id that matches no row leaves the table unchanged and still gets the success message.
		worksheetUserDetailService.removeById(id);
		return Result.OK("删除成功!");
	}
	
	/**
	  *   批量删除
	 * @param ids
	 */
	@AutoLog("工单执行人明细-批量删除")
	@DeleteMapping("/deleteBatch")
	public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
		// The comma-separated ids become a fixed-size list view. For example, "7,8" removes rows 7
		// and 8, and "7,8," gives the same two ids because split drops trailing empty strings.
		this.worksheetUserDetailService.removeByIds(Arrays.asList(ids.split(",")));
		return Result.OK("批量删除成功！");
	}
	
	/**
	  * 通过id查询
	 * @param id
	 */
	@AutoLog("工单执行人明细-通过id查询")
	@GetMapping("/queryById")
	public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
		// getById can return null for an unknown id, and the Result then carries null with an OK
		// status.
		WorksheetUserDetail worksheetUserDetail = worksheetUserDetailService.getById(id);
		return Result.OK(worksheetUserDetail);
	}
	
	@RequestMapping("/exportXls")
	public ModelAndView exportXls(HttpServletRequest request, WorksheetUserDetail worksheetUserDetail) {
		return super.exportXls(request, worksheetUserDetail, WorksheetUserDetail.class, "工单执行人明细");
	}
	@RequestMapping(value = "/importExcel", method = RequestMethod.POST)
	public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
		// The base importExcel receives the request, the response and this entity class.
		return super.importExcel(request, response, WorksheetUserDetail.class);
	}

}
