/*
 * Checks the workboard endpoints against one fresh project that BoardData fills before each test.
 * worksheets() builds planned work of types 11 to 15 and corrective work of type 16 in several
 * finish statuses, with their executors, flows, plans and readings. It keeps in fields the ids
 * that the list boards should return. Each test calls one endpoint for this project and compares
 * either the returned worksheet ids as a set or the counts and percentages in the statistics
 * result.
 */
package com.syrorex.poms.modules.workboard;

import static com.syrorex.poms.modules.workboard.BoardData.minutesAgo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.DateUtils;

/**
 * Work boards (W-J1..W-J6) of a new project holding worksheets in several states.
 */
class WorkBoardControllerTest extends BaseApiTest {

    @Autowired
    private BoardData data;

    /**
     * Ids that the list boards are expected to return; all are set anew before each test.
     */
    private String project;
    private String dueReceiving;
    private String maintenance;
    private String maintainToday;
    private String maintainOld;
    private String abnormal;
    private String abnormalChoice;

    @BeforeEach
    void worksheets() {
        project = data.project("wb-");
        // planned work of today: 11 plan-made waiting and overdue, 11 one-off finished, 14 in progress and overdue
        dueReceiving = data.worksheet(project, "11", 1, "100", null, -60);
        data.executor(dueReceiving, null, "张三");
        data.worksheet(project, "11", 0, "410", null, 60);
        maintenance = data.worksheet(project, "14", 1, "220", null, -30);
        String master = data.executor(maintenance, null, "李四");
        // A second executor under the first as master, so maintenance lists two executors.
        data.executor(maintenance, master, "王五");
        data.plan(project, "01", "0 0 8 * * ?", false);
        // Same type as the 08:00 plan but disabled, so its 10:00 fire must not add to the expected
        // count.
        data.plan(project, "01", "0 0 10 * * ?", true);
        // 12: a plan firing at the first instant of the month
        data.plan(project, "02", "0 0 0 1 * ?", false);
        // 13: a plan whose cron (with its year) fires once this month, then never again
        LocalDate today = LocalDate.now();
        // A cron tied to this year: 12:00 on the 1st of this month, in this year only.
        data.plan(project, "03", "0 0 12 1 " + today.getMonthValue() + " ? " + today.getYear(), false);
        abnormalChoice = data.worksheet(project, "13", 1, "410", null, 60);
        // 15: made by a plan since stopped, finished: nothing expected any more
        data.worksheet(project, "15", 1, "410", null, 60);
        // 12 with readings: 15 above max 10 is abnormal, 5 is not; 13 with the choice 异常
        abnormal = data.worksheet(project, "12", 1, "410", null, 60);
        data.reading(abnormal, "15", 10, 1);
        data.reading(abnormal, "5", 10, 1);
        data.reading(abnormalChoice, "异常", null, null);
        // corrective maintenance (16): waiting today, finished today, finished last week, unfinished 40 days old
        maintainToday = data.worksheet(project, "16", 0, "210", null, 600);
        data.worksheet(project, "16", 0, "600", null, 600);
        maintainOld = data.worksheet(project, "16", 0, "230", minutesAgo(40 * 24 * 60), 600);
        // 58 h, that is 2 days and 10 hours, after the time that getRecentlyFirstDayOfWeek(-7)
        // returns.
        Date lastWednesday = new Date(DateUtils.getRecentlyFirstDayOfWeek(-7).getTime() + 58 * 3_600_000L);
        String lastWeek = data.worksheet(project, "16", 0, "600", lastWednesday, 600);
        // two executors worked 45 and 15 minutes last week
        for (int minutes : new int[] {45, 15}) {
            String executor = data.executor(lastWeek, null, "赵六" + minutes);
            // An f301 event at the start and an f303 event 45 or 15 minutes later give the two
            // executors' work times.
            data.flow(lastWeek, executor, "f301", lastWednesday);
            data.flow(lastWeek, executor, "f303", new Date(lastWednesday.getTime() + minutes * 60_000L));
        }
    }

    private JSONObject board(String path) throws Exception {
        return call(get("/workboard/" + path).param("projectId", project));
    }

    private JSONObject planStatistics(String type) throws Exception {
        return call(get("/workboard/getPlanBoardStatistics").param("projectId", project).param("type", type)).getJSONObject("result");
    }

    /**
     * Order is ignored, since the boards are compared as sets of worksheetId.
     */
    private static Set<String> ids(JSONArray rows) {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            ids.add(rows.getJSONObject(i).getString("worksheetId"));
        }
        return ids;
    }

    private static JSONObject row(JSONArray rows, String worksheetId) {
        for (int i = 0; i < rows.size(); i++) {
            if (worksheetId.equals(rows.getJSONObject(i).getString("worksheetId"))) {
                return rows.getJSONObject(i);
            }
        }
        // Returns null when the id is missing, so the caller's next call ends the test with a
        // NullPointerException.
        return null;
    }

    @Test
    void planBoardListsUnfinishedPlannedWorkOnceWithAllMaintenanceExecutors() throws Exception {
        JSONArray rows = board("getPlanBoardList").getJSONArray("result");
        // Only the two unfinished planned worksheets appear; the finished status-410 ones are left
        // out.
        assertEquals(new HashSet<>(Arrays.asList(dueReceiving, maintenance)), ids(rows));
        assertEquals(2, row(rows, maintenance).getJSONArray("executeUserList").size());
    }

    @Test
    void planStatisticsExpectCronFiresPlusOneOffs() throws Exception {
        // 11 (today): one fire of the enabled 08:00 plan + one one-off = 2; made 2, unfinished 1 -> 50 %
        JSONObject daily = planStatistics("11");
        assertEquals(2, daily.getIntValue("totalWorksheetCount"));
        assertEquals(2, daily.getIntValue("currentWorksheetCount"));
        assertEquals(1, daily.getIntValue("unfinishedWorksheetCount"));
        // 2 made, 1 unfinished: (2 - 1) / 2 = 50 %.
        assertEquals(50, daily.getIntValue("percentageComplete"));
        // 13 (month): the cron's only fire counts once, its end does not break the statistics
        JSONObject meter = planStatistics("13");
        assertEquals(1, meter.getIntValue("totalWorksheetCount"));
        assertEquals(100, meter.getIntValue("percentageComplete"));
        // Type 12: the plan firing at 00:00 on the 1st still counts once, although that instant is
        // the month's very start.
        assertEquals(1, planStatistics("12").getIntValue("totalWorksheetCount"));
        // 15: nothing expected but one finished -> 0 %, not a negative percentage
        JSONObject stopped = planStatistics("15");
        assertEquals(0, stopped.getIntValue("totalWorksheetCount"));
        assertEquals(0, stopped.getIntValue("percentageComplete"));
    }

    @Test
    void maintainBoardListsUnfinishedCorrectiveWork() throws Exception {
        JSONArray rows = board("getMaintainBoardList").getJSONArray("result");
        assertEquals(new HashSet<>(Arrays.asList(maintainToday, maintainOld)), ids(rows));
    }

    @Test
    void maintainStatisticsCountTodayWeekOlderAndAverageLastWeek() throws Exception {
        JSONObject stats = board("getMaintainBoardStatistics").getJSONObject("result");
        // Today's reports are maintainToday and the finished status-600 one; maintainOld was
        // created 40 days ago.
        assertEquals(2, stats.getIntValue("todayReportWorksheet"));
        assertEquals(1, stats.getIntValue("todayUnfinishedWorksheet"));
        assertEquals(2, stats.getIntValue("weekReportWorksheet"));
        assertEquals(1, stats.getIntValue("weekUnfinishedWorksheet"));
        // Only maintainOld is unfinished and older than this week.
        assertEquals(1, stats.getIntValue("historyUnfinishedWorksheet"));
        // (45 + 15) / 2 = 30 minutes average for the worksheet finished last week. The earlier
        // week has no data and gives 0.
        assertEquals(30.0, stats.getDoubleValue("firstWeekWorksheet"));
        assertEquals(0.0, stats.getDoubleValue("secondWeekWorksheet"));
    }

    @Test
    void warningBoardListsOverdueUnfinishedWorkOfThisMonth() throws Exception {
        JSONArray rows = board("getWarningBoardList").getJSONArray("result");
        // The same two overdue, unfinished worksheets as on the plan board, again with both
        // maintenance executors.
        assertEquals(new HashSet<>(Arrays.asList(dueReceiving, maintenance)), ids(rows));
        assertEquals(2, row(rows, maintenance).getJSONArray("executeUserList").size());
    }

    @Test
    void abnormityBoardListsReadingsOutOfRangeOrMarkedAbnormal() throws Exception {
        JSONArray rows = board("getAbnormityBoardList").getJSONArray("result");
        assertEquals(new HashSet<>(Arrays.asList(abnormal, abnormalChoice)), ids(rows));
        // Of abnormal's readings only 15 lies outside its 1 to 10 range, so that is the value
        // shown.
        assertEquals("15", row(rows, abnormal).getString("uiValue"));
    }
}
