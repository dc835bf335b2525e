/*
 * Drives worksheet data endpoints through MockMvc with the inherited call, json and obj helpers,
 * and checks each result both in the JSON reply and directly in the database through jdbc. The
 * first test exports one worksheet to Excel and imports the file back as a copy. It then removes
 * the original, the copy and a second worksheet by single and batch delete. The second test walks
 * operate times, worksheet spaces and user details through add, read, edit or export, and delete.
 * Titles and ids come from unique, and every database count is filtered by them.
 */
package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;

/** Worksheet delete and Excel export/import, and the plain CRUD of operate times, spaces and user details. */
class WorksheetDataTest extends WorksheetTestSupport {

    @Test
    void exportedWorksheetImportsBackAndDeletesRemoveThem() throws Exception {
        String t1 = unique("ws-del"), t2 = unique("ws-del");
        // Index 0 of addWorksheet's result is the worksheet id; the user-detail id at index 1 is
        // not needed here.
        String w1 = addWorksheet(obj("title", t1))[0];
        String w2 = addWorksheet(obj("title", t2))[0];

        // The export is filtered by title, so the file holds only the t1 worksheet; the raw bytes
        // are read through mockMvc because call returns parsed JSON.
        byte[] xls = mockMvc.perform(get("/worksheet/worksheet/exportXls").param("title", t1).header("X-Access-Token", token)
                .header("User-Agent", "Mozilla/5.0"))
                .andReturn().getResponse().getContentAsByteArray();
        // The exported bytes go back as the multipart part named file, and the reply reports
        // exactly one imported data row.
        JSONObject imported = call(multipart("/worksheet/worksheet/importExcel").file(new MockMultipartFile("file", "w.xls", null, xls)));
        assertEquals("文件导入成功！数据行数:1", imported.getString("message"));
        // The import adds a new row with the same title instead of overwriting w1, so the copy is
        // found by excluding w1's id.
        List<String> copies = jdbc.queryForList("SELECT worksheet_id FROM worksheet WHERE title = ? AND worksheet_id <> ?",
                String.class, t1, w1);
        assertEquals(1, copies.size());
        // the copy belongs to the login project and is listed there
        assertEquals(2, call(get("/worksheet/worksheet/list").param("keyword", t1)).getJSONObject("result").getJSONArray("records").size());
        // A request with no file part gets the import-failure message.
        assertEquals("文件导入失败！", call(post("/worksheet/worksheet/importExcel")).getString("message"));

        call(delete("/worksheet/worksheet/delete").param("worksheetId", w1));
        // The batch endpoint takes comma-separated ids, here the imported copy and w2.
        call(delete("/worksheet/worksheet/deleteBatch").param("worksheetIds", copies.get(0) + "," + w2));
        // A count of 0 over both titles proves all three rows are gone.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet WHERE title IN (?, ?)", Integer.class, t1, t2));
    }

    @Test
    void operateTimeSpaceAndUserDetailCrud() throws Exception {
        // One unique value serves as user-detail id, refer id, space id and worksheet id, so each
        // lookup below hits only this test's rows.
        String ref = unique("ws-crud");
        call(json(post("/worksheet/worksheetOperateTime/add"), obj("worksheetUserDetailId", ref, "referId", ref,
                "startTime", "2020-01-01 10:00:00", "endTime", "2020-01-01 10:01:00")));
        // The new operate time's id is read back from the list filtered by refer id, which holds
        // only this row.
        String opId = call(get("/worksheet/worksheetOperateTime/list").param("referId", ref)).getJSONObject("result")
                .getJSONArray("records").getJSONObject(0).getString("operateId");
        // The edit sends only the end time; the read-back shows that field changed from 10:01 to
        // 10:02.
        call(json(put("/worksheet/worksheetOperateTime/edit"), obj("operateId", opId, "endTime", "2020-01-01 10:02:00")));
        assertEquals("2020-01-01 10:02:00", call(get("/worksheet/worksheetOperateTime/queryById").param("id", opId))
                .getJSONObject("result").getString("endTime"));
        call(delete("/worksheet/worksheetOperateTime/deleteBatch").param("ids", opId));
        // After delete, queryById answers with no result rather than a row.
        assertNull(call(get("/worksheet/worksheetOperateTime/queryById").param("id", opId)).get("result"));

        call(json(post("/worksheet/worksheetSpace/add"), obj("worksheetSpaceId", ref)));
        // The id given to add is kept, and a new space starts with delFlag 0.
        assertEquals(0, call(get("/worksheet/worksheetSpace/queryById").param("id", ref)).getJSONObject("result").getIntValue("delFlag"));
        MockHttpServletResponse xls = mockMvc.perform(get("/worksheet/worksheetSpace/exportXls").param("worksheetSpaceId", ref)
                .header("X-Access-Token", token).header("User-Agent", "Mozilla/5.0")).andReturn().getResponse();
        assertEquals(200, xls.getStatus());
        // POI opens the exported bytes; the space's id sits in the first column of row index 3 of
        // the first sheet.
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(xls.getContentAsByteArray()))) {
            assertEquals(ref, new DataFormatter().formatCellValue(book.getSheetAt(0).getRow(3).getCell(0)));
        }
        call(delete("/worksheet/worksheetSpace/delete").param("id", ref));
        // Delete takes the id parameter, and afterwards queryById finds no space.
        assertNull(call(get("/worksheet/worksheetSpace/queryById").param("id", ref)).get("result"));

        call(json(post("/worksheet/worksheetUserDetail/add"), obj("worksheetId", ref, "executeUserName", "甲")));
        JSONObject detail = call(get("/worksheet/worksheetUserDetail/list").param("worksheetId", ref)).getJSONObject("result")
                .getJSONArray("records").getJSONObject(0);
        // A detail added without a master reads back with master id "0".
        assertEquals("0", detail.getString("masterWorksheetUserDetailId"));
        String id = detail.getString("worksheetUserDetailId");
        // Only the executor name is sent; the read-back shows it changed from 甲 to 乙.
        call(json(put("/worksheet/worksheetUserDetail/edit"), obj("worksheetUserDetailId", id, "executeUserName", "乙")));
        assertEquals("乙", call(get("/worksheet/worksheetUserDetail/queryById").param("id", id)).getJSONObject("result")
                .getString("executeUserName"));
        call(delete("/worksheet/worksheetUserDetail/delete").param("id", id));
        assertNull(call(get("/worksheet/worksheetUserDetail/queryById").param("id", id)).get("result"));
    }
}
