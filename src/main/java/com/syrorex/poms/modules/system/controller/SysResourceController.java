/*
 * Serves REST endpoints under /sys/sysResource for resource records. Each handler is guarded by
 * its own Shiro permission string, checked before the method runs. Listing and export are scoped
 * to the logged-in user's current project by writing that project id onto the filter entity before
 * the query is built. A download URL for a resource comes from the service's getOssUrl.
 */
package com.syrorex.poms.modules.system.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.service.ISysResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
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

@Api(tags="资源信息")
@RestController
@RequestMapping("/sys/sysResource")
public class SysResourceController extends PomsController<SysResource, ISysResourceService> {
    private static final Logger log = LoggerFactory.getLogger(SysResourceController.class);

    @Autowired
	private ISysResourceService sysResourceService;

	/**
	  * 分页列表查询
	 * @param sysResource
	 * @param pageNo
	 * @param pageSize
	 * @param req
	 * @return
	 */
	@AutoLog(value = "资源信息-分页列表查询")
	@ApiOperation(value="资源信息-分页列表查询", notes="资源信息-分页列表查询")
	@RequiresPermissions("resource:list")
	@GetMapping(value = "/list")
	public Result<?> queryPageList(SysResource sysResource,
								   @RequestParam(name="pageNo", defaultValue="1") Integer pageNo,
								   @RequestParam(name="pageSize", defaultValue="10") Integer pageSize,
								   HttpServletRequest req) {
		// The project comes from the login session and replaces any projectId bound from the
		// request onto the entity.
		String projectId = getLoginUser().getProjectId();
		sysResource.setProjectId(projectId);
		// Because projectId is set on the entity first, QueryGenerator turns it into an equality
		// condition together with the other filled fields.
		QueryWrapper<SysResource> queryWrapper = QueryGenerator.initQueryWrapper(sysResource, req.getParameterMap());

		// Sorts by update time, newest first, so recently changed resources lead page 1.
		queryWrapper.lambda().orderByDesc(SysResource::getUpdateTime);
		Page<SysResource> page = new Page<SysResource>(pageNo, pageSize);
		// pageNo starts at 1; with the defaults the first 10 matching rows are returned together
		// with the total count.
		IPage<SysResource> pageList = sysResourceService.page(page, queryWrapper);
		return Result.OK(pageList);
	}

	/**
	 * 添加
	 * @param sysResource
	 * @return
	 */
	@AutoLog(value = "资源信息-添加")
	@ApiOperation(value="资源信息-添加", notes="资源信息-添加")
	@RequiresPermissions("resource:add")
	@PostMapping(value = "/add")
	public Result<?> add(@RequestBody SysResource sysResource) {
		sysResourceService.save(sysResource);
		return Result.OK("添加成功！");
	}

	/**
	 * 编辑
	 * @param sysResource
	 * @return
	 */
	@AutoLog(value = "资源信息-编辑")
	@ApiOperation(value="资源信息-编辑", notes="资源信息-编辑")
	@RequiresPermissions("resource:edit")
	@PutMapping(value = "/edit")
	public Result<?> edit(@RequestBody SysResource sysResource) {
		// The entity is matched by the id in the request body, so an edit without an id updates no
		// row.
		sysResourceService.updateById(sysResource);
		return Result.OK("编辑成功!");
	}

	/**
	 * 通过id删除
	 * @param id
	 * @return
	 */
	@AutoLog(value = "资源信息-通过id删除")
	@ApiOperation(value="资源信息-通过id删除", notes="资源信息-通过id删除")
	@RequiresPermissions("resource:delete")
	@DeleteMapping(value = "/delete")
	public Result<?> delete(@RequestParam(name="id",required=true) String id) {
		sysResourceService.removeById(id);
		return Result.OK("删除成功!");
	}

	/**
	 * 通过id查询
	 * @param id
	 * @return
	 */
	@AutoLog(value = "资源信息-通过id查询")
	@ApiOperation(value="资源信息-通过id查询", notes="资源信息-通过id查询")
	@RequiresPermissions("resource:detail")
	@GetMapping(value = "/queryById")
	public Result<?> queryById(@RequestParam(name="id",required=true) String id) {
		SysResource sysResource = sysResourceService.getById(id);
		return Result.OK(sysResource);
	}

	@AutoLog(value = "获得资源下载地址")
	@ApiOperation(value="获得资源下载地址", notes="获得资源下载地址")
	@RequiresPermissions("resource:accessUrl")
	@GetMapping(value = "/getDownloadUrl")
	public Result<String> getDownloadUrl(@RequestParam(name="resourceId",required=true) String resourceId) {
		// The lookup by resourceId and the building of the URL both happen in the service.
		String ossUrl = sysResourceService.getOssUrl(resourceId);
		// The message is left empty and the URL is sent as the result data.
		return Result.OK("", ossUrl);
	}

    // 导出数据
    @RequiresPermissions("resource:list")
    @RequestMapping("/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, SysResource sysResource) {
        // Export is scoped to the current project in the same way as the list, and it needs the
        // same resource:list permission.
        sysResource.setProjectId(getLoginUser().getProjectId());
        return super.exportXls(request, sysResource, SysResource.class, "资源信息");
    }

    // 导入excel
    @RequiresPermissions("resource:add")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import needs resource:add, since every imported row is added as a new SysResource.
        return super.importExcel(request, response, SysResource.class);
    }

}
