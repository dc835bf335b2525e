/*
 * Maps the QR-code endpoints under /project/codeManager onto three calls of the code-manager
 * service: binding a code, resolving a scanned code, and synchronising codes for a project. Each
 * handler only checks its Shiro permission and returns the service's Result untouched, with no
 * logging or error handling of its own.
 */
package com.syrorex.poms.modules.project.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.CodeManager;
import com.syrorex.poms.modules.project.service.ICodeManagerService;
import com.syrorex.poms.modules.project.vo.BindingCodeInputVO;
import com.syrorex.poms.modules.project.vo.ScanCodeOutputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "二维码管理")
@RestController
@RequestMapping("/project/codeManager")
public class CodeManagerController extends PomsController<CodeManager, ICodeManagerService> {

    private static final Logger log = LogManager.getLogger(CodeManagerController.class);

    /**
     * Chosen by bean name, so if the service implementation is registered under a different name,
     * this field stays unresolved and startup fails.
     */
    @Resource(name = "CodeManagerServiceImpl")
    private ICodeManagerService codeManagerService;


    /**
     * 二维码绑定
     */
    @AutoLog(value = "二维码管理-绑定二维码")
    @ApiOperation(value = "二维码管理-绑定二维码")
    @RequiresPermissions("codeManage:bind")
    @PostMapping(value = "/bindingCode")
    public Result add(@RequestBody BindingCodeInputVO inputVO) {
        // The JSON body is deserialized into BindingCodeInputVO. Binding rules and failure
        // messages come from the service.
        Result result = codeManagerService.bindingCode(inputVO);
        return result;
    }

    /**
     * 扫码
     *
     * @return
     */
    @AutoLog(value = "二维码管理-扫码")
    @ApiOperation(value = "二维码管理-扫码")
    @ApiImplicitParam(name = "code", value = "二维码")
    @RequiresPermissions("codeManage:scan")
    @GetMapping(value = "/scanCode")
    public Result<ScanCodeOutputVO> scanCode(String code) {
        // code is an unannotated simple parameter, so Spring binds it from the query string and
        // passes null when it is absent instead of rejecting the request.
        Result<ScanCodeOutputVO> result = codeManagerService.scanCode(code);
        return result;
    }


    /**
     * 同步二维码
     *
     * @return
     */
    @AutoLog(value = "二维码管理-同步二维码")
    @ApiOperation(value = "二维码管理-同步二维码")
    @ApiImplicitParams({@ApiImplicitParam(name = "projectId", value = "项目id"),
            @ApiImplicitParam(name = "referType", value = "二维码类型 0空间  1设备")})
    @RequiresPermissions("codeManage:syn")
    @PostMapping(value = "/synCode")
    public Result<ScanCodeOutputVO> synCode(String projectId, Integer referType) {
        // Both arguments bind from request parameters and may be null. Per the API docs, referType
        // picks one of two code types, 0 or 1.
        Result result = codeManagerService.synScanCode(projectId, referType);
        return result;
    }

}
