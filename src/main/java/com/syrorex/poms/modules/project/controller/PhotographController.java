/*
 * Serves the photographing settings of the logged-in user's project over REST under
 * /project/photograph, each endpoint guarded by a Shiro permission. Initialisation, listing and
 * updating go through the injected service bean, and its Result is returned unchanged. Excel
 * export and import instead reuse the generic helpers inherited from PomsController, with
 * Photograph as the row type.
 */
package com.syrorex.poms.modules.project.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.Photograph;
import com.syrorex.poms.modules.project.service.IPhotographService;
import com.syrorex.poms.modules.project.service.impl.PhotographServiceImpl;
import com.syrorex.poms.modules.project.vo.PhotographQueryOutputVO;
import com.syrorex.poms.modules.project.vo.PhotographUpdateInputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * 拍照设置 前端控制器
 * </p>
 *
 */
@Api(tags = "拍照设置")
@RestController
@RequestMapping("/project/photograph")
public class PhotographController extends PomsController<Photograph, IPhotographService> {
	private static final Logger log = LogManager.getLogger(PhotographController.class);

	/**
	 * Injected by bean name as the concrete implementation class; init, list and update all call
	 * through this field.
	 */
	@Resource(name = "photographServiceImpl")
	private PhotographServiceImpl photographService;


	 /**
     * @Desc  拍照设置初始化
     * @return Result<?>
     */
	@AutoLog("拍照设置-初始化")
	@ApiOperation(value = "拍照设置-初始化")
	@RequiresPermissions("photograph:init")
	@GetMapping(value = "/init")
	public Result<?> init() {
		// The project comes from the logged-in user, not from a request parameter, so a caller can
		// only initialise settings for their own current project.
		Result result = photographService.initPhotograph(photographService.getLoginUser().getProjectId());
		return result;
	}

	
    /**
     * @Desc 获取项目ID下拍照设置的列表
     * @return Result<?>
     */
	@AutoLog("拍照设置-列表查询")
	@ApiOperation(value = "拍照设置-列表查询")
	@RequiresPermissions("photograph:list")
	@GetMapping(value = "/list")
	public Result<?> queryPotographList() {
		// No filter is passed here, so which rows are listed is decided entirely inside the
		// service.
		Result<List<PhotographQueryOutputVO>> result = photographService.selectPhotographList();
		return result;
	}

	 /**
     * @Desc  拍照设置更新信息
     * @param photographUpdateInputVO -拍照设置更新信息
     * @return Result<?>
     */
	@AutoLog("拍照设置-修改")
	@ApiOperation(value = "拍照设置-修改")
	@RequiresPermissions("photograph:edit")
    @PutMapping(value = "/update")
    public Result update(@RequestBody PhotographUpdateInputVO photographUpdateInputVO) {
        // The request body is handed over as received; any checks on its fields happen in the
        // service.
        Result result = photographService.updatePhotograph(photographUpdateInputVO);
        return result;
    }


    /**
     * @Desc 导出拍照设置
     * @return ModelAndView
     */
    @RequiresPermissions("photograph:list")
    @RequestMapping("/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, Photograph photograph) {
        // Request parameters bind into the Photograph argument, which goes with the entity class
        // and the label 拍照设置 to the inherited export that builds the view.
        return super.exportXls(request, photograph, Photograph.class, "拍照设置");
    }

    /**
     * @Desc  导入拍照设置
     * @return Result<?>
     */
    @RequiresPermissions("photograph:edit")
     @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import is guarded by the edit permission rather than a separate one, and the base class
        // reads rows as Photograph.
        return super.importExcel(request, response, Photograph.class);
    }

}
