package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;

/** Worksheet lists, details, messages, the manager's Excel export and the daily must-check marking. */
class WorksheetQueryTest extends WorksheetTestSupport {

    @Resource
    private IWorksheetService worksheetService;

    @Resource
    private RedisUtil redisUtil;

    private JSONArray records(JSONObject res) {
        return res.getJSONObject("result").getJSONArray("records");
    }

    private static JSONObject byTitle(JSONArray rows, String title) {
        return rows.stream().map(JSONObject.class::cast).filter(r -> title.equals(r.getString("title"))).findFirst().orElseThrow();
    }

    @Test
    void listsAndDetailsShowTheWorksheets() throws Exception {
        String key = unique("ws-list");
        String[] a = addWorksheet(obj("title", key + "-a", "reportSpaceId", key, "reportSpaceName", "三楼",
                "resourceList", List.of(obj("url", "http://x/a.jpg", "referType", "repairCreate"))));
        String[] b = addWorksheet(obj("title", key + "-b", "reportSpaceId", key, "executeUserId", "admin-user"));

        JSONArray page = records(call(get("/worksheet/worksheet/list").param("keyword", key)));
        assertEquals(2, page.size());
        assertEquals("管理员", byTitle(page, key + "-b").getString("executeUserName"));
        assertEquals(2, call(get("/worksheet/worksheet/total").param("keyword", key)).getIntValue("result"));
        assertEquals(2, records(call(get("/worksheet/worksheet/operateSpaceDeviceWorksheetList").param("locationId", key))).size());
        JSONArray mine = records(call(get("/worksheet/worksheet/worksheetList").param("keyword", key)));
        assertEquals(2, mine.size());
        JSONArray sync = records(call(get("/worksheet/worksheet/syncWorksheetList").param("keyword", key)));
        assertEquals(2, sync.size());
        assertEquals(1, byTitle(sync, key + "-a").getJSONArray("resourceList").size());
        assertEquals("f101", byTitle(sync, key + "-a").getJSONArray("worksheetFlowVOList").getJSONObject(0).getString("flowType"));

        JSONObject detail = call(get("/worksheet/worksheet/queryById").param("worksheetId", a[0])).getJSONObject("result");
        assertEquals(key + "-a", detail.getString("title"));
        assertEquals("http://x/a.jpg", detail.getJSONArray("resourceList").getJSONObject(0).getString("url"));
        assertEquals(1, detail.getJSONArray("worksheetFlowVOList").size());
        JSONObject app = call(get("/worksheet/worksheet/queryByUserDetaiId").param("worksheetUserDetailId", b[1])).getJSONObject("result");
        assertEquals("220", app.getString("finishStatus"));
        assertEquals("管理员", app.getString("executeUserName"));
        Date updated = jdbc.queryForObject("SELECT update_time FROM worksheet_user_detail WHERE worksheet_user_detail_id = ?",
                Date.class, b[1]);
        assertEquals(updated.getTime(), call(get("/worksheet/worksheet/queryTimestampById").param("worksheetUserDetailId", b[1]))
                .getJSONObject("result").getLongValue("versionTimestamp"));
    }

    @Test
    void addAndDetailShowTheSameDeviceNumber() throws Exception {
        String device = unique("ws-dev");
        jdbc.update("INSERT INTO device (device_id, name, device_code, code, project_id) VALUES (?, '水泵', ?, ?, 'demo-project')",
                device, device + "-no", device + "-qr");
        String[] ws = addWorksheet(obj("title", device, "reportDeviceId", device, "reportDeviceName", "水泵"));
        assertEquals(device + "-no", byTitle(records(call(get("/worksheet/worksheet/list").param("keyword", device))), device)
                .getString("reportDeviceCode"));
        assertEquals(device + "-no", call(get("/worksheet/worksheet/queryById").param("worksheetId", ws[0])).getJSONObject("result")
                .getString("reportDeviceCode"));
    }

    @Test
    void workerReadsItsWorksheetMessages() throws Exception {
        String[] w = worker();
        String title = unique("ws-msg");
        addWorksheet(obj("title", title, "executeUserId", w[0]));
        assertEquals(1, call(get("/worksheet/worksheetMessage/unReadCount"), w[1]).getIntValue("result"));
        JSONArray list = records(call(get("/worksheet/worksheetMessage/list"), w[1]));
        assertEquals(title, list.getJSONObject(0).getString("title"));

        call(json(post("/worksheet/worksheetMessage/add"), obj("userId", w[0], "projectId", "demo-project", "title", "手工", "readFlag", 0)));
        assertEquals(2, call(get("/worksheet/worksheetMessage/unReadCount"), w[1]).getIntValue("result"));
        call(post("/worksheet/worksheetMessage/readOneMsg").param("worksheetMessageId", list.getJSONObject(0).getString("worksheetMessageId")), w[1]);
        assertEquals(1, call(get("/worksheet/worksheetMessage/unReadCount"), w[1]).getIntValue("result"));
        call(post("/worksheet/worksheetMessage/readAllMsg"), w[1]);
        assertEquals(0, call(get("/worksheet/worksheetMessage/unReadCount"), w[1]).getIntValue("result"));
    }

    @Test
    void managerExportUploadsOneSheetPerType() throws Exception {
        String title = unique("ws-xls");
        String id = addWorksheet(obj("title", title, "type", "16", "requireCompletionTime", "2030-01-02 03:04:05"))[0];
        // the program's one zone: the JSON and the sheet show the same wall-clock time, and the database's
        // CURRENT_TIMESTAMP (create_time) is now in it
        JSONObject detail = call(get("/worksheet/worksheet/queryById").param("worksheetId", id)).getJSONObject("result");
        assertEquals("2030-01-02 03:04:05", detail.getString("requireCompletionTime"));
        Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detail.getString("createTime"));
        assertTrue(Math.abs(created.getTime() - System.currentTimeMillis()) < 60_000, detail.getString("createTime"));
        JSONArray rows = records(call(get("/worksheet/export/queryList").param("type", "16").param("excelFinishStatus", "1")
                .param("pageSize", "1000")));
        assertTrue(rows.toJSONString().contains(title));

        String resourceId = call(post("/worksheet/export/exportXls").param("type", "16")).getString("result");
        String url = null;
        for (int i = 0; i < 50 && url == null; i++) {
            Thread.sleep(200);
            url = jdbc.queryForObject("SELECT url FROM sys_resource WHERE resource_id = ?", String.class, resourceId);
        }
        assertNotNull(url, "upload finished");
        try (InputStream in = new URL(url).openStream(); XSSFWorkbook book = new XSSFWorkbook(in)) {
            assertEquals(1, book.getNumberOfSheets());
            Sheet sheet = book.getSheet("纠正维修工单");
            DataFormatter fmt = new DataFormatter();
            Row found = null;
            for (Row row : sheet) {
                if (title.equals(fmt.formatCellValue(row.getCell(8)))) {
                    found = row;
                }
            }
            assertNotNull(found);
            assertEquals("待分配", fmt.formatCellValue(found.getCell(11)));
            assertEquals("2030-01-02 03:04:05", fmt.formatCellValue(found.getCell(14)));
        }
    }

    @Test
    void mustCheckMarksThirtyPercentOfYesterdaysFinishedWorksheets() {
        String project = unique("ws-mc");
        jdbc.update("INSERT INTO sys_project (project_id, project_name, project_name_abbr, del_flag) VALUES (?, ?, 'MC', 0)",
                project, project);
        Date yesterdayNoon = new Date(DateUtils.getFirstHoursOfDay(-1).getTime() + 12 * 3600_000L);
        for (int i = 0; i < 4; i++) {
            jdbc.update("INSERT INTO worksheet (worksheet_id, title, project_id, finish_status, end_time) VALUES (?, ?, ?, '410', ?)",
                    project + i, project, project, yesterdayNoon);
        }
        redisUtil.del("worksheetMustCheckLock_" + DateUtils.formatDate2());
        worksheetService.genMustCheckWorksheet();
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet WHERE project_id = ? AND check_flag = 1",
                Integer.class, project));
    }
}
