/*
 * Tests the records that hold a daily-operation plan export. The first test adds, edits, lists and
 * deletes them. The second exports a month into an .xlsx workbook, with one row per plan showing
 * finished over generated worksheets for each day and for the whole month. A record of another
 * project is refused and gets no file. Records are found by their unique file names through idOf,
 * and the paged list is read with a page large enough for the test's rows.
 */
package com.syrorex.poms.modules.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Records of the daily-operation plan export, and the monthly worksheet calendar they hold. */
class WorksheetPlanDailyExportTest extends ManagerTestSupport {

    private static final String BASE = "/managerquery/worksheetPlanDailyExport/";

    /**
     * queryForObject needs exactly one matching row, which the unique file names ensure.
     */
    private String idOf(String fileName) {
        return jdbc.queryForObject("SELECT worksheet_plan_daily_export_id FROM worksheet_plan_daily_export WHERE file_name = ?",
                String.class, fileName);
    }

    /**
     * Reads only the first 100 records, so a record past them would not be found.
     */
    private JSONArray records() throws Exception {
        return call(get(BASE + "list").param("pageSize", "100")).getJSONObject("result").getJSONArray("records");
    }

    @Test
    void recordsAreAddedEditedListedAndDeleted() throws Exception {
        String first = unique("日历");
        String second = unique("日历");
        assertTrue(call(json(post(BASE + "add"), obj("exportMonth", "2026-01", "fileName", first))).getBooleanValue("success"));
        call(json(post(BASE + "add"), obj("exportMonth", "2026-02", "fileName", second)));
        String id = idOf(first);
        // Only the month is sent; the check below shows that the file name is kept and the project
        // is set to P.
        call(json(put(BASE + "edit"), obj("worksheetPlanDailyExportId", id, "exportMonth", "2026-03")));

        JSONObject edited = find(records(), "worksheetPlanDailyExportId", id);
        assertEquals(Map.of("exportMonth", "2026-03", "fileName", first, "projectId", P),
                Map.of("exportMonth", edited.getString("exportMonth"), "fileName", edited.getString("fileName"),
                        "projectId", edited.getString("projectId")));
        assertNotNull(find(records(), "fileName", second));

        call(delete(BASE + "delete").param("worksheetPlanDailyExportId", id));
        // After deletion, find returns null for the id.
        assertNull(find(records(), "worksheetPlanDailyExportId", id));
    }

    @Test
    void calendarShowsEachDailyPlansFinishedAndGeneratedWorksheetsPerDay() throws Exception {
        String name = unique("日巡检");
        String plan = addPlan(name, "01", 1800);
        // The first worksheet stays open and the second is finished, which gives the "1/2" figures
        // below.
        generate(plan);
        jdbc.update("UPDATE worksheet SET finish_status = '410' WHERE worksheet_id = ?", generate(plan));
        // Added without a month; the export call supplies it, and the check below shows that it is
        // saved on the record.
        call(json(post(BASE + "add"), obj("fileName", name)));
        String record = idOf(name);
        // The first seven characters of the ISO date, yyyy-MM, which is also the sheet name.
        String month = LocalDate.now().toString().substring(0, 7);

        JSONObject res = call(json(post(BASE + "exportXls"), obj("worksheetPlanDailyExportId", record, "exportMonth", month)));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        Map<String, Object> saved = jdbc.queryForMap("SELECT export_month, resource_id, file_url FROM worksheet_plan_daily_export "
                + "WHERE worksheet_plan_daily_export_id = ?", record);
        assertEquals(month, saved.get("export_month"));
        // The record's file URL is the same one stored for its resource.
        assertEquals(saved.get("file_url"), jdbc.queryForObject("SELECT url FROM sys_resource WHERE resource_id = ?", String.class,
                saved.get("resource_id")));

        try (InputStream in = new URL((String) saved.get("file_url")).openStream(); XSSFWorkbook book = new XSSFWorkbook(in)) {
            Sheet sheet = book.getSheet(month);
            int days = LocalDate.now().lengthOfMonth();
            // Row 1 holds the day numbers, starting at column 1 with day 1.
            assertEquals("1", sheet.getRow(1).getCell(1).getStringCellValue());
            Row row = null;
            for (Row r : sheet) {
                // DataFormatter reads the name whatever the cell's type; if several rows matched,
                // the last would be used.
                row = name.equals(new DataFormatter().formatCellValue(r.getCell(0))) ? r : row;
            }
            assertNotNull(row, name);
            // Day d sits in column d. On the 15th, for example, column 15 shows 1 finished of 2
            // generated.
            assertEquals("1/2", row.getCell(LocalDate.now().getDayOfMonth()).getStringCellValue());
            // The column after the last day holds the month's total; for a 31-day month that is
            // column 32. It matches today's cell, since both worksheets are from today.
            assertEquals("1/2", row.getCell(days + 1).getStringCellValue());
        }

        String theirs = record + "-other";
        // Inserted directly under another project, so only the project check can refuse it.
        jdbc.update("INSERT INTO worksheet_plan_daily_export (worksheet_plan_daily_export_id, project_id) VALUES (?, 'other-project')", theirs);
        JSONObject refused = call(json(post(BASE + "exportXls"), obj("worksheetPlanDailyExportId", theirs, "exportMonth", month)));
        assertEquals("导出记录不存在", refused.getString("message"));
        // A refused export writes no file URL onto the record.
        assertNull(jdbc.queryForObject("SELECT file_url FROM worksheet_plan_daily_export WHERE worksheet_plan_daily_export_id = ?",
                String.class, theirs));
    }
}
