/*
 * Checks the personnel-efficacy endpoints for one month against two executors set up before each
 * test: A with two finished worksheets and B with three finished and two open ones. Each test
 * first gets the same seven worksheets and an emptied list cache, so figures from one test never
 * reach the next. The first test reads the live per-person list, the three rankings and the
 * per-executor overdue and deviation lists. The second reads the export data and the workbook. The
 * third moves every worksheet into a past month and reads the stored snapshot, written by a direct
 * call and again by a Quartz job. The shared worksheets list keeps creation order, and tests pick
 * entries by index.
 */
package com.syrorex.poms.modules.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.util.RedisUtil;

/**
 * Personnel efficacy of a month, for two executors of the demo project: A finishes two worksheets, one late and over
 * its estimate; B finishes three on time and leaves two open past their due time.
 */
class PersonnelEfficacyTest extends ManagerTestSupport {

    private static final String BASE = "/managerquery/personnelEfficacy/";

    /**
     * Used only to delete the cached list of the current month before each test.
     */
    @Autowired
    private RedisUtil redisUtil;
    /**
     * Used to start the snapshot job at once rather than waiting for its schedule.
     */
    @Autowired
    private Scheduler scheduler;

    /** the month, read when the test runs, in the program's zone */
    private String month;
    /**
     * Executor ids, matched against the userId field of list and ranking rows.
     */
    private String a;
    private String b;
    /**
     * Id of A's worksheet that is both late and over its estimate; tests compare it with the
     * orderNO field of result rows.
     */
    private String late;
    /**
     * Index 0 is late, 1 is A's other worksheet, 2 to 4 are B's finished ones (4 set to 320
     * below), 5 and 6 are B's open ones.
     */
    private final List<String> worksheets = new ArrayList<>();

    @BeforeEach
    void twoExecutors() {
        // Formatted in the JVM's default zone, so a run at a month's edge follows that zone's
        // month.
        month = new SimpleDateFormat("yyyy-MM").format(new Date());
        a = executor();
        b = executor();
        // Estimate 3600 s is 1 hour and actual 5400 s is 1.5 hours, so this worksheet runs 0.5
        // hours over its estimate.
        late = worksheet(a, "11", 3600, 5400L, -3, -2, null);
        worksheets.add(late);
        // Estimate 1 hour, actual 0.5 hours: under its estimate, so it adds 0.5 valid hours and is
        // not a deviation worksheet.
        worksheets.add(worksheet(a, "16", 3600, 1800L, 5, -1, null));
        for (int i = 0; i < 3; i++) {
            // Three worksheets of 600 s estimate and 600 s actual give B 1800 s, or 0.5 estimated
            // hours, with no deviation.
            worksheets.add(worksheet(b, "12", 600, 600L, 5, -1, null));
        }
        // awaiting its mandatory check (320), a worksheet is already done by its executor
        jdbc.update("UPDATE worksheet SET finish_status = '320' WHERE worksheet_id = ?", worksheets.get(4));
        // No actual time: these two are not counted in B's total of three, but they are its two
        // overdue worksheets.
        worksheets.add(worksheet(b, "11", 600, null, -1, null, null));
        worksheets.add(worksheet(b, "13", 600, null, -1, null, null));
        // the current month is served from a 10-minute cache; start from fresh figures
        redisUtil.del("efficacy:" + month + "-" + P + "-EfficacyList");
    }

    /**
     * The list endpoint takes the month as beginTime and the rankings take it as beginDate, so
     * callers pass the parameter name. A failed call fails the test and shows the whole response.
     */
    private JSONArray list(String path, String param, String month) throws Exception {
        JSONObject res = call(get(BASE + path).param(param, month));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        return res.getJSONArray("result");
    }

    /** Checks the ranking is ordered by key, highest first, and that first comes before second. */
    private static void assertRanked(JSONArray ranking, String key, String first, String second) {
        // Checks each neighbouring pair, so the order must not rise anywhere. A ranking with fewer
        // than two rows passes this loop.
        for (int i = 1; i < ranking.size(); i++) {
            assertTrue(ranking.getJSONObject(i - 1).getDoubleValue(key) >= ranking.getJSONObject(i).getDoubleValue(key), key);
        }
        assertTrue(ranking.indexOf(find(ranking, "userId", first)) < ranking.indexOf(find(ranking, "userId", second)), key);
    }

    /**
     * Keeps the response order; callers sort both sides when the order is not fixed.
     */
    private List<String> orderNos(JSONArray rows) {
        List<String> nos = new ArrayList<>();
        rows.forEach(r -> nos.add(((JSONObject) r).getString("orderNO")));
        return nos;
    }

    @Test
    void currentMonthListRankingsAndEachExecutorsOverdueAndDeviationWorksheets() throws Exception {
        JSONArray people = list("list", "beginTime", month);
        JSONObject rowA = find(people, "userId", a);
        assertEquals(realName(a), rowA.getString("realName"));
        // hours: estimates 1 + 1, actual 1.5 + 0.5, 0.5 over estimate, valid = min(estimate, actual) summed
        assertEquals(List.of(2, 2.0, 2.0, 1, 1, 1, 0.5, 1.5), List.of(rowA.getInteger("totalWorksheetCount"),
                rowA.getDouble("totalPredictManHour"), rowA.getDouble("totalActualManHour"), rowA.getInteger("dailyWorksheetCount"),
                rowA.getInteger("maintainWorksheetCount"), rowA.getInteger("overDueWorksheetCount"),
                rowA.getDouble("deviationWorksheetCount"), rowA.getDouble("validManHour")));
        // B: 0.5 estimated hours from three finished worksheets, two overdue open worksheets and
        // 0.0 deviation, because each actual equals its estimate.
        JSONObject rowB = find(people, "userId", b);
        assertEquals(List.of(3, 0.5, 2, 0.0), List.of(rowB.getInteger("totalWorksheetCount"), rowB.getDouble("totalPredictManHour"),
                rowB.getInteger("overDueWorksheetCount"), rowB.getDouble("deviationWorksheetCount")));

        // A's 2 estimated hours come before B's 0.5.
        assertRanked(list("rankingListOfPredictManHour", "beginDate", month), "totalPredictManHour", a, b);
        // B's 2 overdue worksheets come before A's 1.
        assertRanked(list("rankingListOfTimeOut", "beginDate", month), "overDueWorksheetCount", b, a);
        // B's 3 finished worksheets come before A's 2.
        assertRanked(list("rankingListOfFinish", "beginDate", month), "totalWorksheetCount", b, a);

        // A's only overdue worksheet and A's only deviation worksheet are the same one; the other
        // worksheet is under its estimate and so is in neither list.
        assertEquals(List.of(late), orderNos(call(get(BASE + "getTimeOutWorksheetListByExecuteUserId")
                .param("executeUserId", a).param("beginTime", month)).getJSONArray("result")));
        assertEquals(List.of(late), orderNos(call(get(BASE + "getDeviationWorksheetListByExecuteUserId")
                .param("executeUserId", a).param("beginTime", month)).getJSONArray("result")));
        // B's overdue list holds the two open worksheets. Their order is not fixed, so both sides
        // are sorted before comparing.
        JSONArray openOfB = call(get(BASE + "getTimeOutWorksheetListByExecuteUserId").param("executeUserId", b)
                .param("beginTime", month)).getJSONArray("result");
        assertEquals(List.of(worksheets.get(5), worksheets.get(6)).stream().sorted().toList(), orderNos(openOfB).stream().sorted().toList());
        // Only the first row is checked for the value "0".
        assertEquals("0", openOfB.getJSONObject(0).getString("masterWorksheetUserDetailId"));
        // B has no deviation worksheet, because each actual equals its estimate.
        assertEquals(0, call(get(BASE + "getDeviationWorksheetListByExecuteUserId").param("executeUserId", b)
                .param("beginTime", month)).getJSONArray("result").size());
    }

    @Test
    void exportHoldsTheRankingAndOneSheetPerExecutor() throws Exception {
        // The overdue and deviation lists in this result are objects keyed by executor id.
        JSONObject data = call(get(BASE + "queryPersonnelEfficacyExcelList").param("beginTime", month)).getJSONObject("result");
        assertNotNull(find(data.getJSONArray("personnelEfficacyList"), "userId", b));
        assertEquals(2, data.getJSONObject("timeOutWorksheetList").getJSONArray(b).size());
        assertEquals(1, data.getJSONObject("deviationWorksheetList").getJSONArray(a).size());

        // The export answers with a resource id. The file's URL is read from sys_resource and
        // fetched, and the file is parsed as a .xls workbook.
        String resourceId = call(post(BASE + "exportXls").param("beginDate", month)).getString("result");
        String url = jdbc.queryForObject("SELECT url FROM sys_resource WHERE resource_id = ?", String.class, resourceId);
        try (InputStream in = new URL(url).openStream(); HSSFWorkbook book = new HSSFWorkbook(in)) {
            List<String> ranked = new ArrayList<>();
            for (Row row : book.getSheet("排名")) {
                // Column 1 of the ranking sheet holds each executor's real name; header rows only
                // add other strings to the list.
                ranked.add(row.getCell(1).getStringCellValue());
            }
            assertTrue(ranked.contains(realName(a)) && ranked.contains(realName(b)), ranked.toString());
            // A's sheet: the late worksheet once as overdue and once as over its estimate
            Sheet sheetA = book.getSheet(realName(a));
            List<String> cells = new ArrayList<>();
            // Reads column 0 of every row on A's sheet, headers included, in sheet order.
            sheetA.forEach(row -> cells.add(row.getCell(0).getStringCellValue()));
            assertEquals(List.of("工单编号", "逾期工单", late, "工时偏差工单", late), cells);
        }
    }

    @Test
    void monthlySnapshotFeedsTheRankingsOfPastMonths() throws Exception {
        // Shadows the field: this test works on a fixed past month, not the current one.
        String month = "2019-03";
        // Moves all seven worksheets into the past month, so the live month no longer holds them
        // and the figures can only come from that month's data.
        jdbc.update("UPDATE worksheet SET create_time = '2019-03-15 10:00:00' WHERE worksheet_id IN ("
                + String.join(",", worksheets.stream().map(w -> "'" + w + "'").toList()) + ")");
        // This call writes one personnel_efficacy row per executor for the given month.
        call(post(BASE + "test").param("currentMonth", month));
        // The snapshot row keeps B's live figures: 3 finished and 2 overdue.
        assertEquals(Map.of("total_worksheet_count", 3, "over_due_worksheet_count", 2, "project_id", P), jdbc.queryForMap(
                "SELECT total_worksheet_count, over_due_worksheet_count, project_id FROM personnel_efficacy "
                + "WHERE worksheet_date = ? AND user_id = ?", month, b));

        JSONArray timeOut = list("rankingListOfTimeOut", "beginDate", month);
        assertRanked(timeOut, "overDueWorksheetCount", b, a);
        // A row that carries this id came from the stored snapshot.
        assertNotNull(find(timeOut, "userId", a).getString("personnerEfficacyId"));
        assertRanked(list("rankingListOfPredictManHour", "beginDate", month), "totalPredictManHour", a, b);
        assertRanked(list("rankingListOfFinish", "beginDate", month), "totalWorksheetCount", b, a);
        // A's 2 estimated hours (1 + 1) come back for the past month as well.
        assertEquals(2.0, find(list("list", "beginTime", month), "userId", a).getDouble("totalPredictManHour"));

        // the Quartz job rebuilds the same snapshot for the month it is given
        jdbc.update("DELETE FROM personnel_efficacy WHERE worksheet_date = ?", month);
        // The month goes to the job in its data map under "parameter".
        scheduler.triggerJob(JobKey.jobKey("1004"), new JobDataMap(Map.of("parameter", month)));
        // The job runs on a scheduler thread, so the test polls every 200 ms for up to 20 s until
        // both executors' rows exist again.
        long deadline = System.currentTimeMillis() + 20000;
        while (jdbc.queryForObject("SELECT COUNT(*) FROM personnel_efficacy WHERE worksheet_date = ? AND user_id IN (?, ?)",
                Integer.class, month, a, b) < 2) {
            // Fails with a clear reason instead of looping forever when the job never writes the
            // rows.
            assertTrue(System.currentTimeMillis() < deadline, "snapshot job did not run");
            Thread.sleep(200);
        }
    }
}
