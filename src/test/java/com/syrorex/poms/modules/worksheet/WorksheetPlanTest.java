/*
 * Runs the work-plan endpoints end to end in the started program. Each test adds its own uniquely
 * named plan through the controller, using the PlanTestSupport helpers, then checks the result two
 * ways: through the API, and directly in the plan, worksheet, cron-record, disable-record and
 * month-count tables. Timed generation is driven by a real delayed message and waits for the
 * record's status to change. Record execution and midnight scheduling are called on the service
 * bean directly.
 */
package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.config.rocketmq.ProducerHandler;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;

/** Work plans: the plan and its template, enabling, timed and immediate generation, alarms, month counts, Excel. */
class WorksheetPlanTest extends PlanTestSupport {

    /**
     * Fires at minute 0 of every hour, so 24 times a day; most tests use it because they only need
     * a running plan.
     */
    static final String HOURLY = "0 0 * * * ?";

    /**
     * Sends the delayed message the timed test relies on, the same way the schedule would.
     */
    @Autowired
    ProducerHandler producerHandler;
    /**
     * Lets tests run a single cron record and the midnight scheduling pass without waiting for
     * their real trigger times.
     */
    @Autowired
    IWorksheetPlanService planService;

    /**
     * Returns the plan form as the edit endpoint takes it back; it is null once the plan is
     * deleted, which the delete check relies on.
     */
    private JSONObject detail(String planId) throws Exception {
        return call(get("/worksheet/worksheetPlan/queryById").param("worksheetPlanId", planId)).getJSONObject("result");
    }

    private JSONObject enable(String planId, Integer disabled) throws Exception {
        return call(json(put("/worksheet/worksheetPlan/modifyDisabled"), obj("worksheetPlanId", planId, "disabled", disabled)));
    }

    /**
     * Sorted by generate_batch, so index 0 is the earliest fire and the last element is the next
     * queued one.
     */
    private List<Map<String, Object>> records(String planId) {
        return jdbc.queryForList("SELECT * FROM worksheet_plan_cron_record WHERE worksheet_plan_id = ? ORDER BY generate_batch", planId);
    }

    /**
     * Sorted by style, so the timed instance (style 1) comes before the immediate one (style 2)
     * when both exist.
     */
    private List<Map<String, Object>> instances(String planId) {
        return jdbc.queryForList("SELECT * FROM worksheet WHERE worksheet_plan_id = ? AND is_plan = 0 ORDER BY style", planId);
    }

    @Test
    void planWithTemplateIsListedShownEditedAndDeleted() throws Exception {
        String name = unique("plan"), room = unique("机房");
        String spaceId = space(room), libraryId = library(1);
        // Two details on the same room; only the first carries an image resource, so the detail
        // checks below read element 0.
        String[] plan = addPlan(planForm(name, "0 0 8 * * ?", "libraryId", libraryId, "worksheetDetailVOList", List.of(
                obj("detailType", "1", "locationId", spaceId, "sortNo", 1, "resourceList", List.of(obj("url", "http://x/p.png"))),
                obj("detailType", "1", "locationId", spaceId, "sortNo", 2))));
        String planId = plan[0];

        JSONObject row = call(get("/worksheet/worksheetPlan/list").param("keyword", name)).getJSONObject("result")
                .getJSONArray("records").getJSONObject(0);
        assertEquals(planId, row.getString("worksheetPlanId"));
        assertEquals("管理员", row.getString("executeUserName"));
        JSONObject form = detail(planId);
        assertEquals(libraryId, form.getString("libraryName"));
        JSONArray details = form.getJSONArray("worksheetDetailVOList");
        assertEquals(room, details.getJSONObject(0).getString("location"));
        assertEquals("http://x/p.png", details.getJSONObject(0).getJSONArray("resourceList").getJSONObject(0).getString("url"));
        // A daily 08:00 plan fires once on each day of February, so the stored count is this
        // year's February length, 28 or 29.
        assertEquals(LocalDate.now().withMonth(2).lengthOfMonth(), jdbc.queryForObject(
                "SELECT month02_total FROM worksheet_plan_month_count WHERE worksheet_plan_id = ?", Integer.class, planId));

        // an edit with the same cron keeps the version; a new cron archives the old one and gives a new version
        form.put("title", name + "-2");
        // Replacing the two details with one lets the later size check prove that edit rewrites
        // the detail list instead of appending to it.
        form.put("worksheetDetailVOList", List.of(obj("detailType", "1", "locationId", spaceId)));
        call(json(put("/worksheet/worksheetPlan/edit"), form));
        // The title and detail changed but the cron did not, so the template worksheet still has
        // version 0.
        assertEquals("0", jdbc.queryForObject("SELECT plan_version FROM worksheet WHERE worksheet_id = ?", String.class, plan[1]));
        form.put("planCron", "0 0 8 1 * ?");
        call(json(put("/worksheet/worksheetPlan/edit"), form));
        // The change row keeps the cron and version that were in force before the edit, so old
        // worksheets can still be matched to them.
        Map<String, Object> change = jdbc.queryForMap("SELECT * FROM worksheet_plan_cron_change WHERE worksheet_plan_id = ?", planId);
        assertEquals("0 0 8 * * ?", change.get("plan_cron"));
        assertEquals("0", change.get("plan_version"));
        assertNotEquals("0", jdbc.queryForObject("SELECT plan_version FROM worksheet WHERE worksheet_id = ?", String.class, plan[1]));
        form = detail(planId);
        assertEquals(name + "-2", form.getString("title"));
        assertEquals("0 0 8 1 * ?", form.getString("planCron"));
        assertEquals(1, form.getJSONArray("worksheetDetailVOList").size());
        // The new cron runs only on the 1st of each month, so February's count drops from its day
        // count to 1.
        assertEquals(1, jdbc.queryForObject("SELECT month02_total FROM worksheet_plan_month_count WHERE worksheet_plan_id = ?",
                Integer.class, planId));

        call(delete("/worksheet/worksheetPlan/delete").param("worksheetPlanId", planId));
        assertNull(detail(planId));
        assertEquals(0, call(get("/worksheet/worksheetPlan/list").param("keyword", name)).getJSONObject("result").getIntValue("total"));
    }

    @Test
    void enablingQueuesTheNextFireOnceAndEveryChangeIsRecorded() throws Exception {
        String planId = addPlan(planForm(unique("plan-on"), HOURLY))[0];
        assertTrue(records(planId).isEmpty());

        // Disable, enable, then enable again: the repeated enable must not queue a second record.
        enable(planId, 1);
        enable(planId, 0);
        enable(planId, 0);
        List<Map<String, Object>> queued = records(planId);
        assertEquals(1, queued.size());
        // Status 0 means the fire is queued and not yet run.
        assertEquals(0, queued.get(0).get("status"));
        // Record ids take the form planId_batch, and the timed and alarm tests build their ids the
        // same way.
        assertEquals(planId + "_" + queued.get(0).get("generate_batch"), queued.get(0).get("worksheet_plan_cron_record_id"));
        // Each of the three calls leaves a disable record, even the redundant one; ordering by
        // disabled DESC puts the 1 first when create_time values tie.
        assertEquals(List.of(1, 0, 0), jdbc.queryForList("SELECT disabled FROM worksheet_plan_disable_record "
                + "WHERE worksheet_plan_id = ? ORDER BY create_time, disabled DESC", Integer.class, planId));

        // A null disabled value and a missing plan id each return their own message and change
        // nothing.
        assertEquals("状态数据不存在", enable(planId, null).getString("message"));
        assertEquals("计划ID不存在", call(json(put("/worksheet/worksheetPlan/modifyDisabled"), obj("disabled", 0))).getString("message"));
    }

    @Test
    void timedMessageGeneratesTheWorksheetAndQueuesTheNextFire() throws Exception {
        String name = unique("plan-timed"), room = unique("泵房");
        String spaceId = space(room);
        String planId = addPlan(planForm(name, HOURLY, "worksheetDetailVOList", List.of(obj("detailType", "1", "locationId", spaceId))))[0];
        // The batch is the current minute, so the record looks like the one the schedule would
        // queue for now.
        String batch = DateUtils.formatDateMinute(new Date()), recordId = planId + "_" + batch;
        call(json(post("/worksheet/worksheetPlanCronRecord/add"), obj("worksheetPlanCronRecordId", recordId,
                "worksheetPlanId", planId, "generateBatch", batch, "status", 0)));

        // Delivery is due two seconds after sending. The loop then polls every 250 ms, for at most
        // 40 × 250 ms = 10 s, until the record leaves status 0.
        producerHandler.sendTimeMsg(recordId.getBytes(), recordId, System.currentTimeMillis() + 2000);
        String status = "SELECT status FROM worksheet_plan_cron_record WHERE worksheet_plan_cron_record_id = ?";
        for (int i = 0; i < 40 && jdbc.queryForObject(status, Integer.class, recordId) == 0; i++) {
            Thread.sleep(250);
        }
        Map<String, Object> timed = instances(planId).get(0);
        assertEquals(1, timed.get("style"));
        assertEquals("11", timed.get("type"));
        assertEquals("PLAN", timed.get("create_by"));
        // The worksheet detail takes the space name from the plan's location.
        assertEquals(room, jdbc.queryForObject("SELECT detail_name FROM worksheet_detail WHERE worksheet_id = ?", String.class,
                timed.get("worksheet_id")));
        // The generated worksheet starts out open (220) for its executor.
        assertEquals("220", jdbc.queryForObject("SELECT finish_status FROM worksheet_user_detail WHERE worksheet_id = ?",
                String.class, timed.get("worksheet_id")));
        // Running the record marks it done (1) and queues the plan's next fire as a second record
        // with status 0.
        List<Map<String, Object>> queued = records(planId);
        assertEquals(1, queued.get(0).get("status"));
        assertEquals(2, queued.size());
        assertEquals(0, queued.get(1).get("status"));

        // immediate generation from the plan page
        call(get("/worksheet/worksheetPlan/createWorksheet").param("worksheetPlanId", planId));
        // The plan page's button adds a second instance, style 2, next to the timed one.
        assertEquals(2, instances(planId).get(1).get("style"));

        LocalDate today = LocalDate.now();
        JSONObject stats = call(get("/worksheet/worksheetPlan/planCronGenStatisticsList").param("planName", name)
                .param("startDate", today.minusDays(1).toString()).param("endDate", today.plusDays(2).toString()))
                .getJSONObject("result").getJSONArray("records").getJSONObject(0);
        // The span from yesterday to the day after tomorrow covers three days, and 3 × 24 hourly
        // fires gives 72.
        assertEquals(72, stats.getIntValue("planTotal"));
        // Both cron records are counted as queued, but only the executed one as generated; the
        // timed and immediate instances count once each.
        assertEquals(2, stats.getIntValue("planMqTotal"));
        assertEquals(1, stats.getIntValue("planMqGeneratedTotal"));
        assertEquals(1, stats.getIntValue("actualTotal"));
        assertEquals(1, stats.getIntValue("manualTotal"));
    }

    @Test
    void disabledPlansAreNeitherGeneratedNorScheduledAtMidnight() throws Exception {
        String onId = addPlan(planForm(unique("plan-mid"), HOURLY))[0];
        String offId = addPlan(planForm(unique("plan-off"), HOURLY))[0];
        enable(offId, 1);
        // The batch lies in 2020, so the record is well overdue when it is run by hand.
        String recordId = offId + "_202001010000";
        call(json(post("/worksheet/worksheetPlanCronRecord/add"), obj("worksheetPlanCronRecordId", recordId, "worksheetPlanId", offId,
                "generateBatch", "202001010000", "status", 0)));

        // The plan is disabled, so running its record creates no worksheet and queues no next
        // record; the record count stays at 1.
        planService.executePlanAndCreateWorksheet(recordId);
        assertTrue(instances(offId).isEmpty());
        assertEquals(1, records(offId).size());

        // The midnight pass queues exactly one record for the enabled plan and skips the disabled
        // one.
        planService.initSchedule();
        assertEquals(1, records(onId).size());
        assertEquals(1, records(offId).size());
    }

    @Test
    void planAlarmsListOverdueRecordsUntilHandled() throws Exception {
        String planId = addPlan(planForm(unique("plan-alarm"), HOURLY))[0];
        // Both batches are in 2020. The first stays pending (status 0) and so is overdue; the
        // second is stored as done (1).
        String overdue = planId + "_202001010800", done = planId + "_202001020800";
        call(json(post("/worksheet/worksheetPlanCronRecord/add"), obj("worksheetPlanCronRecordId", overdue, "worksheetPlanId", planId,
                "generateBatch", "202001010800", "status", 0)));
        call(json(post("/worksheet/worksheetPlanCronRecord/add"), obj("worksheetPlanCronRecordId", done, "worksheetPlanId", planId,
                "generateBatch", "202001020800", "status", 1)));

        JSONArray alarms = call(get("/worksheet/worksheetPlanCronRecord/list").param("worksheetPlanId", planId))
                .getJSONObject("result").getJSONArray("records");
        // Only records still pending show up as alarms, so the done one is left out.
        assertEquals(1, alarms.size());
        assertEquals(overdue, alarms.getJSONObject(0).getString("worksheetPlanCronRecordId"));
        assertEquals("演示项目", alarms.getJSONObject(0).getString("projectName"));

        // Handling sets handleStatus to 1 but leaves status at 0. The record then drops out of the
        // unhandled filter, while queryById still returns it.
        call(json(put("/worksheet/worksheetPlanCronRecord/handlePlanWarn"), obj("worksheetPlanCronRecordId", overdue)));
        assertEquals(0, call(get("/worksheet/worksheetPlanCronRecord/list").param("worksheetPlanId", planId).param("handleStatus", "0"))
                .getJSONObject("result").getIntValue("total"));
        assertEquals(1, call(get("/worksheet/worksheetPlanCronRecord/queryById").param("id", overdue)).getJSONObject("result")
                .getIntValue("handleStatus"));
        assertEquals("报警记录ID不能为空", call(json(put("/worksheet/worksheetPlanCronRecord/handlePlanWarn"), obj())).getString("message"));

        // Once status is set to 1 the record leaves the alarm list even without a handleStatus
        // filter.
        call(json(put("/worksheet/worksheetPlanCronRecord/edit"), obj("worksheetPlanCronRecordId", overdue, "status", 1)));
        assertEquals(0, call(get("/worksheet/worksheetPlanCronRecord/list").param("worksheetPlanId", planId)).getJSONObject("result")
                .getIntValue("total"));
        call(delete("/worksheet/worksheetPlanCronRecord/delete").param("id", overdue));
        call(delete("/worksheet/worksheetPlanCronRecord/deleteBatch").param("ids", done));
        // Single delete and batch delete both remove rows, so the plan ends with no records.
        assertTrue(records(planId).isEmpty());
    }

    @Test
    void monthCountsFollowCalendarMonthsAndAreRecomputedForEnabledPlans() throws Exception {
        // Fires on the 30th and 31st at 08:00: February has neither day, March has both, April
        // only the 30th, and May both, giving 0,2,1,2.
        String onId = addPlan(planForm(unique("plan-mc"), "0 0 8 30,31 * ?"))[0];
        String offId = addPlan(planForm(unique("plan-mc-off"), "0 0 8 30,31 * ?"))[0];
        String sql = "SELECT CONCAT_WS(',', month02_total, month03_total, month04_total, month05_total) "
                + "FROM worksheet_plan_month_count WHERE worksheet_plan_id = ?";
        assertEquals("0,2,1,2", jdbc.queryForObject(sql, String.class, onId));

        enable(offId, 1);
        // Zeroing March for both plans shows which plans the recompute touches.
        jdbc.update("UPDATE worksheet_plan_month_count SET month03_total = 0 WHERE worksheet_plan_id IN (?, ?)", onId, offId);
        assertTrue(call(post("/worksheet/worksheetPlan/reCalcPlanWorksheetCount")).getBooleanValue("success"));
        assertEquals("0,2,1,2", jdbc.queryForObject(sql, String.class, onId));
        // The disabled plan keeps the zeroed March while its other months are unchanged, so the
        // recompute rewrote only enabled plans.
        assertEquals("0,0,1,2", jdbc.queryForObject(sql, String.class, offId));
    }

    @Test
    void exportedPlansImportBack() throws Exception {
        String name = unique("plan-xls");
        addPlan(planForm(name, HOURLY));
        // The body is a workbook rather than JSON, so it is read as raw bytes instead of through
        // call.
        byte[] xls = mockMvc.perform(get("/worksheet/worksheetPlan/exportXls").param("planName", name)
                .header("X-Access-Token", token).header("User-Agent", "test"))
                .andReturn().getResponse().getContentAsByteArray();
        JSONObject imported = call(multipart("/worksheet/worksheetPlan/importExcel").file(new MockMultipartFile("file", "p.xls", null, xls)));
        assertEquals("文件导入成功！数据行数:1", imported.getString("message"));
        // Importing the exported row adds a second plan with the same name rather than updating
        // the first, so two rows with the hourly cron exist.
        assertEquals(List.of(HOURLY, HOURLY), jdbc.queryForList("SELECT plan_cron FROM worksheet_plan WHERE plan_name = ?", String.class, name));
        // A request with no file part reports failure.
        assertEquals("文件导入失败！", call(post("/worksheet/worksheetPlan/importExcel")).getString("message"));
    }
}
