/*
 * Walks through registration as a new user with no token, then cancels the account with that
 * user's own token. A skill is first added with an admin call so that skillList has a known entry,
 * and the SMS code is read straight from Redis under register: plus the phone. A wrong captcha and
 * a missing one are tried before the right one, and the user table must still have no user for the
 * phone at that point. After login, the project, the role and the skill are checked, and
 * cancellation must set the status to USER_APPLY_CANCEL.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.system.service.ISysUserService;

/** Registration (isShow, skillList, sms, registerSubmit) and account cancellation. */
class RegisterTest extends BaseApiTest {

    @Resource
    private RedisUtil redisUtil;

    @Resource
    private ISysUserService sysUserService;

    @Test
    void registeredUserLogsInWithRoleAndSkillAndCanCancelAccount() throws Exception {
        // isShow must report true for the registration steps below to run.
        assertTrue(call(get("/register/isShow"), null).getBooleanValue("result"));
        String skillName = "reg-skill-" + UUID.randomUUID();
        call(json(post("/sys/sysSkill/add"), Map.of("name", skillName)));
        String skillId = call(get("/register/skillList"), null).getJSONArray("result").toJavaList(JSONObject.class).stream()
                .filter(s -> skillName.equals(s.getString("name"))).findFirst().orElseThrow().getString("skillId");

        // Same 11-digit range as in RegisterSmsTest, with the prefix 139.
        String phone = "139" + (10000000 + ThreadLocalRandom.current().nextInt(89999999));
        assertTrue(call(json(post("/register/sms"), Map.of("phone", phone)), null).getBooleanValue("success"));
        String code = (String) redisUtil.get("register:" + phone);
        // The stored code is six characters long.
        assertEquals(6, code.length());
        // a second request while the code is still valid is refused
        assertEquals("验证码10分钟内，仍然有效！", call(json(post("/register/sms"), Map.of("phone", phone)), null).getString("message"));

        // Prefixing x makes a code that cannot match. A wrong captcha and a missing captcha both
        // give the same message.
        JSONObject wrong = call(json(post("/register/registerSubmit"), Map.of("phone", phone, "captcha", "x" + code, "skillId", skillId)), null);
        assertFalse(wrong.getBooleanValue("success"));
        assertEquals("验证码错误", wrong.getString("message"));
        JSONObject none = call(json(post("/register/registerSubmit"), Map.of("phone", phone, "skillId", skillId)), null);
        assertEquals("验证码错误", none.getString("message"));
        // No user exists yet for the phone, so the failed submissions created nothing.
        assertTrue(sysUserService.getUserByPhone(phone) == null);

        JSONObject ok = call(json(post("/register/registerSubmit"), Map.of("phone", phone, "captcha", code, "skillId", skillId)), null);
        assertTrue(ok.getBooleanValue("success"));
        // The result of the submit is the new account's password.
        JSONObject login = login(phone, ok.getString("result")).getJSONObject("result");
        String userId = login.getString("userId");
        // New users are placed in demo-project.
        assertEquals("demo-project", login.getString("projectId"));
        // role from registerConfig, skill from the form
        assertEquals("member-role", call(get("/sys/sysProjectRole/getProjectRoleByUserId").param("userId", userId).param("projectId", "demo-project"))
                .getJSONArray("result").getJSONObject(0).getString("droleId"));
        assertEquals(skillId, call(get("/sys/sysUserSkill/queryUserSkillList").param("userId", userId))
                .getJSONArray("result").getJSONObject(0).getString("skillId"));

        // account cancellation: the agreement, then the user's own request marks the account
        assertTrue(call(get("/cancelAccount/agreement")).getJSONObject("result").containsKey("title"));
        // The request carries the new user's token, so the cancellation applies to that account.
        assertTrue(call(post("/cancelAccount/cancelAccountSubmit"), login.getString("token")).getBooleanValue("success"));
        assertEquals(CommonConstant.USER_APPLY_CANCEL, sysUserService.getById(userId).getStatus());
    }
}
