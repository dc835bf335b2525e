/*
 * Serves area records behind Shiro permissions. Add and list hand the work to ISysAreaService,
 * which builds the Result itself. Lookup, update and delete call the generic service methods and
 * wrap their outcome here. Excel export needs the area:list permission and import needs area:add,
 * and both run in PomsController.
 */
package com.syrorex.poms.modules.system.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.system.entity.SysArea;
import com.syrorex.poms.modules.system.service.ISysAreaService;
import com.syrorex.poms.modules.system.vo.area.SysAreaAddVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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

@Api(tags = "区域管理")
@RestController
@RequestMapping("/sys/sysArea")
public class SysAreaController extends PomsController<SysArea, ISysAreaService> {

    private static final Logger log = LoggerFactory.getLogger(SysAreaController.class);

    @Autowired
    private ISysAreaService sysAreaService;

    @AutoLog(value = "区域表-添加")
    @ApiOperation(value = "添加")
    @RequiresPermissions(value = "area:add")
    @PostMapping("/add")
    public Result add(@RequestBody SysAreaAddVO areaVO) {
        // The request and the result are logged through their toString, so the log content depends
        // on how SysAreaAddVO and Result render themselves.
        log.info("接口 add 接受的参数是：" + areaVO);
        Result result = sysAreaService.addSysArea(areaVO);
        log.info("接口 add 返回的结果是：" + result);
        return result;
    }

    @AutoLog(value = "区域表-区域列表查询")
    @ApiOperation(value = "查询区域列表")
    @RequiresPermissions(value = "area:list")
    @GetMapping("/list")
    public Result<List<SysArea>> queryAreaList() {
        Result<List<SysArea>> result = sysAreaService.getSysAreaList();
        return result;
    }

    @AutoLog(value = "区域表-通过id查询对象")
    @ApiOperation(value = "通过id查询区域")
    @RequiresPermissions(value = "area:detail")
    @GetMapping("/getAreaById")
    @ApiImplicitParam(name = "areaId", value = "区域id", required = true)
    public Result<SysArea> queryAreaById(@RequestParam(name = "areaId", required = true) String areaId) {
        // Success is set whatever the lookup finds, so an unknown areaId returns success with null
        // data.
        Result<SysArea> result = new Result<>();
        log.info("接口queryAreaById接收的参数是：" + areaId);
        SysArea sysArea = sysAreaService.getById(areaId);
        result.setResult(sysArea);
        result.setSuccess(true);
        log.info("接口queryAreaById返回的结果是：" + result.getResult());
        return result;
    }

    @AutoLog(value = "区域表-修改")
    @ApiOperation(value = "修改区域")
    @RequiresPermissions(value = "area:edit")
    @PutMapping("/update")
    public Result<SysArea> updateById(@RequestBody SysArea sysArea) {
        Result<SysArea> result = new Result<>();
        log.info("接口updateById接收的参数是：" + sysArea);
        // updateById matches on the id inside sysArea; a false return, such as when no row has
        // that id, becomes a failure message rather than an exception.
        boolean flag = sysAreaService.updateById(sysArea);
        if (flag) {
            result.setSuccess(true);
            result.setMessage("修改成功");
        } else {
            result.setSuccess(false);
            result.setMessage("修改失败");
        }
        return result;
    }

    /**
     * 通过id删除
     *
     * @param areaId
     * @return
     */
    @AutoLog(value = "区域表-通过id删除")
    @ApiOperation(value = "通过id删除区域")
    @ApiImplicitParam(name = "areaId", value = "区域id", required = true)
    @RequiresPermissions(value = "area:delete")
    @DeleteMapping(value = "/delete")
    public Result<SysArea> delete(@RequestParam(name = "areaId", required = true) String areaId) {
        Result<SysArea> result = new Result<>();
        // As in the update, the boolean from removeById alone decides between the success and the
        // failure message.
        boolean flag = sysAreaService.removeById(areaId);
        if (flag) {
            result.setSuccess(true);
            result.setMessage("删除成功");
        } else {
            result.setSuccess(false);
            result.setMessage("删除失败");
        }
        return result;
    }

    /**
     * 导出excel
     *
     * @param request
     * @param sysArea
     */
    @RequiresPermissions(value = "area:list")
    @RequestMapping(value = "/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, SysArea sysArea) {
        // Export shares the area:list permission with the list endpoint, so any user who can list
        // areas can export them.
        return super.exportXls(request, sysArea, SysArea.class, "区域表");
    }

    /**
     * 通过excel导入数据
     *
     * @param request
     * @param response
     * @return
     */
    @RequiresPermissions(value = "area:add")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Import requires area:add, the same permission as creating a single area.
        return super.importExcel(request, response, SysArea.class);
    }
}
