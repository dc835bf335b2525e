/*
 * Runs self-service sign-up by phone in two requests. The first request sends a six-digit SMS code
 * and caches it under "register:" plus the phone for ten minutes. The second request checks the
 * submitted code against that cache before it creates the account. Two read-only endpoints tell
 * the client whether sign-up is enabled and which non-deleted skills can be picked. The submit
 * step reads a JSON system parameter for the project and role ids given to each new user, makes a
 * random six-digit password, stores it salted and encrypted, and returns the plain value in the
 * response.
 */
package com.syrorex.poms.modules.system.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.DySmsEnum;
import com.syrorex.poms.common.util.PasswordUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.base.service.BaseCommonService;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.vo.UserRegisterVO;
import com.syrorex.poms.modules.tools.service.ISmsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiSort;

import java.security.SecureRandom;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/register")
@Api(tags = "注册")
@ApiSort(1)
public class RegisterController {

    private static final Logger log = LoggerFactory.getLogger(RegisterController.class);

    /**
     * One SecureRandom instance, shared across request threads, produces both the SMS code and the
     * initial password.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private ISysSkillService skillService;

    @Resource
    private ISysBaseAPI sysBaseAPI;

    @Resource
    private RedisUtil redisUtil;

    @Resource
    private ISmsService smsService;

    @Resource
    private BaseCommonService baseCommonService;

    @ApiOperation(value = "是否显示注册")
    @GetMapping("/isShow")
    public Result<Boolean> isShow() {
        String registerShowConfig = sysBaseAPI.getSysParams("registerShow");
        // Sign-up is reported as shown only when the "registerShow" parameter is non-blank and
        // equals CommonConstant.SHOW_REGISTER exactly; a missing parameter or any other value
        // gives an error result carrying false.
        if (StringUtils.isNotBlank(registerShowConfig) && StringUtils.equals(CommonConstant.SHOW_REGISTER, registerShowConfig)) {
            return Result.OK(true);
        }
        return Result.error("", false);
    }

    @ApiOperation(value = "技能列表")
    @GetMapping("/skillList")
    public Result<List<SysSkill>> skillList() {
        // Only skills whose delete flag equals DEL_FLAG_0 are listed.
        List<SysSkill> skillList = skillService.lambdaQuery().eq(SysSkill::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        return Result.OK(skillList);
    }

    @ApiOperation(value = "注册发验证码")
    @PostMapping("/sms")
    public Result<String> sms(@RequestBody JSONObject jsonObject) {
        Result<String> result = new Result<>();
        //随机数
        String captcha;
        String phoneNumber = jsonObject.getString("phone");
        log.info(phoneNumber);
        if (oConvertUtils.isEmpty(phoneNumber)) {
            result.setMessage("手机号不允许为空！");
            result.setSuccess(false);
            return result;
        }
        // A cache entry means a code was sent less than ten minutes ago, so a new code is refused
        // until that entry expires.
        Object object = redisUtil.get("register:" + phoneNumber);
        if (object != null) {
            result.setMessage("验证码10分钟内，仍然有效！");
            result.setSuccess(false);
            return result;
        }
        captcha = randomDigits(6);
        JSONObject obj = new JSONObject();
        obj.put("code", captcha);

        // The duplicate-phone check runs after the code is made but before sending, so a
        // registered phone gets no SMS and nothing is cached.
        SysUser sysUser = sysUserService.getUserByPhone(phoneNumber);
        if (sysUser != null) {
            result.error500(" 手机号已经注册，请直接登录！");
            baseCommonService.addLog("手机号已经注册，请直接登录！", 1, null);
            return result;
        }

        log.info("手机号={}", phoneNumber);

        // The generated code reaches the SMS template as the "code" field of obj.
        boolean b = smsService.sendSms(phoneNumber, obj, DySmsEnum.REGISTER_TEMPLATE_CODE);

        if (!b) {
            result.setMessage("短信验证码发送失败,请稍后重试");
            result.setSuccess(false);
            return result;
        }

        // The code is cached only after a successful send, so a failed send leaves no entry and
        // the user can retry at once; the lifetime is 10 * 60 = 600 seconds, matching the
        // ten-minute message above.
        redisUtil.set("register:" + phoneNumber, captcha, 10 * 60);
        result.setSuccess(true);
        return result;
    }

    /**
     * 用户注册
     *
     * @param registerVO 用户注册VO
     * @return Result
     */
    @ApiOperation(value = "用户注册")
    @PostMapping(value = "/registerSubmit")
    public Result<String> register(@RequestBody UserRegisterVO registerVO) {
        String phone = registerVO.getPhone();

        String captcha = registerVO.getCaptcha();
        //获取随机密码
        String password = randomDigits(6);
        String skillId = registerVO.getSkillId();
        // An expired or never-sent code reads back as null, and captcha.equals(null) is false, so
        // both cases fall into the wrong-code branch.
        Object code = redisUtil.get("register:" + phone);
        if (captcha == null || !captcha.equals(code)) {
            return Result.error("验证码错误", "");
        }
        // registerConfig must hold a JSON object with "projectId" and "roleId"; blank or
        // unparsable content stops registration before any user is built.
        String registerConfigJsonStr = sysBaseAPI.getSysParams("registerConfig");
        if (StringUtils.isBlank(registerConfigJsonStr)) {
            return Result.error("注册异常,请联系管理员", "");
        }

        JSONObject registerConfig;
        try {
            registerConfig = JSON.parseObject(registerConfigJsonStr);
        } catch (Exception e) {
            log.error("注册异常", e);
            return Result.error("注册异常,请联系管理员", "");
        }
        // getString returns null for an absent key, so a config without either field still
        // proceeds and passes null on to the user and to saveUser.
        String projectId = (String) registerConfig.getString("projectId");
        String roleIds = (String) registerConfig.getString("roleId");

        SysUser user = new SysUser();
        // The phone is used as the login name and as the display name.
        user.setUsername(phone);
        user.setPhone(phone);
        user.setRealname(phone);
        // The plain password is set first so that getPassword in the encrypt call below reads it;
        // the hash then replaces it.
        user.setPassword(password);
        //设置salt
        String salt = oConvertUtils.randomGen(8);
        user.setSalt(salt);
        // A fresh salt for each user is stored on the record and combined with the username and
        // the plain password to produce the stored hash.
        String passwordEncode = PasswordUtil.encrypt(user.getUsername(), user.getPassword(), salt);
        user.setPassword(passwordEncode);
        user.setStatus(1);
        user.setProjectId(projectId);
        user.setDelFlag(CommonConstant.DEL_FLAG_0);
        user.setCreateTime(new Date());
        user.setCreateBy("register");

        // roleIds comes from the system config, while skillId comes from the client's request.
        sysUserService.saveUser(user, roleIds, skillId);

        baseCommonService.addLog("用户: " + phone + ",注册成功！", 1, null);
        // The plain six-digit password goes back as the result data; only its hash is saved.
        return Result.OK("注册成功", password);
    }

    // 使用安全随机数生成指定位数的数字串
    private static String randomDigits(int length) {
        // Each pass appends one digit from 0 to 9, so leading zeros are kept: a length of 6 can
        // yield "042917", one of 10^6 equally likely strings.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(SECURE_RANDOM.nextInt(10));
        }
        return sb.toString();
    }

}
