/*
 * Tests a project's photo settings. init resets them to 12 rows. One update changes both rows of a
 * worksheet type. An export followed by an import adds the workbook's rows to the list, and a
 * final init brings it back to 12. Tests read the list through settings() and split it by
 * worksheet type with ofType.
 */
package com.syrorex.poms.modules.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PhotographTest extends ProjectTestSupport {

    private JSONArray settings() throws Exception {
        return call(get("/project/photograph/list")).getJSONArray("result");
    }

    private static List<JSONObject> ofType(JSONArray rows, String worksheetType) {
        return rows.stream().map(r -> (JSONObject) r).filter(r -> worksheetType.equals(r.getString("worksheetType")))
                .collect(Collectors.toList());
    }

    @Test
    void photographInitListEditExportImport() throws Exception {
        assertEquals("初始化成功", call(get("/project/photograph/init")).getString("message"));
        assertEquals(12, settings().size());

        // one update sets the gallery row and the photo row of one worksheet type
        JSONObject edit = call(json(put("/project/photograph/update"),
                obj("photographId", "x", "worksheetType", "13", "creation", List.of(1, 3), "present", List.of(2), "samplingRatio", 25)));
        assertEquals("修改成功", edit.getString("message"));
        List<JSONObject> type13 = ofType(settings(), "13");
        // photographType 0 marks the gallery row; the other type-13 row is the photo row.
        JSONObject gallery = type13.get(0).getIntValue("photographType") == 0 ? type13.get(0) : type13.get(1);
        JSONObject photo = type13.get(0) == gallery ? type13.get(1) : type13.get(0);
        // The first creation value goes to the gallery row and the second to the photo row. The
        // single present value goes to the photo row, leaving gallery at 0, and the sampling ratio
        // goes to both.
        assertEquals(List.of(1, 0, 25), List.of(gallery.getIntValue("creation"), gallery.getIntValue("present"), gallery.getIntValue("samplingRatio")));
        assertEquals(List.of(3, 2, 25), List.of(photo.getIntValue("creation"), photo.getIntValue("present"), photo.getIntValue("samplingRatio")));

        // export (title rows, then header, then rows) and import the same workbook: its rows join the project's list
        byte[] workbook = mockMvc.perform(get("/project/photograph/exportXls").param("projectId", "demo-project")
                .header("X-Access-Token", token).header("User-Agent", "test")).andReturn().getResponse().getContentAsByteArray();
        List<List<String>> cells = cells(workbook);
        // Rows 0 and 1 are titles and row 2 is the header.
        assertTrue(cells.get(2).contains("抽检比例") && cells.get(2).contains("项目ID"));
        // Below the two titles are 13 rows: the header and the 12 settings.
        assertEquals(13, cells.size() - 2);
        // Reinitialized to 12 first, so the import's 12 rows raise the count to 24.
        call(get("/project/photograph/init"));
        JSONObject imported = importXls("/project/photograph/importExcel", workbook);
        assertEquals("文件导入成功！数据行数:12", imported.getString("message"));
        assertEquals(24, settings().size());
        // Two type-13 rows have a ratio of 25; both reinitialized rows and imported rows share
        // that type.
        assertEquals(2, ofType(settings(), "13").stream().filter(r -> r.getIntValue("samplingRatio") == 25).count());

        // init brings the list back to 12 rows after the import.
        call(get("/project/photograph/init"));
        assertEquals(12, settings().size());
    }
}
