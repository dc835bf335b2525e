/*
 * Exposes library entries and templates over REST under /library/library, where each handler is
 * guarded by a Shiro permission and hands its input straight to the library service. The service
 * builds the Result, and the handler returns it unchanged. Add, paged list, lookup by id or by
 * category, update, single delete and batch delete all go through that service bean. Excel export
 * and import are instead passed to the PomsController base class with Library.class as the entity
 * type. Update and both delete handlers log the incoming argument and the outgoing Result by
 * string concatenation, so those log lines depend on each object's toString.
 */
package com.syrorex.poms.modules.library.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.library.vo.LibraryAddInputVO;
import com.syrorex.poms.modules.library.vo.LibraryPageListOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdInpuVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryPageInputVO;
import com.syrorex.poms.modules.library.vo.LibraryUpdateVO;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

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

/**
 * @Description: 经验类和模板类
 */
@Api(tags = "经验类和模板类")
@RestController
@RequestMapping("/library/library")
public class LibraryController extends PomsController<Library,ILibraryService> {

    /**
     * Used only by update, delete and deleteBatch to log their argument and result.
     */
    private static final Logger log = LoggerFactory.getLogger(LibraryController.class);

    /**
     * Injected by bean name, not by type, so a bean registered under exactly this name must exist
     * or the controller fails to start.
     */
    @Resource(name = "LibraryServiceImpl")
    private ILibraryService libraryService;

    @Autowired
    private ISysUserService userService;


    /**
     * @Description: 添加经验库或者模板
     * @param libraryAddInputVO
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-添加经验库")
    @ApiOperation(value = "添加经验库")
    @RequiresPermissions(value = "library:add")
    @PostMapping("/add")
    public Result add(@Valid @RequestBody LibraryAddInputVO libraryAddInputVO) {
        // Because of @Valid, a body that breaks the constraints on LibraryAddInputVO is rejected
        // by Spring before this service call runs.
        Result result = libraryService.saveLibrary(libraryAddInputVO);
        return result;
    }


    /**
     * @Description: 分页列表查询经验库/模板
     * @param queryVO 查询参数
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-分页列表查询")
    @ApiOperation(value = "分页列表查询经验库")
    @RequiresPermissions(value = "library:list")
    @GetMapping("/list")
    public Result<IPage<LibraryPageListOutputVO>> queryPageList(LibraryQueryPageInputVO queryVO) {
        // queryVO has no @RequestBody, so its fields are bound from the GET query string, and
        // absent parameters leave fields null.
        Result<IPage<LibraryPageListOutputVO>> result = libraryService.selectPageList(queryVO);
        return result;
    }

    /**
     * @Description: 通过Id 查询经验库/模板
     * @param libraryId 经验库ID
     * @param projectId 项目Id：0表示为模板，模板时projectId必须传入
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-通过ID查询经验库/模板")
    @ApiOperation(value = "通过ID查询经验库/模板")
    @ApiImplicitParams(
            {
                // projectId has no @RequestParam, so Spring binds it as an optional query
                // parameter and passes null when it is missing. Only the service decides what null
                // or "0" means.
                @ApiImplicitParam(name="libraryId", value = "经验库ID", required = true),
                @ApiImplicitParam(name="projectId", value = "项目Id,0表示模板，模板时projectId必须传入"),
            }
    )
    @RequiresPermissions(value = "library:detail")
    @GetMapping("/getLibraryById")
    public Result<LibraryPageListOutputVO> getLibraryById(@RequestParam(required = true) String libraryId,String projectId) {
        // The service is given both ids as they arrive, so projectId may be null here.
        Result<LibraryPageListOutputVO> result = libraryService.selectLibraryById(libraryId,projectId);
        return result;
    }

    /**
     * @Description: 通过分类ID 查询经验库/模板
     * @param inpuVO 分类ID信息
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-通过分类ID查询经验库/模板")
    @ApiOperation(value = "通过分类ID查询经验库/模板")
    @RequiresPermissions(value = "library:listCategory")
    @GetMapping("/getLibraryByCategoryId")
    public Result<List<LibraryQueryByCategoryIdOutputVO>> getLibraryByCategoryId(LibraryQueryByCategoryIdInpuVO inpuVO) {
        // Like the paged list, inpuVO is bound from query parameters rather than a JSON body.
        Result<List<LibraryQueryByCategoryIdOutputVO>> result = libraryService.selectLibraryByCategoryId(inpuVO);
        return result;
    }

    /**
     * @Description: 修改经验库/模板
     * @param libraryUpdateVO 修改类型
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-修改经验库")
    @ApiOperation(value = "修改经验库")
    @RequiresPermissions(value = "library:edit")
    @PutMapping("/update")
    public Result update(@RequestBody LibraryUpdateVO libraryUpdateVO) {
        // Unlike add, this body has no @Valid, so no bean validation runs before the service is
        // called.
        log.info("接口update 接收的参数是：" + libraryUpdateVO);
        Result result = libraryService.updateLibrary(libraryUpdateVO);
        log.info("接口update 返回的结果是：" + result);
        return result;
    }


    /**
     * @Description: 通过经验库主键id 删除经验库
     * @param libraryId 经验库id
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-删除经验库")
    @ApiOperation(value = "通过id删除经验库")
    @ApiImplicitParam(name = "libraryId", value = "经验库、模板Id", required = true)
    @RequiresPermissions(value = "library:delete")
    @DeleteMapping("/delete")
    public Result delete(@RequestParam(name = "libraryId",required = true) String libraryId) {
        // libraryId is required, so a request without it fails in Spring before this line.
        log.info("接口delete 接收的参数是：" + libraryId);
        Result result = libraryService.deleteLibrary(libraryId);
        log.info("接口delete 返回的结果是：" + result);
        return result;
    }

    /**
     * @Description: 批量删除经验库
     * @param libraryIds 集合IDS
     * @return com.syrorex.poms.common.api.vo.Result
     */
    @AutoLog(value = "经验库-批量删除经验库")
    @ApiOperation(value = "批量删除经验库")
    @ApiImplicitParam(name = "libraryIds", value = "经验ids", required = true)
    @RequiresPermissions(value = "library:deleteBatch")
    @DeleteMapping(value = "/deleteBatch")
    public Result deleteBatch(@RequestBody List<String> libraryIds) {
        // The ids arrive as a JSON array in the body of a DELETE request.
        log.info("接口deleteBatch 接收的参数是：" + libraryIds);
        Result result = libraryService.deleteLibraryByIds(libraryIds);
        log.info("接口deleteBatch 返回的结果是：" + result);
        return result;
    }

    /**
     * 导出excel
     */
    @RequiresPermissions(value = "library:list")
    @RequestMapping("/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, Library library) {
        // The bound Library and the entity class are passed to the base controller, which builds
        // the view. The fixed Chinese title is passed along with them.
        return super.exportXls(request, library, Library.class, "经验类和模板类");
    }

    /**
     * 通过excel导入数据
     */
    @RequiresPermissions(value = "library:add")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import is guarded by the same "library:add" permission as the single add endpoint.
        return super.importExcel(request, response, Library.class);
    }

}
