/*
 * Serves the cost-center endpoints under /project/costCenter, each guarded by a Shiro permission
 * string, and mostly delegates to the cost-center service, which builds the Result. Add, list and
 * update log the incoming VO and the returned Result around one service call. Delete differs: it
 * removes a row by its code through the service's removeById and builds the success or failure
 * Result here. Import walks the uploaded multipart files, imports each through the service, and
 * closes each file's stream afterwards.
 */
package com.syrorex.poms.modules.project.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.CostCenterExport;
import com.syrorex.poms.modules.project.service.ICostCenterService;
import com.syrorex.poms.modules.project.vo.CostAddInputVO;
import com.syrorex.poms.modules.project.vo.CostPageOutputVO;
import com.syrorex.poms.modules.project.vo.CostQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CostUpdateInputVO;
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
import javax.validation.Valid;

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

@Api(tags = "成本中心")
@RestController
@RequestMapping("/project/costCenter")
public class CostCenterController extends PomsController<CostCenter, ICostCenterService> {

    private static final Logger log = LoggerFactory.getLogger(CostCenterController.class);
    /**
     * Resolved by bean name, so the implementation must be registered under exactly this name.
     */
    @Resource(name = "CostCenterServiceImpl")
    private ICostCenterService costCenterService;

    @Autowired
    private ISysUserService userService;

    @Autowired
    private HttpServletResponse response;

    @AutoLog(value = "成本中心-添加成本中心")
    @ApiOperation(value = "添加成本中心")
    @RequiresPermissions("costCenter:add")
    @PostMapping(value = "/add")
    public Result add(@RequestBody CostAddInputVO costAddInputVO) {
        log.info("接口add接受的参数是："+costAddInputVO);
        Result result = costCenterService.saveCost(costAddInputVO);
        log.info("接口add返回的结果是："+result);
        return result;
    }

    /**
     * 分页列表查询
     *
     * @param queryCostVO
     * @return
     */
    @AutoLog(value = "成本中心-分页列表查询")
    @ApiOperation(value = "分页列表查询成本中心")
    @RequiresPermissions("costCenter:list")
    @GetMapping(value = "/list")
    public Result<IPage<CostPageOutputVO>> queryPageList(@Valid CostQueryPageInputVO queryCostVO) {
        // @Valid makes Spring run Bean Validation on the query-bound VO before this body runs.
        // With no BindingResult parameter, a violation throws a binding exception and the method
        // is never entered.
        log.info("接口queryPageList接收的参数是："+queryCostVO);
        Result<IPage<CostPageOutputVO>> result = costCenterService.getCostPageList(queryCostVO);
        log.info("接口queryPageList返回的结果是："+result);
        return result;
    }

    /**
     * 编辑
     *
     * @param costUpdateInputVO
     * @return
     */
    @AutoLog(value = "成本中心-修改成本中心")
    @ApiOperation(value = "修改成本中心")
    @RequiresPermissions("costCenter:edit")
    @PutMapping(value = "/update")
    public Result update(@RequestBody CostUpdateInputVO costUpdateInputVO) {
        log.info("接口update接收的参数是："+costUpdateInputVO);
        Result result = costCenterService.updateCost(costUpdateInputVO);
        log.info("接收update返回的结果是："+result);
        return result;
    }

    /**
     * 通过id删除
     */
    @AutoLog(value = "成本中心-删除成本中心")
    @ApiOperation(value = "通过id删除成本中心")
    @ApiImplicitParam(name = "code", value = "成本编号", required = true)
    @RequiresPermissions("costCenter:delete")
    @DeleteMapping(value = "/delete")
    public Result delete(@RequestParam(name = "code", required = true) String code) {
        // Unlike the other handlers, this Result is built here rather than by the service.
        Result result = new Result();
        // The cost code is passed as the key to removeById, and flag carries the service's answer
        // on whether the removal took effect.
        boolean flag = costCenterService.removeById(code);
        if (flag) {
            result.setSuccess(true);
            result.setMessage("删除成功");
        } else {
            result.setSuccess(false);
            result.error500("删除失败");
        }
        return result;
    }

    /**
     * excel导出用数据查询
     *
     */
    @AutoLog(value = "成本Excel导出-成本导出数据查询")
    @ApiOperation(value = "导出数据查询")
    @RequiresPermissions("costCenter:excelList")
    @GetMapping(value = "/queryCostCenterExcelList")
    public Result queryCostCenterExcelList() {
        // Export rows come back as CostCenterExport, a type separate from the CostCenter entity,
        // and are returned without logging.
        Result<List<CostCenterExport>> result = costCenterService.queryCostCenterExcelList();
        return result;
    }

    @ApiOperation(value = "导出")
    @RequiresPermissions("costCenter:export")
    @PostMapping(value = "/exportXls")
    public Result exportXls() {
        // exportDeviceData returns the Workbook inside a Result; nothing is streamed to the
        // response from this method.
        Result<Workbook> result = costCenterService.exportDeviceData();
        return result;
    }

    @ApiOperation(value = "导入")
    @RequiresPermissions("costCenter:import")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result importExcel(HttpServletRequest request) {

        // Stays this empty Result when the request carries no files, because the loop body then
        // never runs.
        Result result = new Result();
        //10 获取文件占位上下文
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        //11 获取文件本身
        Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
        // The cast above requires a multipart request, or it fails with ClassCastException. Each
        // file's import replaces result, so with several files the response holds only the Result
        // of the last file processed.
        for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {

            // 12 获取文件
            MultipartFile file = entity.getValue();
            //13 设置参数
            ImportParams params = new ImportParams();
            //14 执行导入操作
            try {
                // A PomsException is printed and rethrown; like other exceptions it leaves the
                // method and skips the remaining files.
                result = costCenterService.importExcelCheckName(file, params);
            }  catch (PomsException e) {
                // The stack trace is printed before rethrowing, so the failure appears on standard
                // error even if it is later turned into a response upstream.
                e.printStackTrace();
                throw e;
            }finally {
                try {
                    // In the finally block, so it runs after both a successful import and a thrown
                    // one.
                    file.getInputStream().close();
                }catch (IOException e){
                    // Close failures are printed and swallowed, leaving the import Result or the
                    // propagating exception intact.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
