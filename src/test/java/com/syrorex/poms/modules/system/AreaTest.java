/*
 * Drives the area endpoints end to end under a random UUID name prefix, so only this run's rows
 * are matched. Two areas are added, then one is renamed, read back, exported to Excel, reimported
 * and deleted. areasNamed is the filter every count goes through. The steps depend on their order:
 * the export needs the earlier adds, and the second delete must follow the first to reach the
 * failure branch.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Areas: add (ordered after the last), list, detail, update, delete, Excel export and import. */
class AreaTest extends BaseApiTest {

    /**
     * The list is fetched without a filter and narrowed here by name prefix, which keeps areas
     * made by other tests or earlier runs out of the counts.
     */
    private List<JSONObject> areasNamed(String prefix) throws Exception {
        return call(get("/sys/sysArea/list")).getJSONArray("result").toJavaList(JSONObject.class).stream()
                .filter(a -> a.getString("areaName").startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    void areaCrudWithOrderAndExcelRoundTrip() throws Exception {
        String prefix = "area-" + UUID.randomUUID();
        call(json(post("/sys/sysArea/add"), Map.of("areaName", prefix + "-a", "areaCode", "A")));
        call(json(post("/sys/sysArea/add"), Map.of("areaName", prefix + "-b", "areaCode", "B")));
        List<JSONObject> areas = areasNamed(prefix);
        assertEquals(2, areas.size());
        JSONObject a = areas.stream().filter(x -> x.getString("areaCode").equals("A")).findFirst().orElseThrow();
        JSONObject b = areas.stream().filter(x -> x.getString("areaCode").equals("B")).findFirst().orElseThrow();
        // The second add must get the next order after the first. For example, a at 7 puts b at 8.
        // That is why a and b are picked by code and not by list position.
        assertEquals(a.getIntValue("areaOrder") + 1, b.getIntValue("areaOrder"));

        String id = a.getString("areaId");
        assertTrue(call(json(put("/sys/sysArea/update"), Map.of("areaId", id, "areaName", prefix + "-c"))).getBooleanValue("success"));
        assertEquals(prefix + "-c", call(get("/sys/sysArea/getAreaById").param("areaId", id)).getJSONObject("result").getString("areaName"));
        // An unknown id must give success false in the response.
        assertFalse(call(json(put("/sys/sysArea/update"), Map.of("areaId", "no-such-area", "areaName", "x"))).getBooleanValue("success"));

        // Raw mockMvc keeps the binary body, so the token header is set by hand here, and a
        // User-Agent is sent with the download request.
        byte[] xls = mockMvc.perform(get("/sys/sysArea/exportXls").param("areaName", prefix + "-b").header("X-Access-Token", token).header("User-Agent", "test"))
                .andReturn().getResponse().getContentAsByteArray();
        assertTrue(call(multipart("/sys/sysArea/importExcel").file(new MockMultipartFile("file", "a.xls", null, xls))).getBooleanValue("success"));
        // Reimporting the exported b row adds a second area with the same name instead of updating
        // the first, so two names now match.
        assertEquals(2, areasNamed(prefix + "-b").size());

        call(delete("/sys/sysArea/delete").param("areaId", id));
        assertNull(call(get("/sys/sysArea/getAreaById").param("areaId", id)).get("result"));
        // Deleting an id that is already gone returns the failure message instead of a success.
        assertEquals("删除失败", call(delete("/sys/sysArea/delete").param("areaId", id)).getString("message"));
    }
}
