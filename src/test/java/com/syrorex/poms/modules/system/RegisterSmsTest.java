/*
 * Registers a user through the SMS path. The code is taken from the last SMS record for the phone,
 * as logged through AliyunRecords, and not from Redis. The test then checks that a registered
 * phone and an empty phone are both refused, and that the refusal sends no new message.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.AliyunRecords;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.RedisUtil;

/** The registration SMS as it reaches the Aliyun stand-in (RegisterTest covers the rest of registration). */
class RegisterSmsTest extends BaseApiTest {

    @Autowired
    private RedisUtil redisUtil;

    @Test
    void codeSentBySmsRegistersTheUser() throws Exception {
        // The 8-digit tail runs from 10000000 to 99999998, which gives an 11-digit number. For
        // example, nextInt returning 5 gives 13810000005. The randomness keeps the phone
        // unregistered across runs.
        String phone = "138" + (10_000_000 + ThreadLocalRandom.current().nextInt(89_999_999));
        assertTrue(call(json(post("/register/sms"), Map.of("phone", phone)), null).getBooleanValue("success"));
        JSONObject sms = AliyunRecords.last("sms.log", "phone", phone);
        // templateParam is JSON text inside the record, so it is parsed a second time to get the
        // code.
        String code = JSON.parseObject(sms.getString("templateParam")).getString("code");

        JSONObject registered = call(json(post("/register/registerSubmit"), Map.of("phone", phone, "captcha", code)), null);
        assertTrue(registered.getBooleanValue("success"));
        // The result of registerSubmit is used as the password for the first login.
        assertNotNull(login(phone, registered.getString("result")).getJSONObject("result").getString("token"));

        // once the old code is gone, a registered phone gets no new message
        redisUtil.del("register:" + phone);
        assertEquals(" 手机号已经注册，请直接登录！", call(json(post("/register/sms"), Map.of("phone", phone)), null).getString("message"));
        // The record time is unchanged, which shows that no SMS went out for the refused request.
        assertEquals(sms.getString("time"), AliyunRecords.last("sms.log", "phone", phone).getString("time"));
        assertEquals("手机号不允许为空！", call(json(post("/register/sms"), Map.of("phone", "")), null).getString("message"));
    }
}
