/*
 * Serves the check-list HTTP endpoints under /project/checkList by handing each request to the
 * check-list service and returning the Result that service builds, so validation, persistence and
 * messages all live in the service. Every handler is guarded by a Shiro permission string. Add,
 * list, update and delete also log the incoming value and the outgoing Result around their single
 * service call. The import endpoint is the only one with its own control flow: it loops over the
 * uploaded multipart files, imports each through the service, and closes each file's stream
 * afterwards.
 */
package com.syrorex.poms.modules.project.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.CheckList;
import com.syrorex.poms.modules.project.service.ICheckListService;
import com.syrorex.poms.modules.project.vo.CheckListAddInputVO;
import com.syrorex.poms.modules.project.vo.CheckListPageOutputVO;
import com.syrorex.poms.modules.project.vo.CheckListQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CheckListUpdateVO;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jeecgframework.poi.excel.entity.ImportParams;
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
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "清单管理")
@RestController
@RequestMapping("/project/checkList")
public class CheckListController extends PomsController<CheckList, ICheckListService> {

    private static final Logger log = LoggerFactory.getLogger(CheckListController.class);
    /**
     * Injected by bean name rather than by type, so the service implementation must be registered
     * under exactly this name or the application context fails to start.
     */
    @Resource(name = "CheckListServiceImpl")
    private ICheckListService checkListService;

    @Autowired
    private ISysUserService userService;

    @Autowired
    HttpServletResponse response;

    @AutoLog(value = "清单-添加清单")
    @ApiOperation(value = "添加清单")
    @RequiresPermissions("checkList:add")
    @PostMapping(value = "/add")
    public Result add(@RequestBody CheckListAddInputVO checkListAddInputVO) {
        // The VO is logged through its toString before the service call and the Result after it,
        // giving a request and response pair in the log for each add.
        log.info("接口add 接收的参数是："+checkListAddInputVO);
        Result result = checkListService.saveCheckList(checkListAddInputVO);
        log.info("接口add 返回的结果是："+result);
        return result;
    }

    /**
     * 分页列表查询
     *
     * @param checkListQueryPageInputVO
     * @return
     */
    @AutoLog(value = "清单-分页列表查询", operateType = 1)
    @ApiOperation(value = "分页列表查询清单")
    @RequiresPermissions("checkList:list")
    @GetMapping(value = "/list")
    public Result<IPage<CheckListPageOutputVO>> queryPageList(CheckListQueryPageInputVO checkListQueryPageInputVO) {
        // There is no @RequestBody here, so Spring fills the VO's fields from the query-string
        // parameters of the GET request.
        log.info("接口queryPageList 接收的参数是："+checkListQueryPageInputVO);
        Result<IPage<CheckListPageOutputVO>> result = checkListService.getCheckListPageList(checkListQueryPageInputVO);
        log.info("接口queryPageList 返回的结果是："+result);
        return result;
    }

    /**
     * 编辑
     *
     * @param checkListUpdateVO
     * @return
     */
    @AutoLog(value = "清单-修改清单")
    @ApiOperation(value = "修改清单")
    @RequiresPermissions("checkList:edit")
    @PutMapping(value = "/update")
    public Result update(@RequestBody CheckListUpdateVO checkListUpdateVO) {
        log.info("接口update 接收的参数是："+checkListUpdateVO);
        Result result = checkListService.updateCheckList(checkListUpdateVO);
        log.info("接口update 返回的结果是："+result);
        return result;
    }

    /**
     * 通过id删除
     *
     */
    @AutoLog(value = "清单-删除清单")
    @ApiOperation(value = "通过id删除清单")
    @ApiImplicitParam(name = "checkListId", value = "清单id", required = true)
    @RequiresPermissions("checkList:delete")
    @DeleteMapping(value = "/delete")
    public Result delete(@RequestParam(name = "checkListId", required = true) String checkListId) {
        // checkListId is a required request parameter, so Spring rejects a request without it with
        // a missing-parameter error before this method runs.
        log.info("接口delete 接收的参数是："+checkListId);
        Result result = checkListService.deleteCheckList(checkListId);
        log.info("接口delete 返回的结果是："+result);
        return result;
    }


    /**
     * excel导出用数据查询
     *
     */
    @AutoLog(value = "清单Excel导出-清单导出数据查询")
    @ApiOperation(value = "导出数据查询")
    @RequiresPermissions("checkList:excelList")
    @GetMapping(value = "/queryCheckListExcelList")
    public Result queryCheckListExcelList() {
        // Returns the service's list of CheckList rows as it stands, without the logging the CRUD
        // handlers do.
        Result<List<CheckList>> result = checkListService.queryCheckListExcelList();
        return result;
    }

    @ApiOperation(value = "导出")
    @RequiresPermissions("checkList:export")
    @PostMapping(value = "/exportXls")
    public Result exportXls() {
       // Delegates to exportDeviceData and writes nothing to the response itself, so what the
       // client receives is the Result that the service builds.
       Result<Workbook> result =  checkListService.exportDeviceData();
        return result;
    }

    @ApiOperation(value = "导入")
    @RequiresPermissions("checkList:import")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result importExcel(HttpServletRequest request) {

        // Returned as is when no file was uploaded.
        Result result = new Result();
        //10 获取文件占位上下文
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        //11 获取文件本身
        Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
        // The cast above requires a multipart request, or it fails with ClassCastException. Each
        // entry is imported in turn, and each import's Result replaces the previous one, so with
        // several files only the Result of the last file imported is returned.
        for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {

            // 12 获取文件
            MultipartFile file = entity.getValue();
            //13 设置参数
            ImportParams params = new ImportParams();
            //14 执行导入操作
            try {
                // A PomsException is rethrown. Like any other exception, it leaves the method and
                // skips the remaining files.
                result = checkListService.importExcelCheckName(file, params);
            } catch (PomsException e) {
                // The finally block below still runs before the exception propagates, so the
                // file's stream is closed on this path too.
                throw e;
            }finally {
                try {
                    // Runs whether the import succeeded or threw, so the stream is closed on both
                    // paths.
                    file.getInputStream().close();
                }catch (IOException e){
                    // An IOException while closing is only printed, so it never replaces the
                    // import Result or an exception that is already propagating.
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

}
