/*
 * Serves worksheet plans with a paged list, a paged statistics list, add, edit, status change,
 * delete, detail, immediate worksheet generation, a recalculation through the month-count service,
 * and Excel import/export. Every endpoint carries a Shiro RequiresPermissions string. Apart from
 * validating the status change, no endpoint does logic here: the work happens in
 * IWorksheetPlanService, IWorksheetService, IWorksheetPlanMonthCountService or the PomsController
 * base. The list endpoints build a 1-based MyBatis-Plus Page typed to the view object that the
 * service fills.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanMonthCountService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanFormVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanStatusVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * @Description: worksheet_plan
 */
@Api(tags="工单计划")
@RestController
@RequestMapping("/worksheet/worksheetPlan")
public class WorksheetPlanController extends PomsController<WorksheetPlan, IWorksheetPlanService> {
	
	private static final Logger log = LoggerFactory.getLogger(WorksheetPlanController.class);
	
	/**
	 * Plan service used for listing, statistics, add, edit, status change, deletion and detail.
	 */
	@Resource
	private IWorksheetPlanService worksheetPlanService;

	/**
	 * Used only by createWorksheet.
	 */
	@Resource
	private IWorksheetService worksheetService;
	/**
	 * Used only by reCalcPlanWorksheetCount.
	 */
	@Resource
	private IWorksheetPlanMonthCountService worksheetPlanMonthCountService;
	/**
	 * 分页列表查询
	 *
	 * @param worksheetSearchVO
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "工单计划-列表")
	@ApiOperation(value="工单计划-列表", notes="工单计划-列表")
	@RequiresPermissions("plan:list")
	@GetMapping(value = "/list")
	public Result<IPage<WorksheetPlanVO>> queryPageList(WorksheetSearchVO worksheetSearchVO,
														@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
														@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		// The page is typed to WorksheetPlanVO rather than the entity, so pageList fills it with
		// view objects filtered by the bound search VO. With the defaults it returns the first
		// ten.
		Page<WorksheetPlanVO> page = new Page<WorksheetPlanVO>(pageNo, pageSize);
		IPage<WorksheetPlanVO> pageList = worksheetPlanService.pageList(page, worksheetSearchVO);
		return Result.OK(pageList);
	}

	/**
	 * 生成工单统计分页列表查询
	 *
	 * @param planTjQuery
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "工单计划-生成工单统计")
	@ApiOperation(value="工单计划-生成工单统计", notes="工单计划-生成工单统计")
	@RequiresPermissions("plan:statistics")
	@GetMapping(value = "/planCronGenStatisticsList")
	public Result<IPage<WorksheetPlanTjVO>> planCronGenStatisticsList(WorksheetPlanTjQueryVO planTjQuery,
																@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
																@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		// Same paging pattern with WorksheetPlanTjVO rows, and the bound planTjQuery is handed to
		// pageStatisticsList unchanged.
		Page<WorksheetPlanTjVO> page = new Page<WorksheetPlanTjVO>(pageNo, pageSize);
		IPage<WorksheetPlanTjVO> pageList = worksheetPlanService.pageStatisticsList(page, planTjQuery);
		return Result.OK(pageList);
	}
	
	/**
	*   添加
	*
	* @param worksheetPlanFormVO
	* @return
	*/
	@AutoLog(value = "工单计划-添加")
	@ApiOperation(value="工单计划-添加", notes="工单计划-添加")
	@RequiresPermissions("plan:add")
	@PostMapping(value = "/add")
	public Result<?> add(@RequestBody WorksheetPlanFormVO worksheetPlanFormVO) {
		// Takes the form VO rather than the entity, and saveData is responsible for turning it
		// into stored data.
		worksheetPlanService.saveData(worksheetPlanFormVO);
		return Result.OK("添加成功！");
	}

	/**
	*  编辑
	*
	* @param worksheetPlanFormVO
	* @return
	*/
	@AutoLog(value = "工单计划-编辑")
	@ApiOperation(value="工单计划-编辑", notes="工单计划-编辑")
	@RequiresPermissions("plan:edit")
	@PutMapping(value = "/edit")
	public Result<?> edit(@RequestBody WorksheetPlanFormVO worksheetPlanFormVO) {
		// The whole form VO goes to updateData, and no id check is made in the controller.
		worksheetPlanService.updateData(worksheetPlanFormVO);
		return Result.OK("编辑成功!");
	}


	/**
	 *  修改启用状态
	 *
	 * @param worksheetPlanStatusVO
	 * @return
	 */
	@AutoLog(value = "工单计划启用状态修改")
	@ApiOperation(value="工单计划启用状态修改", notes="工单计划启用状态修改")
	@RequiresPermissions("plan:disable")
	@PutMapping(value = "/modifyDisabled")
	public Result<?> modifyDisabled(@RequestBody WorksheetPlanStatusVO worksheetPlanStatusVO) {
		// Both fields are checked before any write. A blank plan id or a null disabled value
		// returns an error and nothing is changed.
		if (StringUtils.isBlank(worksheetPlanStatusVO.getWorksheetPlanId())){
			return Result.error("计划ID不存在");
		}
		if (worksheetPlanStatusVO.getDisabled()==null){
			return Result.error("状态数据不存在");
		}
		// Only the id and the disabled value are copied onto a fresh entity, so every other field
		// of the entity handed to modifyDisabled is null.
		WorksheetPlan entity = new WorksheetPlan();
		entity.setWorksheetPlanId(worksheetPlanStatusVO.getWorksheetPlanId());
		entity.setDisabled(worksheetPlanStatusVO.getDisabled());
		worksheetPlanService.modifyDisabled(entity);
		return Result.OK("编辑成功!");
	}

	/**
	 *  立即生成工单
	 *
	 * @param worksheetPlanId
	 * @return
	 */
	@AutoLog(value = "立即生成工单")
	@ApiOperation(value="立即生成工单", notes="立即生成工单")
	@RequiresPermissions("plan:createWorksheet")
	@GetMapping(value = "/createWorksheet")
	public Result<?> createWorksheet(@RequestParam(name = "worksheetPlanId", required = true) @ApiParam(value = "工单计划ID", required = true) String worksheetPlanId) {
		// The second argument of createWorksheet is passed as null. The success message is
		// returned whenever the call does not throw.
		worksheetService.createWorksheet(worksheetPlanId, null);
		return Result.OK("立即生成工单成功!");
	}
	
	/**
	*   通过id删除
	*
	* @param worksheetPlanId
	* @return
	*/
	@AutoLog(value = "工单计划-通过id删除")
	@ApiOperation(value="工单计划-通过id删除", notes="工单计划-通过id删除")
	@RequiresPermissions("plan:delete")
	@DeleteMapping(value = "/delete")
	public Result<?> delete(@RequestParam(name = "worksheetPlanId", required = true) String worksheetPlanId) {
		// Deletion goes through the generic removeById, and the result is ignored, so the reply is
		// success even when no row matched.
		worksheetPlanService.removeById(worksheetPlanId);
		return Result.OK("删除成功!");
	}

	
	/**
	* 通过id查询
	*
	* @param worksheetPlanId
	* @return
	*/
	@AutoLog(value = "工单计划-通过id查询")
	@ApiOperation(value="工单计划-通过id查询", notes="工单计划-通过id查询")
	@RequiresPermissions("plan:detail")
	@GetMapping(value = "/queryById")
	public Result<WorksheetPlanFormVO> queryById(@RequestParam(name = "worksheetPlanId", required = true) String worksheetPlanId) {
		// Returns the form VO, the same shape that add and edit accept.
		WorksheetPlanFormVO worksheetPlan = worksheetPlanService.getDataById(worksheetPlanId);
		return Result.OK(worksheetPlan);
	}

	/**
	 * Takes no input and asks the month-count service to regenerate its data. Unlike the other
	 * endpoints, it carries no AutoLog annotation.
	 */
	@ApiOperation(value = "所有工单计划预估重新计算", notes = "所有工单计划预估重新计算")
	@PostMapping(value = "/reCalcPlanWorksheetCount")
	@RequiresPermissions("plan:calculate")
	public Result reCalcPlanWorksheetCount() {
		worksheetPlanMonthCountService.reGenerateData();
		// Result.OK() here carries neither a message nor a payload.
		return Result.OK();
	}

    /**
    * 导出excel
    *
    * @param request
    * @param worksheetPlan
    */
    @RequiresPermissions("plan:list")
    @RequestMapping(value = "/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, WorksheetPlan worksheetPlan) {
        // Export requires plan:list, the same permission as the list endpoint, and the mapping
        // names no HTTP method, so it is not limited to one.
        return super.exportXls(request, worksheetPlan, WorksheetPlan.class, "工单计划");
    }

    /**
      * 通过excel导入数据
    *
    * @param request
    * @param response
    * @return
    */
    @RequiresPermissions("plan:add")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import requires plan:add, the same permission as adding a single plan, and the mapping
        // accepts POST only.
        return super.importExcel(request, response, WorksheetPlan.class);
    }

}
