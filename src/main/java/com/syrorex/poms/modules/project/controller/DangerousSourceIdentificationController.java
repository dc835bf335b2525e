/*
 * Exposes create, paged list, update, delete and single-record lookup over HTTP under
 * /project/dangerousSourceIdentification, and each handler is guarded by a Shiro permission check
 * that runs before the method body. Four handlers pass their request object straight to the
 * service held in dsService, log the input and the returned Result, and hand that Result back
 * unchanged, so validation and error reporting belong to the service. Only queryById builds its
 * own response, wrapping the entity from getById in Result.OK. The handlers share no mutable state
 * and need no particular call order.
 */
package com.syrorex.poms.modules.project.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.DangerousSourceIdentification;
import com.syrorex.poms.modules.project.service.IDangerousSourceIdentificationService;
import com.syrorex.poms.modules.project.vo.DangerIdentifyAddInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceOutputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceQueryInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceUpdateInputVO;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.Logical;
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

/**
 * @Description: 危险源识别
 */

@Api(tags = "危险源识别")
@RestController
@RequestMapping("/project/dangerousSourceIdentification")
public class DangerousSourceIdentificationController extends
    PomsController<DangerousSourceIdentification, IDangerousSourceIdentificationService> {

    private static final Logger log = LoggerFactory.getLogger(DangerousSourceIdentificationController.class);

    @Autowired
    private ISysUserService sysUserService;

    /**
     * Resolved by bean name rather than by type, so a service bean registered under exactly
     * "DangerousSourceIdentificationServiceImpl" must exist or the controller cannot be created at
     * startup.
     */
    @Resource(name = "DangerousSourceIdentificationServiceImpl")
    private IDangerousSourceIdentificationService dsService;

    @AutoLog(value = "危险源识别-添加危险源识别")
    @ApiOperation("添加危险源识别")
    @RequiresPermissions(value = "dangerous:add")
    @PostMapping(value = "/add")
    public Result add(@RequestBody DangerIdentifyAddInputVO dangerIdentifyAddInputVO) {
        log.info("接口add 接收的参数是："+dangerIdentifyAddInputVO);
       Result result = dsService.saveDangerSourceIdentify(dangerIdentifyAddInputVO);
        log.info("接口add 返回的结果是："+result);
        return result;
    }


    @AutoLog(value = "危险源识别-分页列表查询")
    @ApiOperation("分页列表查询危险源识别")
    @RequiresPermissions(value = "dangerous:list")
    @GetMapping(value = "/list")
    public Result<IPage<DangerSourceOutputVO>> queryPageList(DangerSourceQueryInputVO dangerSourceQueryInputVO) {
        log.info("接口queryPageList 接收的参数是："+dangerSourceQueryInputVO);
        Result<IPage<DangerSourceOutputVO>> result = dsService.selectDangerSourcePagelist(dangerSourceQueryInputVO);
        log.info("接口接口queryPageList 返回的结果是："+result);
        return result;
    }


    @AutoLog(value = "危险源识别-修改危险源识别")
    @ApiOperation("修改危险源识别")
    @RequiresPermissions(value = "dangerous:edit")
    @PutMapping(value = "/update")
    public Result update(@RequestBody DangerSourceUpdateInputVO dangerSourceUpdateInputVO) {
        log.info("接口update 接收的参数是："+dangerSourceUpdateInputVO);
        Result result = dsService.updateDangerSource(dangerSourceUpdateInputVO);
        log.info("接口update 返回的结果是："+result);
        return result;
    }

    @AutoLog(value = "危险源识别-删除危险源识别")
    @ApiOperation("通过id删除危险源识别")
    @ApiImplicitParam(name = "dangerId", value = "危险源识别Id", required = true)
    @RequiresPermissions(value = "dangerous:delete")
    @DeleteMapping(value = "/delete")
    public Result delete(@RequestParam(name = "dangerId", required = true) String dangerId) {
        log.info("接口delete 接收的参数是："+dangerId);
        Result result =dsService.deleteDangerSource(dangerId);
        log.info("接口delete 返回的结果是："+result);
        return result;
    }

    /**
     * Unlike the other handlers, any one of the four listed permissions is enough because of
     * Logical.OR, so a user allowed only to add, edit or delete can still read a record.
     */
    @AutoLog(value = "危险源识别-通过id查询危险源识别")
    @RequiresPermissions(value = {"dangerous:list", "dangerous:add", "dangerous:edit", "dangerous:delete"},
        logical = Logical.OR)
    @GetMapping(value = "/queryById")
    public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
        // There is no not-found check here: whatever getById returns is wrapped in an OK result,
        // and nothing is logged for this endpoint.
        DangerousSourceIdentification dangerousSourceIdentification = dsService.getById(id);
        return Result.OK(dangerousSourceIdentification);
    }

}
