package com.syrorex.poms.modules.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Ecology-ops statistics: the estimate from the running plans, the actual figures from the year's worksheets. */
class EcologyOpsTest extends ManagerTestSupport {

    private static final String BASE = "/managerquery/ecologyOps/";
    private int year;
    private String thisMonth;

    /** Read when the test runs, in the program's zone, which the started program has made the default. */
    @BeforeEach
    void today() {
        LocalDate today = LocalDate.now();
        year = today.getYear();
        thisMonth = String.format("month%02dTotal", today.getMonthValue());
    }

    private JSONArray statistics(int year, int type) throws Exception {
        JSONObject res = call(get(BASE + "statisticsList").param("year", "" + year).param("statisticalType", "" + type));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        return res.getJSONArray("result");
    }

    /** The figure of the row (worksheet type, item type), 0 when there is no such row. */
    private static double figure(JSONArray rows, String worksheetType, int itemType, String field) {
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (worksheetType.equals(row.getString("worksheetType")) && itemType == row.getIntValue("itemType")) {
                return row.getDoubleValue(field);
            }
        }
        return 0;
    }

    /** How much the figure grew from before to after, to the cent. */
    private static double delta(JSONArray after, JSONArray before, String worksheetType, int itemType, String field) {
        return Math.round((figure(after, worksheetType, itemType, field) - figure(before, worksheetType, itemType, field)) * 100) / 100.0;
    }

    private JSONObject save(Object rows) throws Exception {
        return call(json(post(BASE + "saveEstimateRepairData"), rows));
    }

    @Test
    void estimateCountsTheRunningPlansAndActualTheWorksheetsOfTheYear() throws Exception {
        JSONArray estimateBefore = statistics(year, 1);
        JSONArray actualBefore = statistics(year, 2);

        // a running construction plan fires every day (31 times in January), 2 hours each; a disabled one is left out
        addPlan(unique("eco-plan"), "03", 7200);
        String disabled = addPlan(unique("eco-off"), "03", 7200);
        assertTrue(call(json(put("/worksheet/worksheetPlan/modifyDisabled"), obj("worksheetPlanId", disabled, "disabled", 1)))
                .getBooleanValue("success"));
        // two construction worksheets this month: 1 h estimated and 1.5 h spent each
        String user = executor();
        for (int i = 0; i < 2; i++) {
            worksheet(user, "13", 3600, 5400L, 5, -1, null);
        }

        JSONArray estimate = statistics(year, 1);
        assertEquals(List.of(31.0, 62.0, 62.0), List.of(delta(estimate, estimateBefore, "03", 1, "month01Total"),
                delta(estimate, estimateBefore, "03", 2, "month01Total"), delta(estimate, estimateBefore, "99", 2, "month01Total")));
        JSONArray actual = statistics(year, 2);
        assertEquals(List.of(2.0, 2.0, 3.0, 3.0), List.of(delta(actual, actualBefore, "13", 1, thisMonth),
                delta(actual, actualBefore, "13", 2, "yearTotal"), delta(actual, actualBefore, "13", 3, thisMonth),
                delta(actual, actualBefore, "99", 3, "yearTotal")));
    }

    @Test
    void repairEstimateIsStoredPerProjectAndYearAndReplacedOnEachSave() throws Exception {
        assertTrue(save(List.of(obj("statisticalYear", 2020, "itemType", 1, "month01Total", 5, "yearTotal", 5),
                obj("statisticalYear", 2020, "itemType", 2, "month01Total", 9, "yearTotal", 9))).getBooleanValue("success"));
        assertTrue(save(List.of(obj("statisticalYear", 2020, "itemType", 1, "month01Total", 6, "yearTotal", 6)))
                .getBooleanValue("success"));
        JSONArray stored = call(get(BASE + "queryEstimateRepairData").param("statisticalYear", "2020")).getJSONArray("result");
        assertEquals(1, stored.size());
        assertEquals(List.of(P, "00", 1, 6.0), List.of(stored.getJSONObject(0).getString("projectId"),
                stored.getJSONObject(0).getString("worksheetType"), stored.getJSONObject(0).getInteger("statisticalType"),
                stored.getJSONObject(0).getDouble("month01Total")));
        // a past year is read from the stored rows as they are, without total rows
        JSONArray past = statistics(2020, 1);
        assertEquals(6.0, figure(past, "00", 1, "month01Total"));
        assertNull(find(past, "worksheetType", "99"));

        // this year's repair estimate joins the live estimate and its totals
        JSONArray before = statistics(year, 1);
        save(List.of(obj("itemType", 1, "month01Total", 4, "yearTotal", 4)));
        JSONArray after = statistics(year, 1);
        assertEquals(4.0, figure(after, "00", 1, "month01Total"));
        assertEquals(delta(after, before, "00", 1, "month01Total"), delta(after, before, "99", 1, "month01Total"));

        assertEquals("保存的数据不能为空", save(List.of()).getString("message"));
    }

    @Test
    void archivedYearIsStoredForTheProjectAndReadBackOnceItIsPast() throws Exception {
        jdbc.update("DELETE FROM manager_ecology_ops WHERE statistical_year = 2001");
        JSONArray live = statistics(year, 2);
        assertTrue(call(post(BASE + "saveStatisticsToArchive").param("year", "" + year).param("statisticalType", "2")).getBooleanValue("success"));
        // the year passes (moved to 2001): the history read finds the project's stored rows
        jdbc.update("UPDATE manager_ecology_ops SET statistical_year = 2001 WHERE project_id = ? AND statistical_year = ? AND statistical_type = 2", P, year);
        JSONArray past = statistics(2001, 2);
        assertEquals(live.size(), past.size());
        assertEquals(figure(live, "99", 1, "yearTotal"), figure(past, "99", 1, "yearTotal"));
        // archiving the past year again keeps its figures
        assertTrue(call(post(BASE + "saveStatisticsToArchive").param("year", "2001").param("statisticalType", "2")).getBooleanValue("success"));
        JSONArray again = statistics(2001, 2);
        assertEquals(List.of(past.size(), figure(past, "99", 1, "yearTotal")), List.of(again.size(), figure(again, "99", 1, "yearTotal")));
    }
}
