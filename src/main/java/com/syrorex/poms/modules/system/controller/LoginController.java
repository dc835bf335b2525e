/*
 * Handles password login. It looks up the user by name, requires an undeleted account, and checks
 * that PasswordUtil.encrypt over the username, password and salt equals the stored password. It
 * then stores a random token in Redis under ShiroRealm.TOKEN_PREFIX with the configured expiry,
 * and returns the token with basic user and project details.
 */
package com.syrorex.poms.modules.system.controller;

import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.PasswordUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.config.shiro.ShiroRealm;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

@RestController
@RequestMapping("/sys")
@Api(tags = "登录")
public class LoginController {

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private RedisUtil redisUtil;

    /**
     * Read from poms.token-expire and passed unchanged to RedisUtil.set as the token lifetime.
     */
    @Value("${poms.token-expire}")
    private long tokenExpire;

    @ApiOperation("登录")
    @PostMapping("/login")
    public Result<JSONObject> login(@RequestBody JSONObject body) {
        String username = body.getString("username");
        String password = body.getString("password");
        // A blank username skips the lookup and falls through to the same error as an unknown
        // user.
        SysUser user = StringUtils.isBlank(username) ? null : sysUserService.getUserByName(username);
        // Every failure returns one message, and the null check on password runs before encrypt is
        // called.
        if (user == null || !CommonConstant.DEL_FLAG_0.equals(user.getDelFlag()) || password == null
                || !PasswordUtil.encrypt(username, password, user.getSalt()).equals(user.getPassword())) {
            return Result.error("用户名或密码错误", null);
        }
        // A random UUID without its hyphens gives a 32-character hex token.
        String token = UUID.randomUUID().toString().replace("-", "");
        redisUtil.set(ShiroRealm.TOKEN_PREFIX + token, user.getUserId(), tokenExpire);
        String deviceType = body.getString("deviceType");
        if (StringUtils.isNotBlank(deviceType)) {
            // Recorded only when supplied; the hash keeps one field per user, so a later login
            // overwrites it.
            redisUtil.hset("login_device_type", user.getUserId(), deviceType);
        }
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("userId", user.getUserId());
        data.put("realname", user.getRealname());
        data.put("projectId", user.getProjectId());
        return Result.OK("登录成功", data);
    }
}
