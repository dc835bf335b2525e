/*
 * Checks system parameters that hold a JSON object and a plain string. The object parameter
 * belongs to no project, and the string parameter belongs to demo-project. After the object is
 * edited from a=1 to a=2, both are read through the HTTP queries and through
 * ISysBaseAPI.getSysParams. The object parameter is then deleted.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;

/** System parameters: add, edit, list, query (global and of the login project), delete, and the stored encoding. */
class SysConfigTest extends BaseApiTest {

    @Resource
    private ISysBaseAPI sysBaseAPI;

    @Test
    void parameterCrudKeepsObjectsAndStrings() throws Exception {
        String objCode = "cfg-" + UUID.randomUUID();
        String strCode = "cfg-" + UUID.randomUUID();
        call(json(post("/sys/config/add"), Map.of("sysCode", objCode, "value", Map.of("a", 1))));
        call(json(post("/sys/config/add"), Map.of("sysCode", strCode, "value", "abc", "projectId", "demo-project")));
        call(json(put("/sys/config/edit"), Map.of("sysCode", objCode, "value", Map.of("a", 2))));

        // The object value comes back as a nested JSON object, and a is 2, so the edit took
        // effect.
        assertEquals(2, call(get("/sys/config/queryBySysCode").param("sysCode", objCode)).getJSONObject("result").getJSONObject("value").getIntValue("a"));
        assertEquals("abc", call(get("/sys/config/queryBySysCode").param("sysCode", strCode)).getJSONObject("result").getString("value"));
        // The string parameter was added to demo-project, so the project query finds it.
        assertEquals("abc", call(get("/sys/config/queryProjectDataSysCode").param("sysCode", strCode)).getJSONObject("result").getString("value"));
        // getSysParams, read by registration and SMS, gives the string unquoted and the object as JSON text
        assertEquals("abc", sysBaseAPI.getSysParams(strCode));
        assertEquals("{\"a\":2}", sysBaseAPI.getSysParams(objCode));
        // a parameter of no project is not one of the login project
        assertNull(call(get("/sys/config/queryProjectDataSysCode").param("sysCode", objCode)).get("result"));
        // The sysCode filter matches exactly one row, since the codes are random UUIDs.
        assertEquals(1, call(get("/sys/config/list").param("sysCode", strCode)).getJSONObject("result").getIntValue("total"));

        call(delete("/sys/config/delete").param("sysCode", objCode));
        // After deletion the query has no result.
        assertNull(call(get("/sys/config/queryBySysCode").param("sysCode", objCode)).get("result"));
    }
}
