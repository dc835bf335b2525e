/*
 * Calls the app-version endpoints of the system module, each test using a random device type so
 * other tests' rows do not mix in. Save keeps one row per type, and upGrade compares a client
 * version with the stored one number by number. Exporting and importing back is checked as a round
 * trip that yields a copy of the row. The Android test uses the fixed type android with a unique
 * URL and checks only that URL.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** App versions: save/list/queryById/delete, the upgrade check, the Android URL, Excel export and import. */
class AppVersionTest extends BaseApiTest {

    /**
     * Lists the rows for one device type and returns the records of the first page.
     */
    private JSONArray rowsOf(String deviceType) throws Exception {
        return call(get("/sys/sysAppVersion/list").param("deviceType", deviceType)).getJSONObject("result").getJSONArray("records");
    }

    @Test
    void saveKeepsOneRowPerDeviceTypeAndExportImportRoundTrips() throws Exception {
        // The eight-character random suffix makes the type unique to this run.
        String type = "t" + UUID.randomUUID().toString().substring(0, 8);
        call(json(put("/sys/sysAppVersion/save"), Map.of("deviceType", type, "version", "1.0.0", "appUrl", "u1")));
        // A second save for the same type replaces the stored version, so the list still holds one
        // row, now 1.1.0.
        call(json(put("/sys/sysAppVersion/save"), Map.of("deviceType", type, "version", "1.1.0", "appUrl", "u2")));
        JSONArray rows = rowsOf(type);
        assertEquals(1, rows.size());
        String id = rows.getJSONObject(0).getString("id");
        assertEquals("1.1.0", call(get("/sys/sysAppVersion/queryById").param("id", id)).getJSONObject("result").getString("version"));

        // Called through mockMvc directly because the response body is the .xls bytes, not JSON.
        // The request sends the token and a User-Agent itself.
        byte[] xls = mockMvc.perform(get("/sys/sysAppVersion/exportXls").param("deviceType", type).header("X-Access-Token", token).header("User-Agent", "test"))
                .andReturn().getResponse().getContentAsByteArray();
        // Importing the exported row adds a second row for the type rather than updating the
        // first, so the list then holds 2.
        JSONObject imported = call(multipart("/sys/sysAppVersion/importExcel").file(new MockMultipartFile("file", "v.xls", null, xls)));
        assertTrue(imported.getBooleanValue("success"), imported.getString("message"));
        rows = rowsOf(type);
        assertEquals(2, rows.size());
        // The copy is whichever row does not carry the original id, so the list order is not
        // relied on.
        JSONObject copy = rows.getJSONObject(id.equals(rows.getJSONObject(0).getString("id")) ? 1 : 0);
        assertEquals("1.1.0", copy.getString("version"));
        assertEquals("u2", copy.getString("appUrl"));

        // Both delete endpoints are exercised, the single one by id and the batch one by ids,
        // leaving no row for the type.
        call(delete("/sys/sysAppVersion/delete").param("id", id));
        call(delete("/sys/sysAppVersion/deleteBatch").param("ids", copy.getString("id")));
        assertEquals(0, rowsOf(type).size());
    }

    @Test
    void upGradeComparesVersionsPartByPart() throws Exception {
        String type = "t" + UUID.randomUUID().toString().substring(0, 8);
        // Stored 1.10.0 against client 1.9.5: compared number by number, 10 beats 9, so the newer
        // version is returned with code 200. A plain string comparison would put 1.9.5 after it.
        call(json(put("/sys/sysAppVersion/save"), Map.of("deviceType", type, "version", "1.10.0", "appUrl", "u")));

        JSONObject older = call(json(put("/sys/sysAppVersion/upGrade"), Map.of("deviceType", type, "version", "1.9.5")));
        assertEquals(200, older.getIntValue("code"));
        assertEquals("1.10.0", older.getJSONObject("result").getString("version"));
        // A client on the same or a higher version gets code 500, success false and no result.
        for (String v : new String[] {"1.10.0", "2.0.0"}) {
            JSONObject same = call(json(put("/sys/sysAppVersion/upGrade"), Map.of("deviceType", type, "version", v)));
            assertEquals(500, same.getIntValue("code"));
            assertFalse(same.getBooleanValue("success"));
            assertNull(same.get("result"));
        }
        // no stored version for the type: the service's refusal
        JSONObject none = call(json(put("/sys/sysAppVersion/upGrade"), Map.of("deviceType", type + "x", "version", "1.0.0")));
        // A type with no saved version gets the service's own message.
        assertEquals(500, none.getIntValue("code"));
        assertEquals("没有最新的版本号", none.getString("message"));
    }

    @Test
    void androidUrlIsThatOfTheSavedAndroidVersion() throws Exception {
        String url = "http://apk/" + UUID.randomUUID() + ".apk";
        // Saving under android makes this URL the one getAndroidAppUrl returns; the random URL
        // cannot match an earlier value.
        call(json(put("/sys/sysAppVersion/save"), Map.of("deviceType", "android", "version", "3.0.0", "appUrl", url)));
        assertEquals(url, call(get("/sys/sysAppVersion/getAndroidAppUrl")).getString("result"));
    }
}
