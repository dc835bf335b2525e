/*
 * Drives the index statistics endpoints through MockMvc on two projects created fresh for each
 * test, so their counts cannot mix with other rows. Setup builds worksheets and flow records whose
 * gaps give known response and execution minutes. The tests store count records as needed, then
 * check today's per-project and summed counts, the comparison against stored before-averages, the
 * editing and recovery of those averages, and the nightly job that adds today's figures to each
 * project's running totals. Today's delays come back in hours, while stored averages stay in
 * minutes.
 */
package com.syrorex.poms.modules.index;

import static com.syrorex.poms.modules.workboard.BoardData.minutesAgo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.quartz.job.WorksheetTotalCalcByCurrentDateJob;
import com.syrorex.poms.modules.workboard.BoardData;
import com.syrorex.poms.modules.worksheet.entity.WorksheetCountRecord;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetCountRecordMapper;

/**
 * Index statistics (I-J1..I-J6) and the nightly count, on two new projects with worksheets of today.
 */
class IndexControllerTest extends BaseApiTest {

    @Autowired
    private BoardData data;
    @Autowired
    private WorksheetCountRecordMapper recordMapper;
    /**
     * Used only to autowire the nightly job, which the test creates with new instead of getting it
     * from the container.
     */
    @Autowired
    private ApplicationContext context;

    /**
     * Project ids created in setup. both keeps them in the order a, b, and the per-project result
     * rows are asserted in that order.
     */
    private String a;
    private String b;
    private List<String> both;

    /**
     * A: 11 waiting and overdue (responded in 20 min), 11 one-off finished, 14 in progress, overdue and warned,
     * 16 finished (executed in 30 min). B: 11 waiting (responded in 40 min), 16 finished (executed in 90 min).
     */
    @BeforeEach
    void worksheets() {
        // New projects for every test, so each count below covers exactly the worksheets made
        // here.
        a = data.project("ixa-");
        b = data.project("ixb-");
        both = Arrays.asList(a, b);
        String waiting = data.worksheet(a, "11", 1, "100", null, -60);
        // The two flows, at 21 and 1 minutes ago with only the later one carrying an executor, are
        // 20 minutes apart; that gap is this sheet's response time.
        data.flow(waiting, null, "f201", minutesAgo(21));
        data.flow(waiting, data.executor(waiting, null, "张三"), "f202", minutesAgo(1));
        // A finished one-off sheet without flows adds to the counts but to no delay.
        data.worksheet(a, "11", 0, "410", null, 60);
        // Marking this sheet warned makes A's warning count 1.
        data.warn(data.worksheet(a, "14", 1, "220", null, -30));
        String repaired = data.worksheet(a, "16", 0, "600", null, 60);
        String executor = data.executor(repaired, null, "李四");
        // Both flows carry the executor and lie 30 minutes apart, which gives the execution time.
        data.flow(repaired, executor, "f301", minutesAgo(31));
        data.flow(repaired, executor, "f303", minutesAgo(1));

        String waitingB = data.worksheet(b, "11", 1, "210", null, 60);
        // Same pattern as in A, with the flows 40 minutes apart.
        data.flow(waitingB, null, "f201", minutesAgo(41));
        data.flow(waitingB, data.executor(waitingB, null, "王五"), "f202", minutesAgo(1));
        String repairedB = data.worksheet(b, "16", 0, "430", null, 60);
        String executorB = data.executor(repairedB, null, "赵六");
        // These flows are 90 minutes apart, which is B's execution time.
        data.flow(repairedB, executorB, "f301", minutesAgo(91));
        data.flow(repairedB, executorB, "f303", minutesAgo(1));
    }

    /** A stored running total of days, with its before-averages (delays in minutes). */
    private void record(String projectId, int count, int receiving, double response, double execute, int days,
                        int countAvg, int receivingAvg, double responseAvg, double executeAvg) {
        // Writes straight through the mapper, bypassing the API, so a test can set both the
        // running totals and the before-averages directly.
        WorksheetCountRecord record = new WorksheetCountRecord();
        record.setProjectId(projectId);
        record.setWorksheetCount(count);
        record.setReceivingWorksheetCount(receiving);
        record.setResponseWorksheetAvg(response);
        record.setExecuteWorksheetAvg(execute);
        record.setDays(days);
        record.setWorksheetBeforeCount(countAvg);
        record.setReceivingWorksheetBeforeCount(receivingAvg);
        record.setResponseWorksheetBeforeAvg(responseAvg);
        record.setExecuteWorksheetBeforeAvg(executeAvg);
        record.setDelFlag(0);
        recordMapper.insert(record);
    }

    private WorksheetCountRecord stored(String projectId) {
        // MyBatis-Plus selectOne throws when more than one row matches, so reading through this
        // also checks that a project has a single count record.
        return recordMapper.selectOne(new LambdaQueryWrapper<WorksheetCountRecord>().eq(WorksheetCountRecord::getProjectId, projectId));
    }

    private JSONObject beforeAvg(String projectId) throws Exception {
        return call(get("/index/getWorksheetBeforeAvgByProject").param("projectId", projectId)).getJSONObject("result");
    }

    private static void assertAverages(JSONObject avg, int count, int receiving, double response, double execute) {
        // Comparing as one list shows all four values when any of them differs. fastjson's
        // getIntValue and getDoubleValue read a missing key as 0.
        assertEquals(Arrays.asList(count, receiving, response, execute), Arrays.asList(avg.getIntValue("worksheetCountAvg"),
                avg.getIntValue("receivingWorksheetCountAvg"), avg.getDoubleValue("responseWorksheetBeforeAvg"),
                avg.getDoubleValue("executeWorksheetBeforeAvg")));
    }

    @Test
    void distributionPerProjectWithDelaysOfAllProjectsOnTheFirstRow() throws Exception {
        JSONArray rows = call(json(post("/index/getWorksheetByProjectId"), both)).getJSONArray("result");
        JSONObject rowA = rows.getJSONObject(0);
        assertEquals(a, rowA.getString("projectId"));
        // A has 4 sheets: 1 waiting, 1 in progress and 2 finished, with 2 overdue and 1 warned.
        // The waiting and in-progress sheets count as plan sheets, and both finished ones count as
        // one-off.
        assertEquals(Arrays.asList(4, 1, 1, 2, 2, 1, 1, 1, 0, 0, 0, 2), Arrays.asList(rowA.getIntValue("indexCurrentDayCount"),
                rowA.getIntValue("indexCurrentDayReceivingCount"), rowA.getIntValue("indexCurrentDayExecutingCount"),
                rowA.getIntValue("indexCurrentDayCompleteCount"), rowA.getIntValue("indexCurrentDayTimeoutCount"),
                rowA.getIntValue("indexCurrentDayWarningCount"), rowA.getIntValue("indexCurrentDayReceivingPlanCount"),
                rowA.getIntValue("indexCurrentDayExecutingPlanCount"), rowA.getIntValue("indexCurrentDayCompletingPlanCount"),
                rowA.getIntValue("indexCurrentDayReceivingOnceCount"), rowA.getIntValue("indexCurrentDayExecutingOnceCount"),
                rowA.getIntValue("indexCurrentDayCompletingOnceCount")));
        // hours: responses of 20 and 40 min average 0.5 h, executions of 30 and 90 min 1.0 h
        assertEquals(0.5, rowA.getDoubleValue("indexCurrentDayResponseDelay"));
        assertEquals(1.0, rowA.getDoubleValue("indexCurrentDayExecuteDelay"));
        JSONObject rowB = rows.getJSONObject(1);
        // B has 2 sheets: 1 waiting and 1 finished.
        assertEquals(Arrays.asList(b, 2, 1, 1), Arrays.asList(rowB.getString("projectId"), rowB.getIntValue("indexCurrentDayCount"),
                rowB.getIntValue("indexCurrentDayReceivingCount"), rowB.getIntValue("indexCurrentDayCompleteCount")));

        // An empty project list gets success false instead of empty rows.
        assertFalse(call(json(post("/index/getWorksheetByProjectId"), Collections.emptyList())).getBooleanValue("success"));
    }

    @Test
    void totalsOverProjectsComparedWithTheStoredAverages() throws Exception {
        // Zero totals over 1 day. A's before-averages are 3 sheets, 1 waiting, 12 and 60 minutes;
        // B's are 1 sheet, 0 waiting, 48 and 60 minutes.
        record(a, 0, 0, 0, 0, 1, 3, 1, 12.0, 60.0);
        record(b, 0, 0, 0, 0, 1, 1, 0, 48.0, 60.0);
        JSONObject total = call(json(post("/index/getWorksheetOfTatalProjectId"), both)).getJSONObject("result");
        // Today's counts summed over A and B: 4 + 2 sheets, 1 + 1 waiting, 2 + 1 finished. The
        // comparisons below subtract the summed averages: 6 - 4 = 2, 2 - 1 = 1, and in hours 0.5 -
        // 1.0 and 1.0 - 2.0.
        assertEquals(Arrays.asList(6, 2, 1, 3, 2, 1), Arrays.asList(total.getIntValue("indexCurrentDayCount"),
                total.getIntValue("indexCurrentDayReceivingCount"), total.getIntValue("indexCurrentDayExecutingCount"),
                total.getIntValue("indexCurrentDayCompleteCount"), total.getIntValue("indexCurrentDayTimeoutCount"),
                total.getIntValue("indexCurrentDayWarningCount")));
        // against the summed averages 4 sheets, 1 waiting, 60 min = 1.0 h response, 120 min = 2.0 h execution
        assertEquals(2, total.getIntValue("indexCountAvgCompareBefore"));
        assertEquals(1, total.getIntValue("indexReceivingCountAvgCompareBefore"));
        assertEquals(-0.5, total.getDoubleValue("indexResponseDelayAvgCompareBefore"));
        assertEquals(-1.0, total.getDoubleValue("indexExecuteDelayAvgCompareBefore"));
    }

    @Test
    void storedAveragesOfAProjectAndSummedOverProjects() throws Exception {
        record(a, 0, 0, 0, 0, 1, 3, 1, 12.0, 60.0);
        record(b, 0, 0, 0, 0, 1, 1, 0, 48.0, 60.0);
        // A's stored averages come back unchanged, in minutes, with a name made of a fixed prefix
        // and the project id.
        JSONObject avgA = beforeAvg(a);
        assertEquals("看板-" + a, avgA.getString("projectName"));
        assertAverages(avgA, 3, 1, 12.0, 60.0);
        JSONObject all = call(json(post("/index/getWorksheetBeforeAvgAllProject"), both)).getJSONObject("result");
        // The summed row carries a fixed name instead of a project's and adds both projects'
        // averages: 3 + 1, 1 + 0, 12 + 48, 60 + 60.
        assertEquals("往日均值", all.getString("projectName"));
        assertAverages(all, 4, 1, 60.0, 120.0);
        // a project without a record has zero averages
        assertAverages(beforeAvg(data.project("ixc-")), 0, 0, 0.0, 0.0);
    }

    @Test
    void editedAveragesAreKeptUntilRecoveredFromTheTotals() throws Exception {
        // Totals over 3 days: 10 sheets, 4 waiting, 30 and 45 minutes; the before-averages start
        // at zero.
        record(a, 10, 4, 30.0, 45.0, 3, 0, 0, 0.0, 0.0);
        JSONObject edit = new JSONObject();
        edit.put("worksheetBeforeCount", 9);
        edit.put("receivingWorksheetBeforeCount", 4);
        edit.put("responseWorksheetBeforeAvg", 12.5);
        edit.put("executeWorksheetBeforeAvg", 33.0);
        // The update's response is not checked; reading the averages back shows that the edit was
        // stored as sent.
        call(json(put("/index/updateWorksheetBeforeAvg").param("projectId", a), edit));
        assertAverages(beforeAvg(a), 9, 4, 12.5, 33.0);

        // counts per day rounded up (10/3 -> 4, 4/3 -> 2), delays divided (30/3, 45/3)
        call(put("/index/recoverWorksheetBeforeAvg"));
        // Recovery is called without a project id, yet it rewrites A's averages from A's totals
        // and replaces the edited values.
        assertAverages(beforeAvg(a), 4, 2, 10.0, 15.0);
    }

    @Test
    void nightlyCountAddsTodayToEachProjectsRunningTotal() throws Exception {
        // Two days of totals: 3 sheets, 2 waiting, 10 and 0 minutes.
        record(a, 3, 2, 10.0, 0.0, 2, 2, 1, 5.0, 0.0);
        WorksheetTotalCalcByCurrentDateJob job = new WorksheetTotalCalcByCurrentDateJob();
        // autowireBean fills the job's injected fields. execute receives null, so this path must
        // not read the Quartz context.
        context.getAutowireCapableBeanFactory().autowireBean(job);
        job.execute(null);

        // A: 4 sheets, 1 waiting, 20 min response, 30 min execution added to 2 days of totals
        WorksheetCountRecord recA = stored(a);
        // Expected totals: days 2 + 1 = 3, sheets 3 + 4 = 7, waiting 2 + 1 = 3, response 10 + 20 =
        // 30 and execution 0 + 30 = 30 minutes. The stored delay fields are running sums.
        assertEquals(Arrays.asList(3, 7, 3, 30.0, 30.0), Arrays.asList(recA.getDays(), recA.getWorksheetCount(),
                recA.getReceivingWorksheetCount(), recA.getResponseWorksheetAvg(), recA.getExecuteWorksheetAvg()));
        // The before-averages are recomputed from the new totals: ceil(7/3) = 3, ceil(3/3) = 1,
        // 30/3 = 10 and 30/3 = 10.
        assertEquals(Arrays.asList(3, 1, 10.0, 10.0), Arrays.asList(recA.getWorksheetBeforeCount(),
                recA.getReceivingWorksheetBeforeCount(), recA.getResponseWorksheetBeforeAvg(), recA.getExecuteWorksheetBeforeAvg()));
        // B: first day
        WorksheetCountRecord recB = stored(b);
        // With no earlier record, B gets a record covering 1 day that holds today's figures, and
        // its before-count of 2 equals that day's count.
        assertEquals(Arrays.asList(1, 2, 1, 40.0, 90.0, 2), Arrays.asList(recB.getDays(), recB.getWorksheetCount(),
                recB.getReceivingWorksheetCount(), recB.getResponseWorksheetAvg(), recB.getExecuteWorksheetAvg(),
                recB.getWorksheetBeforeCount()));
    }
}
