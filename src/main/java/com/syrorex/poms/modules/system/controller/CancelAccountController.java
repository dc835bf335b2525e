/*
 * REST controller for account cancellation. One endpoint serves the cancellation agreement, read
 * from the system parameter named agreement and parsed as JSON. The other marks the logged-in
 * user's record as applying for cancellation by writing only its status column. The current user
 * comes from the Shiro subject's principal.
 */
package com.syrorex.poms.modules.system.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiSort;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cancelAccount")
@Api(tags = "注销账号")
@ApiSort(1)
public class CancelAccountController {
    private static final Logger log = LoggerFactory.getLogger(CancelAccountController.class);

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private ISysBaseAPI sysBaseAPI;

    @ApiOperation("注销协议内容")
    @GetMapping("/agreement")
    public Result<JSONObject> skillList() {
        // The stored value must be a JSON object string; JSON.parseObject throws on malformed
        // text, and this method does not catch it.
        String agreement = sysBaseAPI.getSysParams("agreement");
        if(StringUtils.isNotBlank(agreement)){
            JSONObject agreementJson = JSON.parseObject(agreement);
            return Result.OK(agreementJson);
        }else{
            // A missing or blank parameter yields an error result rather than an empty object.
            return Result.error("nodata",null);
        }

    }

    @ApiOperation("账号注销")
    @AutoLog(value = "账号注销")
    @PostMapping("/cancelAccountSubmit")
    public Result<String> register() {
        // The result is null when no principal is bound or the subject lookup throws.
        LoginUser loginUser = getLoginUser();
        // The fresh entity has only its status set. MyBatis-Plus by default skips null fields in
        // an update, so only the status column is written on the rows matched by userId.
        SysUser entity = new SysUser();
        entity.setStatus(CommonConstant.USER_APPLY_CANCEL);
        //修改人员表状态为申请注销中
        sysUserService.update(entity,new UpdateWrapper<SysUser>().lambda().eq(SysUser::getUserId, loginUser.getUserId()));
        // The success message is returned whatever the update reports, including when no row
        // matched.
        return Result.OK("账号注销成功");
    }

    /**
     * Any exception from Shiro, for example when no security manager is bound, becomes a null
     * result instead of propagating.
     */
    private LoginUser getLoginUser(){
        LoginUser sysUser;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser)SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }


}
