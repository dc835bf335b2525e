/*
 * Manages the spaces of a project over REST under /project/space, including adding, tree listing
 * by parent id, lookup by id, reordering, updating, deleting, and Excel export and import. Each
 * endpoint checks a Shiro permission, passes its input to the service bean and returns that
 * service's Result, and several also log their input and output. Import walks every uploaded file
 * in turn, and the response carries only the last file's result.
 */
package com.syrorex.poms.modules.project.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.SapceExport;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.service.ISpaceService;
import com.syrorex.poms.modules.project.vo.AdjustSpaceInputVO;
import com.syrorex.poms.modules.project.vo.SpaceAddInputVO;
import com.syrorex.poms.modules.project.vo.SpaceByIdOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceListOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceUpdateInputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * <p>
 * 空间信息 前端控制器
 * </p>
 *
 */
@Api(tags = "空间信息")
@RestController
@RequestMapping("/project/space")
public class SpaceController extends PomsController<Space, ISpaceService> {
	private static final Logger log = LoggerFactory.getLogger(SpaceController.class);
	
	/**
	 * The bean name must match the registered name exactly, capital S included.
	 */
	@Resource(name = "SpaceServiceImpl")
	private ISpaceService spaceService;


	 /**
     * @Desc 添加空间
     * @param spaceAddInputVO-添加空间所需的参数
     * @return Result<Space>
     */
	@AutoLog("空间-添加空间")
	@ApiOperation(value="添加空间")
	@RequiresPermissions("space:add")
	@PostMapping(value = "/add")
    public Result<Space> addSapce(@RequestBody SpaceAddInputVO spaceAddInputVO) { 
    	// The log line is built by string concatenation, so what it shows depends on the VO's
    	// toString.
    	log.info("接口add接收的参数是："+spaceAddInputVO);
    	Result<Space> result = spaceService.saveSpace(spaceAddInputVO);
    	log.info("接口add返回的结果是："+result);
		return result;
    }
	
	/**
     * @Desc 返回空间树形图所需的数据
     * @param parentId-父级空间id
     * @return Result<List<SpaceListOutputVO>>
     */
	@ApiOperation(value = "空间信息树形显示")
	@ApiImplicitParam(name = "parentId",value = "父级空间id",required = true)
	@RequiresPermissions("space:list")
	@GetMapping(value = "/list")
	public Result<List<SpaceListOutputVO>> querySpaceTreeList(
			@RequestParam(name = "parentId", required = true) String parentId) {
		log.info("接口querySpaceTreeList接收的参数是："+parentId);
		// Because parentId is required, Spring rejects a request without it before this method
		// runs.
		Result<List<SpaceListOutputVO>> result = spaceService.selectSpaceTreeList(parentId);
		return result;
	}

	/**
     * @Desc 通过id查询空间
     * @param spaceId-查询空间所需的参数
     * @return Result<SpaceByIdOutputVO>
     */
	@AutoLog("空间-通过Id查找空间")
	@ApiOperation(value="通过id查找空间信息")
	@ApiImplicitParam(name="spaceId",value = "空间id",required = true)
    @RequiresPermissions("space:detail")
	@GetMapping(value = "/queryById")
    public Result <SpaceByIdOutputVO> querySpaceById(
            @RequestParam(name="spaceId",required = true)String spaceId){ 
		Result <SpaceByIdOutputVO> result = spaceService.querySpaceById(spaceId);
		return result;
    }

	
    /**
     * @Desc 空间排序
     * @param adjustSpaceInputVO-空间排序所需的参数
     * @return Result<List<SpaceListOutputVO>>
     */
	@AutoLog("空间-调整空间顺序")
	@ApiOperation(value="调整空间顺序")
	@RequiresPermissions("space:adjust")
	@PutMapping(value = "/adjustSpace")
	public Result<List<SpaceListOutputVO>> adjustSpace(@RequestBody AdjustSpaceInputVO adjustSpaceInputVO) {
    	log.info("接口adjustSpace接收的参数是："+adjustSpaceInputVO);
    	// The response carries a list of tree nodes rather than a single space, as the return type
    	// shows.
    	Result<List<SpaceListOutputVO>> result = spaceService.adjustSpace(adjustSpaceInputVO);
    	log.info("接口adjustSpace返回的结果时："+result);
		return result;
	}
	
	
	
	 /**
     * @Desc 修改空间
     * @param spaceUpdateInputVO-更新空间信息所需的参数
     * @return Result<Space>
     */
	@AutoLog("空间-修改空间")
	@ApiOperation(value="修改空间")
	@RequiresPermissions("space:edit")
	@PutMapping(value = "/update")
    public Result<Space> updateSpace(@RequestBody SpaceUpdateInputVO spaceUpdateInputVO) {
		log.info("接口updateSpace接收的参数是："+spaceUpdateInputVO);
		// The service method name is spelled updateSapce and is called as it stands.
		Result<Space> result = spaceService.updateSapce(spaceUpdateInputVO);
		log.info("接口updateSpace返回的结果是："+result);
        return result;
    }
	
	 /**
     * @Desc  通过id删除空间
     * @param spaceId-删除空间id
     * @return Result
     */
	@AutoLog("空间信息类-通过id删除")
	@ApiOperation(value = "删除空间")
	@ApiImplicitParam(name = "spaceId",value="空间id")
	@RequiresPermissions("space:delete")
	@DeleteMapping(value = "/delete")
	public Result delete(@RequestParam(name = "spaceId", required = true) String spaceId) {
        log.info("接口delete接收的参数是： "+spaceId);
		// The id comes straight from the query string; whether child spaces or missing ids are
		// handled is up to the service.
		Result result = spaceService.deleteById(spaceId);
		return result;
	}
	

	/**
     * @Desc 查询当前项目下空间导出Excel的数据列表
     * @return result
     */
	@AutoLog("空间Excel导出-空间导出数据查询")
	@ApiOperation(value="空间导出数据查询")
	@RequiresPermissions("space:excelList")
	@GetMapping("/querySpaceExcelList")
	public Result querySpaceExcelList() {
		// The project is taken from the logged-in user through the inherited getLoginUser, so only
		// the caller's current project is listed.
		String projectId = getLoginUser().getProjectId();
		Result<List<SapceExport>> result = spaceService.querySpaceExcelList(projectId);
		return result;
	}


	/**
	* 导出excel
	* @return Result
	*/
	@AutoLog
	@ApiOperation(value = "导出")
	@RequiresPermissions("space:export")
    @PostMapping(value = "/exportXls")
    public Result exportXls() throws IOException{
		// No arguments are passed, so the service decides what to export; an IOException from it
		// propagates out of the endpoint.
		Result result = spaceService.ExportSpaceData();
	    return result;
    }

     /**
     * 导入excel
     */
	 @ApiOperation(value = "导入excel")
	 @RequiresPermissions("space:import")
     @PostMapping(value = "/importExcel")
     public Result importExcel(HttpServletRequest request) {
         // If the request holds no files, this empty Result is what gets returned.
         Result result = new Result();
         // The endpoint expects a multipart upload; the cast exposes the uploaded files keyed by
         // form field name.
         MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
         Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
         // Each pass overwrites result, so for uploads A then B the response reflects only B.
         for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {
             MultipartFile file = entity.getValue();
             // A fresh default ImportParams is made per file, so no settings carry over from one
             // file to the next.
             ImportParams params = new ImportParams();
			 try {
				 result = spaceService.importExcelCheckSpaceCode(file,params);
			 } catch (PomsException e){
			 	// The PomsException is logged and rethrown, which ends the loop, so files after
			 	// the failing one are not imported.
			 	log.error(e.getMessage(),e);
			 	throw e;
			 } finally {
				 // Runs whether the import returned or threw, closing the file's stream; a failure
				 // to close is only logged so it does not replace the import outcome.
				 try {
					 file.getInputStream().close();
				 } catch (IOException e) {
					 log.error(e.getMessage(),e);
				 }
			 }
         }
         return result;
     }
}
