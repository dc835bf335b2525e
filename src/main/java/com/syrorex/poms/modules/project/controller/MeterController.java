/*
 * Handles meter records under /project/meter with add, paged list, lookup by id, update and
 * delete, each protected by its own Shiro permission string. Every handler forwards its input to
 * the service bean named "MeterServiceImpl" and returns that service's Result unchanged. Add,
 * list, update and delete log the input and the result around the call; the lookup logs neither.
 */
package com.syrorex.poms.modules.project.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.service.IMeterService;
import com.syrorex.poms.modules.project.vo.MeterAddInputVO;
import com.syrorex.poms.modules.project.vo.MeterPageOutputVO;
import com.syrorex.poms.modules.project.vo.MeterQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.MeterUpdateInputVO;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "表具管理")
@RestController
@RequestMapping("/project/meter")
public class MeterController extends PomsController<Meter, IMeterService> {

    private static final Logger log = LoggerFactory.getLogger(MeterController.class);

    /**
     * Looked up by bean name, so a missing bean with that name stops the controller from being
     * created.
     */
    @Resource(name = "MeterServiceImpl")
    private IMeterService meterService;

    @Autowired
    private ISysUserService userService;


    @AutoLog(value = "表具-添加表具")
    @ApiOperation("添加表具")
    @RequiresPermissions(value = "meter:add")
    @PostMapping(value = "/add")
    public Result add(@RequestBody MeterAddInputVO meterAddInputVO) {
        log.info("接口add接收的参数是："+meterAddInputVO);
        Result result = meterService.saveMeter(meterAddInputVO);
        log.info("接口add返回的结果是："+result);
        return result;
    }


    @AutoLog(value = "表具-分页列表查询")
    @ApiOperation("分页列表查询表具")
    @RequiresPermissions(value = "meter:list")
    @GetMapping(value = "/list")
    public Result<IPage<MeterPageOutputVO>> queryPageList(MeterQueryPageInputVO queryMeterVO) {
        log.info("接口queryPageList 接收的参数是：" + queryMeterVO);
        Result<IPage<MeterPageOutputVO>> result = meterService.getMeterPageList(queryMeterVO);
        log.info("接口queryPageList 返回的结果是：" + result);
        return result;
    }


    @AutoLog(value = "表具-通过id查询表具")
    @ApiOperation("通过id查询表具")
    @ApiImplicitParam(name = "meterId", value = "表具id")
    @RequiresPermissions(value = "meter:byId")
    @GetMapping(value = "/queryMeterById")
    public Result<MeterPageOutputVO> queryMeterById(String meterId) {
        Result<MeterPageOutputVO> result = meterService.getMeterById(meterId);
        return result;
    }


    @AutoLog(value = "表具-修改表具")
    @ApiOperation("修改表具")
    @RequiresPermissions(value = "meter:edit")
    @PutMapping(value = "/update")
    public Result update(@RequestBody MeterUpdateInputVO meterUpdateInputVO) {
        log.info("接口update 接收的参数是："+meterUpdateInputVO);
        Result result=meterService.updateMeter(meterUpdateInputVO);
        log.info("接口update 返回的结果是："+result);
        return result;
    }


    @AutoLog(value = "表具-删除表具")
    @ApiOperation("通过id删除表具")
    @ApiImplicitParam(name = "meterId", value = "表具id", required = true)
    @RequiresPermissions(value = "meter:delete")
    @DeleteMapping(value = "/delete")
    public Result<?> delete(@RequestParam(name = "meterId", required = true) String meterId) {
        log.info("接口delete 接收的参数是："+meterId);
        Result result = meterService.deleteMeterById(meterId);
        log.info("接口delete 返回的结果是："+result);
        return result;
    }
}
