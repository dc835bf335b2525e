/*
 * Serves generic REST endpoints under /worksheet/worksheetSpace for worksheet-space entities.
 * Listing turns the bound entity and the raw request parameters into a MyBatis-Plus query wrapper
 * and pages through the injected service. Add, edit, delete, batch delete and lookup pass entities
 * or ids straight to the service and wrap the outcome in a Result. Excel export and import go to
 * the PomsController base, and no method here declares a permission.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.worksheet.entity.WorksheetSpace;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSpaceService;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * @Description: 工单空间
 */
@RestController
@RequestMapping("/worksheet/worksheetSpace")
public class WorksheetSpaceController extends PomsController<WorksheetSpace, IWorksheetSpaceService> {
	private final static Logger log = LoggerFactory.getLogger(WorksheetSpaceController.class);

	@Autowired
	private IWorksheetSpaceService worksheetSpaceService;
	
	/**
	  *   分页列表查询
	 * @param worksheetSpace
	 * @param pageNo
	 * @param pageSize
	 * @param req
	 */
	@AutoLog("工单空间-分页列表查询")
	@GetMapping("/list")
	public Result<?> queryPageList(WorksheetSpace worksheetSpace,
								   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
								   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
								   HttpServletRequest req) {
		// QueryGenerator gets two inputs: the entity fields bound from the query string and the
		// full parameter map, which also holds pageNo and pageSize when the client sends them.
		QueryWrapper<WorksheetSpace> queryWrapper = QueryGenerator.initQueryWrapper(worksheetSpace, req.getParameterMap());
		// With the defaults, page 1 of size 10 is requested, since MyBatis-Plus numbers pages from
		// 1.
		Page<WorksheetSpace> page = new Page<WorksheetSpace>(pageNo, pageSize);
		IPage<WorksheetSpace> pageList = worksheetSpaceService.page(page, queryWrapper);
		return Result.OK(pageList);
	}
	
	/**
	  *   添加
	 * @param worksheetSpace
	 */
	@AutoLog("工单空间-添加")
	@PostMapping("/add")
	public Result<?> add(@RequestBody WorksheetSpace worksheetSpace) {
		worksheetSpaceService.save(worksheetSpace);
		return Result.OK("添加成功！");
	}
	
	/**
	  *   编辑
	 * @param worksheetSpace
	 */
	@AutoLog("工单空间-编辑")
	@PutMapping("/edit")
	public Result<?> edit(@RequestBody WorksheetSpace worksheetSpace) {
		// updateById finds the row by the body's primary key. A body without that key matches no
		// row, and the success message is returned anyway.
		worksheetSpaceService.updateById(worksheetSpace);
		return Result.OK("编辑成功!");
	}
	
	/**
	  *   通过id删除
	 * @param id
	 */
	@AutoLog("工单空间-通过id删除")
	@DeleteMapping("/delete")
	public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
		worksheetSpaceService.removeById(id);
		return Result.OK("删除成功!");
	}
	
	/**
	  *   批量删除
	 * @param ids
	 */
	@AutoLog("工单空间-批量删除")
	@DeleteMapping("/deleteBatch")
	public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
		// Ids are split on commas with no trimming. For example, "1,2,3" becomes ["1","2","3"],
		// while "1,,2" becomes ["1","","2"] with an empty id in the middle.
		this.worksheetSpaceService.removeByIds(Arrays.asList(ids.split(",")));
		return Result.OK("批量删除成功！");
	}
	
	/**
	  * 通过id查询
	 * @param id
	 */
	@AutoLog("工单空间-通过id查询")
	@GetMapping("/queryById")
	public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
		// An unknown id still returns OK, with null wrapped as the record.
		WorksheetSpace worksheetSpace = worksheetSpaceService.getById(id);
		return Result.OK(worksheetSpace);
	}
	
	@RequestMapping("/exportXls")
	public ModelAndView exportXls(HttpServletRequest request, WorksheetSpace worksheetSpace) {
		// The label 工单空间 and the entity class go to the base exportXls along with the
		// request-bound entity.
		return super.exportXls(request, worksheetSpace, WorksheetSpace.class, "工单空间");
	}
	@RequestMapping(value = "/importExcel", method = RequestMethod.POST)
	public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
		return super.importExcel(request, response, WorksheetSpace.class);
	}
}
