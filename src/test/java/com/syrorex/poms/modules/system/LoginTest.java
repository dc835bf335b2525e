/*
 * Checks login and access control. Login must give a token only for the right password. Each
 * protected call is answered with the code that matches the token used and the rights behind it.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

class LoginTest extends BaseApiTest {

    @Test
    void loginWithRightPasswordGivesTokenAndWrongPasswordIsRefused() throws Exception {
        JSONObject ok = login(ADMIN, PASSWORD);
        assertTrue(ok.getBooleanValue("success"));
        assertNotNull(ok.getJSONObject("result").getString("token"));

        JSONObject wrong = login(ADMIN, "wrong-password");
        assertFalse(wrong.getBooleanValue("success"));
    }

    @Test
    void protectedEndpointNeedsTokenAndPermission() throws Exception {
        // A missing token and an unknown token are both refused with 401.
        assertEquals(401, call(get("/sys/sysArea/list"), null).getIntValue("code"));
        assertEquals(401, call(get("/sys/sysArea/list"), "no-such-token").getIntValue("code"));

        // The viewer may list areas but is refused the config list and the Excel import and export
        // of library and worksheet.
        String viewer = login("viewer", PASSWORD).getJSONObject("result").getString("token");
        assertEquals(403, call(get("/sys/config/list"), viewer).getIntValue("code"));
        assertEquals(200, call(get("/sys/sysArea/list"), viewer).getIntValue("code"));
        assertEquals(403, call(get("/library/library/exportXls"), viewer).getIntValue("code"));
        assertEquals(403, call(post("/library/library/importExcel"), viewer).getIntValue("code"));
        assertEquals(403, call(get("/worksheet/worksheet/exportXls"), viewer).getIntValue("code"));
        assertEquals(403, call(post("/worksheet/worksheet/importExcel"), viewer).getIntValue("code"));

        // The config list that was refused to the viewer passes with the default token of call, so
        // the 403 above comes from the viewer's rights and not from the path.
        assertEquals(200, call(get("/sys/config/list")).getIntValue("code"));
    }
}
