/*
 * Exposes paging, add, edit, delete, lookup by id and Excel import/export for WorksheetOperateTime
 * records. Each endpoint forwards straight to IWorksheetOperateTimeService or to the
 * PomsController base class, adds no validation of its own, and wraps the outcome in Result.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;
import com.syrorex.poms.modules.worksheet.service.IWorksheetOperateTimeService;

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
 * @Description: 点位操作时间
 */
@RestController
@RequestMapping("/worksheet/worksheetOperateTime")
public class WorksheetOperateTimeController extends PomsController<WorksheetOperateTime, IWorksheetOperateTimeService> {

	private static final Logger log = LogManager.getLogger(WorksheetOperateTimeController.class);

	/**
	 * Service that every endpoint except the two Excel ones calls.
	 */
	@Autowired
	private IWorksheetOperateTimeService worksheetOperateTimeService;
	
	/**
	* 分页列表查询
	*
	* @param worksheetOperateTime
	* @param pageNo
	* @param pageSize
	* @param req
	* @return
	*/
	@AutoLog(value = "点位操作时间-分页列表查询")
	@GetMapping(value = "/list")
	public Result<?> queryPageList(WorksheetOperateTime worksheetOperateTime,
								   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
								   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
								   HttpServletRequest req) {
		// Spring binds matching request parameters onto worksheetOperateTime, and that probe plus
		// the raw parameter map are both handed to QueryGenerator to build the conditions.
		QueryWrapper<WorksheetOperateTime> queryWrapper = QueryGenerator.initQueryWrapper(worksheetOperateTime, req.getParameterMap());
		// Pages are 1-based, so pageNo=2 with pageSize=10 asks for rows 11 to 20. No ordering is
		// added here, so row order across pages is left to the database.
		Page<WorksheetOperateTime> page = new Page<WorksheetOperateTime>(pageNo, pageSize);
		IPage<WorksheetOperateTime> pageList = worksheetOperateTimeService.page(page, queryWrapper);
		return Result.OK(pageList);
	}
	
	/**
	*   添加
	*
	* @param worksheetOperateTime
	* @return
	*/
	@AutoLog(value = "点位操作时间-添加")
	@PostMapping(value = "/add")
	public Result<?> add(@RequestBody WorksheetOperateTime worksheetOperateTime) {
		// The boolean returned by save is not inspected, so the success text is returned unless an
		// exception is thrown.
		worksheetOperateTimeService.save(worksheetOperateTime);
		return Result.OK("添加成功！");
	}

	/**
	*  编辑
	*
	* @param worksheetOperateTime
	* @return
	*/
	@AutoLog(value = "点位操作时间-编辑")
	@PutMapping(value = "/edit")
	public Result<?> edit(@RequestBody WorksheetOperateTime worksheetOperateTime) {
		// updateById locates the row by the id carried in the body, and no id check is made
		// beforehand.
		worksheetOperateTimeService.updateById(worksheetOperateTime);
		return Result.OK("编辑成功!");
	}
	
	/**
	*   通过id删除
	*
	* @param id
	* @return
	*/
	@AutoLog(value = "点位操作时间-通过id删除")
	@DeleteMapping(value = "/delete")
	public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
		// The result of removeById is ignored, so an id with no matching row still returns the
		// success message.
		worksheetOperateTimeService.removeById(id);
		return Result.OK("删除成功!");
	}
	
	/**
	*  批量删除
	*
	* @param ids
	* @return
	*/
	@AutoLog(value = "点位操作时间-批量删除")
	@DeleteMapping(value = "/deleteBatch")
	public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
		// Ids are comma-separated, so "a,b,c" becomes three ids. String.split drops trailing empty
		// pieces, so "a,b," gives two, while an empty string yields a single empty id.
		worksheetOperateTimeService.removeByIds(Arrays.asList(ids.split(",")));
		return Result.OK("批量删除成功！");
	}
	
	/**
	* 通过id查询
	*
	* @param id
	* @return
	*/
	@AutoLog(value = "点位操作时间-通过id查询")
	@GetMapping(value = "/queryById")
	public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
		// When no row has this id, getById's result is null and Result.OK is returned with that
		// null payload.
		WorksheetOperateTime worksheetOperateTime = worksheetOperateTimeService.getById(id);
		return Result.OK(worksheetOperateTime);
	}

    /**
    * 导出excel
    *
    * @param request
    * @param worksheetOperateTime
    */
    @RequestMapping(value = "/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, WorksheetOperateTime worksheetOperateTime) {
        // Delegates to the base class with the bound filter entity, the entity class and the sheet
        // title.
        return super.exportXls(request, worksheetOperateTime, WorksheetOperateTime.class, "点位操作时间");
    }

    /**
      * 通过excel导入数据
    *
    * @param request
    * @param response
    * @return
    */
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Delegates to the base class, passing the entity class the import is typed to.
        return super.importExcel(request, response, WorksheetOperateTime.class);
    }

}
