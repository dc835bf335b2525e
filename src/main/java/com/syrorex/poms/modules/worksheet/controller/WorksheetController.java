/*
 * Exposes the work-order REST endpoints under /worksheet/worksheet: paged and counted searches,
 * per-executor lists and flow history, records for a space or device, and the lifecycle actions
 * (add, edit, assign, reassign, take, check, close, execute update, delete). It also covers helper
 * management and Excel import and export. Handlers hold no mutable state; they build a
 * MyBatis-Plus Page from pageNo and pageSize where needed and delegate to the three injected
 * services. State-changing calls mostly return the service's own Result unchanged. Every endpoint
 * carries a Shiro @RequiresPermissions check, and all but the Excel pair also carry @AutoLog.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetAssignVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCheckVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCloseVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowWebVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetHelperAddVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetTakeVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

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
 * @Description: 工单
 */
@Api(tags = "工单")
@RestController
@RequestMapping("/worksheet/worksheet")
public class WorksheetController extends PomsController<Worksheet, IWorksheetService> {
	/**
	 * Class-level logger, used for the blank-id and missing-record paths in worksheetFlowList and
	 * for the assign request dump.
	 */
	private static final Logger log = LoggerFactory.getLogger(WorksheetController.class);
	/**
	 * Main work-order service that nearly every handler delegates to; the Excel import and export
	 * go through the PomsController superclass instead.
	 */
	@Resource
	private IWorksheetService worksheetService;
	/**
	 * Service for per-executor work-order detail records, keyed by worksheetUserDetailId; used for
	 * the flow list, the version timestamp and helper add or delete.
	 */
	@Resource
	private IWorksheetUserDetailService worksheetUserDetailService;
	/**
	 * Service that builds the flow history for one executor's detail record on a work order.
	 */
	@Resource
	private IWorksheetFlowService worksheetFlowService;

	/**
	 * 分页列表查询
	 * @param worksheetSearchVO
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "工单查询")
	@ApiOperation(value="工单查询", notes="工单查询")
	@RequiresPermissions("worksheet:list")
	@GetMapping(value = "/list")
	public Result<IPage<WorksheetVO>> queryPageList( WorksheetSearchVO worksheetSearchVO,
									@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
									@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		// The third argument false turns off MyBatis-Plus's automatic count query, so this page's
		// total is not filled in; clients call /total with the same search object to get the
		// count. pageNo=2 and pageSize=10 request rows 11 to 20.
		Page<WorksheetVO> page = new Page<>(pageNo, pageSize, false);
		IPage<WorksheetVO> pageList = worksheetService.pageList(page, worksheetSearchVO);
		return Result.OK(pageList);
	}

	/**
	 * 查询总数
	 * @param worksheetSearchVO
	 * @return
	 */
	@AutoLog(value = "工单总数")
	@ApiOperation(value="工单总数", notes="工单总数")
	@RequiresPermissions("worksheet:total")
	@GetMapping(value = "/total")
	public Result<Integer> total( WorksheetSearchVO worksheetSearchVO) {
		// Counts with the same WorksheetSearchVO filters that /list accepts, giving the total that
		// /list leaves out.
		Integer total = worksheetService.queryCount(worksheetSearchVO);
		return Result.OK(total);
	}

	/**
	 * 查询用户工单
	 * @param worksheetSearchVO
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "用户工单查询")
	@ApiOperation(value="用户工单查询", notes="用户工单查询")
	@RequiresPermissions("worksheet:listForUser")
	@GetMapping(value = "/worksheetList")
	public Result<IPage<WorksheetMobileVO>> worksheetList( WorksheetSearchVO worksheetSearchVO,
									@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
									@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		// Unlike /list, this Page keeps the default count query, so the returned IPage carries its
		// total along with the mobile-shaped records.
		Page<WorksheetMobileVO> page = new Page<>(pageNo, pageSize);
		IPage<WorksheetMobileVO> pageList = worksheetService.queryWorksheetList(page, worksheetSearchVO);
		return Result.OK(pageList);
	}

	/**
	 * 查询用户工单 同步使用
	 * @param worksheetSearchVO
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "用户工单查询(同步)")
	@ApiOperation(value="用户工单查询(同步)", notes="用户工单查询(同步)")
	@RequiresPermissions("worksheet:listForUserSync")
	@GetMapping(value = "/syncWorksheetList")
	public Result<IPage<WorksheetMobileVO>> syncWorksheetList( WorksheetSearchVO worksheetSearchVO,
																	@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
																	@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		Page<WorksheetMobileVO> page = new Page<>(pageNo, pageSize);
		// Same paging setup as worksheetList, but the rows come from the service's sync query
		// rather than the normal user list.
		IPage<WorksheetMobileVO> pageList = worksheetService.syncWorksheetList(page, worksheetSearchVO);
		return Result.OK(pageList);
	}

	/**
	 * 查询用户工单业务流程
	 * @param worksheetUserDetailId
	 * @return
	 */
	@AutoLog(value = "工单业务流程列表查询")
	@ApiOperation(value="工单业务流程列表查询", notes="工单业务流程列表查询")
	@RequiresPermissions("worksheet:flowList")
	@GetMapping(value = "/worksheetFlowList")
	public Result<List<WorksheetFlowWebVO>> worksheetFlowList(@RequestParam(value = "worksheetUserDetailId", required = true) String worksheetUserDetailId){
		// required=true only rejects a missing parameter, so this also catches an empty or
		// whitespace-only id and returns an error Result instead of querying.
		if (StringUtils.isBlank(worksheetUserDetailId)) {
			log.info("执行人工单ID不能为空");
			return Result.error("执行人工单ID不能为空", null);
		}
		// The detail record is loaded first because the flow query needs the parent worksheetId,
		// which only this record supplies.
		WorksheetUserDetail worksheetUserDetail = worksheetUserDetailService.getById(worksheetUserDetailId);
		if (worksheetUserDetail == null) {
			log.info("执行人工单不存在");
			return Result.error("执行人工单不存在", null);
		}
		// The flow list is filtered by both the parent work order and this executor's detail id.
		List<WorksheetFlowWebVO> worksheetFlowWebVOList = worksheetFlowService.queryUserWorksheetFlowList(worksheetUserDetail.getWorksheetId(), worksheetUserDetailId);
		return Result.OK(worksheetFlowWebVOList);
	}

	/**
	 * 空间/设备的工单操作记录
	 * @param worksheetSpaceDeviceSearchVO
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@AutoLog(value = "空间/设备的工单操作记录")
	@ApiOperation(value="空间/设备的工单记录", notes="空间/设备的工单记录")
	@RequiresPermissions("worksheet:operateRecordList")
	@GetMapping(value = "/operateSpaceDeviceWorksheetList")
	public Result<IPage<WorksheetSpaceDeviceVO>> operateSpaceDeviceWorksheetList( WorksheetSpaceDeviceSearchVO worksheetSpaceDeviceSearchVO,
																	@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
																	@RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
		// Paged with the count query enabled; the search object picks the space or device whose
		// work-order records are listed.
		Page<WorksheetSpaceDeviceVO> page = new Page<>(pageNo, pageSize);
		IPage<WorksheetSpaceDeviceVO> pageList = worksheetService.operateSpaceDeviceWorksheetList(page, worksheetSpaceDeviceSearchVO);
		return Result.OK(pageList);
	}

	/**
	 * 添加
	 *
	 * @param worksheetVO
	 * @return
	 */
	@AutoLog(value = "工单-添加")
	@ApiOperation(value="工单-添加", notes="工单-添加")
	@RequiresPermissions("worksheet:add")
	@PostMapping(value = "/add")
	public Result<?> add(@RequestBody WorksheetVO worksheetVO) {
		// The service builds the Result itself, so any validation failure it reports reaches the
		// client unchanged.
		return worksheetService.saveData(worksheetVO);
	}

	/**
	 * 编辑
	 *
	 * @param worksheetVO
	 * @return
	 */
	@AutoLog(value = "工单-编辑")
	@ApiOperation(value="工单-编辑", notes="工单-编辑")
	@RequiresPermissions("worksheet:edit")
	@PutMapping(value = "/edit")
	public Result<?> edit(@RequestBody WorksheetVO worksheetVO) {
		// The service's return value is not used; the success message is sent whenever
		// updateDataById does not throw.
		worksheetService.updateDataById(worksheetVO);
		return Result.OK("编辑成功!");
	}

	/**
	 * 分配
	 *
	 * @param worksheetAssignVO
	 * @return
	 */
	@AutoLog(value = "工单-分配")
	@ApiOperation(value="工单-分配", notes="工单-分配")
	@RequiresPermissions("worksheet:assign")
	@PostMapping(value = "/assign")
	public Result<?> assign(@RequestBody WorksheetAssignVO worksheetAssignVO) {
		// The whole assignment request is serialized with fastjson and logged before delegation,
		// so the log shows what was submitted even if the service rejects it.
		log.info("分配开始===》{}", JSON.toJSONString(worksheetAssignVO));
		return worksheetService.worksheetAssign(worksheetAssignVO);
	}

	/**
	 * 改派
	 *
	 * @param worksheetAssignVO
	 * @return
	 */
	@AutoLog(value = "工单-改派")
	@ApiOperation(value="工单-改派", notes="工单-改派")
	@RequiresPermissions("worksheet:reassign")
	@PostMapping(value = "/reassign")
	public Result<?> reassign(@RequestBody WorksheetAssignVO worksheetAssignVO) {
		// Uses the same WorksheetAssignVO shape as /assign but the service's reassign path.
		return worksheetService.worksheetReassign(worksheetAssignVO);
	}

	/**
	 * 工单接单
	 *
	 * @param worksheetStatusVO
	 * @return
	 */
	@AutoLog(value = "工单-接单")
	@ApiOperation(value="工单-接单", notes="工单-接单")
	@RequiresPermissions("worksheet:take")
	@PostMapping(value = "/worksheetTake")
	public Result<?> worksheetTake(@RequestBody WorksheetTakeVO worksheetStatusVO) {
		// The service's raw Result is returned as is; the local variable adds no processing.
		Result result = worksheetService.worksheetTake(worksheetStatusVO);
		return result;
	}

	/**
	 * 工单检查
	 *
	 * @param worksheetCheckVO
	 * @return
	 */
	@AutoLog(value = "工单-检查")
	@ApiOperation(value="工单-检查", notes="工单-检查")
	@RequiresPermissions("worksheet:check")
	@PostMapping(value = "/worksheetCheck")
	public Result<?> worksheetCheck(@RequestBody WorksheetCheckVO worksheetCheckVO) {
		// Check outcome and any rejection come straight from the service's Result.
		return worksheetService.worksheetCheck(worksheetCheckVO);
	}

	/**
	 * 工单关闭
	 *
	 * @param worksheetStatusVO
	 * @return
	 */
	@AutoLog(value = "工单-关闭")
	@ApiOperation(value="工单-关闭", notes="工单-关闭")
	@RequiresPermissions("worksheet:close")
	@PostMapping(value = "/worksheetClose")
	public Result<?> worksheetClose(@RequestBody WorksheetCloseVO worksheetStatusVO) {
		// Closing goes through the service, which returns the Result for the client.
		return worksheetService.worksheetClose(worksheetStatusVO);
	}

	/**
	 * 工单执行数据更新
	 *
	 * @param worksheetMobileVO
	 * @return
	 */
	@AutoLog(value = "工单执行数据更新(移动端)")
	@ApiOperation(value="工单-工单执行数据更新(移动端)", notes="工单-工单执行数据更新(移动端)")
	@RequiresPermissions("worksheet:executeUpdate")
	@PutMapping(value = "/worksheetExecuteUpdate")
	public Result<?> worksheetExecuteUpdate(@RequestBody WorksheetMobileVO worksheetMobileVO) {
		// Mobile-side update of execution data, sent as the same WorksheetMobileVO that the detail
		// query returns.
		return worksheetService.worksheetExecuteUpdate(worksheetMobileVO);
	}

	/**
	 * 通过id删除
	 * @param worksheetId
	 * @return
	 */
	@AutoLog(value = "工单-通过id删除")
	@ApiOperation(value="工单-通过id删除", notes="工单-通过id删除")
	@RequiresPermissions("worksheet:delete")
	@DeleteMapping(value = "/delete")
	public Result<?> delete(@RequestParam(name="worksheetId",required=true) String worksheetId) {
		// Removes only by primary key through the base service and replies with success once
		// removeById returns without an exception.
		worksheetService.removeById(worksheetId);
		return Result.OK("删除成功!");
	}

	/**
	 * 批量删除
	 *
	 * @param worksheetIds
	 * @return
	 */
	@AutoLog(value = "工单-批量删除")
	@ApiOperation(value="工单-批量删除", notes="工单-批量删除")
	@RequiresPermissions("worksheet:deleteBatch")
	@DeleteMapping(value = "/deleteBatch")
	public Result<?> deleteBatch(@RequestParam(name="worksheetIds",required=true) @ApiParam("工单IDS,逗号分隔")String worksheetIds) {
		// The comma-separated string is split with no trimming, so "a,b,c" becomes three ids and
		// "a, b" gives "a" and " b" with its leading space.
		this.worksheetService.removeByIds(Arrays.asList(worksheetIds.split(",")));
		return Result.OK("批量删除成功！");
	}

	/**
	 * 通过用户工单ID获得工单版本号时间戳
	 *
	 * @param worksheetUserDetailId
	 * @return
	 */
	@AutoLog(value = "工单-通过用户工单ID获得工单版本号时间戳")
	@ApiOperation(value="通过用户工单ID获得工单版本号时间戳", notes="通过用户工单ID获得工单版本号时间戳")
	@RequiresPermissions("worksheet:detailTimestamp")
	@GetMapping(value = "/queryTimestampById")
	public Result<JSONObject> queryTimestampById(@RequestParam(name = "worksheetUserDetailId", required = true) String worksheetUserDetailId){
		// A missing record is not an error here; it just leaves the timestamp null.
		WorksheetUserDetail worksheetUserDetail = worksheetUserDetailService.getById(worksheetUserDetailId);
		Long timestamp = null;
		if(worksheetUserDetail != null && worksheetUserDetail.getUpdateTime() != null){
			// Converts the detail's updateTime to epoch milliseconds, so any update to the record
			// changes the version value.
			timestamp = worksheetUserDetail.getUpdateTime().getTime();
		}
		JSONObject version = new JSONObject();
		// versionTimestamp stays null when the detail record or its updateTime is missing;
		// otherwise it holds the millisecond value.
		version.put("versionTimestamp", timestamp);
		return Result.OK(version);
	}

	/**
	 * 通过id查询
	 *
	 * @param worksheetId
	 * @return
	 */
	@AutoLog(value = "工单-通过id查询")
	@ApiOperation(value="工单-通过id查询", notes="工单-通过id查询")
	@RequiresPermissions("worksheet:detail")
	@GetMapping(value = "/queryById")
	public Result<WorksheetVO> queryById(@RequestParam(name = "worksheetId", required=true) String worksheetId) {
		// Returns the service's assembled WorksheetVO for the work-order id as the success
		// payload, without checking it here.
		WorksheetVO worksheetvo = worksheetService.getDataById(worksheetId);
		return Result.OK(worksheetvo);
	}

	/**
	 * 用户工单明细
	 * @param worksheetUserDetailId
	 * @return
	 */
	@AutoLog(value = "用户工单明细")
	@ApiOperation(value="用户工单明细", notes="用户工单明细")
	@RequiresPermissions("worksheet:detailApp")
	@GetMapping(value = "/queryByUserDetaiId")
	public Result<WorksheetMobileVO> queryByUserDetaiId(@RequestParam(name = "worksheetUserDetailId", required=true) String worksheetUserDetailId) {
		// Looks up by executor detail id rather than work-order id and returns the mobile-shaped
		// view.
		WorksheetMobileVO worksheetvo = worksheetService.getUserWorksheet(worksheetUserDetailId);
		return Result.OK(worksheetvo);
	}

	/**
	 * 增加协助人
	 *
	 * @param worksheetHelperAddVO
	 * @return
	 */
	@AutoLog(value = "增加协助人")
	@ApiOperation(value="增加协助人", notes="增加协助人")
	@RequiresPermissions("worksheet:addHelper")
	@PostMapping(value = "/addHelper")
	public Result<?> addHelper(@RequestBody WorksheetHelperAddVO worksheetHelperAddVO) {
		// Helper records are per-executor detail rows, so adding one goes through the user-detail
		// service, which builds the Result.
		return worksheetUserDetailService.saveHelper(worksheetHelperAddVO);
	}

	/**
	 * 删除协助人
	 *
	 * @param helperWorksheetUserDetailId
	 * @return
	 */
	@AutoLog(value = "删除协助人")
	@ApiOperation(value="删除协助人", notes="删除协助人")
	@RequiresPermissions("worksheet:deleteHelper")
	@DeleteMapping(value = "/deleteHelper")
	public Result<?> deleteHelper(@RequestParam(name = "helperWorksheetUserDetailId", required = true) @ApiParam("工单协助执行人明细ID") String helperWorksheetUserDetailId) {
		// Deletes by the helper's own detail id, not the work order's id; the service decides the
		// Result.
		return worksheetUserDetailService.deleteHelper(helperWorksheetUserDetailId);
	}

    /**
    * 导出excel
    *
    * @param request
    * @param worksheet
    */
	@RequiresPermissions("worksheet:list")
	@RequestMapping(value = "/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, Worksheet worksheet) {
        // Delegates to the superclass export with Worksheet as the row type and "工单" as the title,
        // using the query-bound Worksheet as the filter; it reuses the list permission.
        return super.exportXls(request, worksheet, Worksheet.class, "工单");
    }

    /**
      * 通过excel导入数据
    *
    * @param request
    * @param response
    * @return
    */
	@RequiresPermissions("worksheet:add")
	@RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Delegates to the superclass importer, mapping rows onto Worksheet; it requires the same
        // permission as /add.
        return super.importExcel(request, response, Worksheet.class);
    }

}
