/*
 * Drives the push features through MockMvc and checks the request recorded in push.log, found by a
 * field that holds a value unique to the test. The first two tests post to /message/push, one
 * plainly and one with otherBody overriding some fields. The third adds a worksheet and checks
 * that adding it pushes a MESSAGE to its executing user. A random user id or title per test keeps
 * each test's lookup to its own record.
 */
package com.syrorex.poms.modules.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.AliyunRecords;
import com.syrorex.poms.BaseApiTest;

class MessagePushTest extends BaseApiTest {

    @Test
    void pushReachesStandInWithTitleBodyAndTarget() throws Exception {
        String user = "push-" + UUID.randomUUID();
        // Only title and content are sent; the record's Target of ACCOUNT and PushType of NOTICE
        // are filled in by the server.
        JSONObject sent = call(json(post("/message/push"), Map.of("userId", user, "title", "检修通知", "content", "明早九点停水")));
        assertTrue(sent.getBooleanValue("success"));
        JSONObject push = AliyunRecords.last("push.log", "TargetValue", user);
        assertEquals("ACCOUNT", push.getString("Target"));
        assertEquals("检修通知", push.getString("Title"));
        assertEquals("明早九点停水", push.getString("Body"));
        assertEquals("NOTICE", push.getString("PushType"));
    }

    @Test
    void otherBodyOverridesOnlyTheFieldsItGives() throws Exception {
        String user = "push-" + UUID.randomUUID();
        // otherBody gives a new title and an expire time but no content, so the recorded Body
        // still comes from the request's content.
        call(json(post("/message/push"), Map.of("userId", user, "title", "原标题", "content", "正文",
                "otherBody", Map.of("title", "新标题", "expireTime", "2030-01-01T00:00:00Z"))));
        JSONObject push = AliyunRecords.last("push.log", "TargetValue", user);
        assertEquals("新标题", push.getString("Title"));
        assertEquals("2030-01-01T00:00:00Z", push.getString("ExpireTime"));
        assertEquals("正文", push.getString("Body"));
        // Neither map carries an AppKey, so this value is set outside the request.
        assertEquals("1", push.getString("AppKey"));
    }

    @Test
    void worksheetMessageIsPushedToTheExecutingUser() throws Exception {
        String title = "推送工单-" + UUID.randomUUID();
        JSONObject added = call(json(post("/worksheet/worksheet/add"),
                Map.of("type", "1", "title", title, "content", "工单内容", "executeUserId", "admin-user")));
        assertTrue(added.getBooleanValue("success"));
        // The record is looked up by the unique title, because the target user admin-user is not
        // unique to this test.
        JSONObject push = AliyunRecords.last("push.log", "Title", title);
        assertEquals("admin-user", push.getString("TargetValue"));
        assertEquals("MESSAGE", push.getString("PushType"));
        assertTrue(push.getString("Body").contains("工单内容"));
    }
}
