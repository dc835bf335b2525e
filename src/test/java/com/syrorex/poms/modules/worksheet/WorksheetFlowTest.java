/*
 * Drives the worksheet lifecycle endpoints through MockMvc and checks each step in the database
 * with jdbc: the worksheet status, the flow types stored in worksheet_flow, and the time totals
 * kept on worksheets, user details and points. Private helpers read the sorted flow list and a
 * user-detail row, seed libraries with ordered steps, and build the upload body the mobile client
 * sends. Tests use the token from worker() to act as another user. Expected timings are worked out
 * from the flow and operate-time values each test sends.
 */
package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.AliyunRecords;

/** The worksheet flow: create, assign, take, execute, check, close; helpers, reassignment and who may upload. */
class WorksheetFlowTest extends WorksheetTestSupport {

    /**
     * Flow types are joined in sorted order, so the string does not depend on insertion order and
     * repeats show as duplicates, e.g. two f301 records give f301,f301.
     */
    private String flows(String worksheetId) {
        return jdbc.queryForObject("SELECT GROUP_CONCAT(flow_type ORDER BY flow_type) FROM worksheet_flow WHERE worksheet_id = ?",
                String.class, worksheetId);
    }

    /**
     * queryForMap expects exactly one row, so a missing detail fails the test here.
     */
    private Map<String, Object> userDetail(String id) {
        return jdbc.queryForMap("SELECT * FROM worksheet_user_detail WHERE worksheet_user_detail_id = ?", id);
    }

    /**
     * Inserts a demo-project library whose title equals its id, plus one detail per step with id
     * libraryId-index and ui_attribute_order equal to the index, so copied steps can be read back
     * in the given order.
     */
    private String library(int category, String... steps) {
        String id = unique("wslib");
        jdbc.update("INSERT INTO library (library_id, title, library_category, project_id) VALUES (?, ?, ?, 'demo-project')",
                id, id, category);
        for (int i = 0; i < steps.length; i++) {
            jdbc.update("INSERT INTO library_detail (detail_id, library_id, title, ui_attribute_order) VALUES (?, ?, ?, ?)",
                    id + "-" + i, id, steps[i], i);
        }
        return id;
    }

    /**
     * Every flow falls on the same day, so only the time of day sets the intervals the service
     * sums.
     */
    private static JSONObject flow(String type, String time) {
        return obj("flowType", type, "operateTime", "2020-01-01 " + time);
    }

    /** Uploads as the mobile client does, sending back the worksheet it fetched (with its executor). */
    private JSONObject upload(String worksheetId, String userDetailId, String master, String executor, String status,
            String token, List<JSONObject> flows) throws Exception {
        // Callers pass "0" as master for the executor's own detail and the executor's detail id
        // for a helper's detail.
        JSONObject body = obj("worksheetId", worksheetId, "worksheetUserDetailId", userDetailId, "type", "16", "executeUserId", executor,
                "masterWorksheetUserDetailId", master, "finishStatus", status, "worksheetFlowVOList", flows);
        // The token picks the acting user, and the service refuses a user who is not the detail's
        // executor.
        return call(json(put("/worksheet/worksheet/worksheetExecuteUpdate"), body), token);
    }

    @Test
    void oneOffWorksheetGoesFromCreationToClosing() throws Exception {
        String title = unique("ws-life");
        String[] ws = addWorksheet(obj("title", title, "estimateTime", 3600));
        String id = ws[0], ud = ws[1];
        // A new worksheet gets an order number of DEMOCR followed by eleven digits, status 100 and
        // a single f101 flow.
        assertTrue(jdbc.queryForObject("SELECT order_no FROM worksheet WHERE worksheet_id = ?", String.class, id)
                .matches("DEMOCR\\d{11}"));
        assertEquals("100", status(id));
        assertEquals("f101", flows(id));

        // assignment without executor waits for a taker and copies the repair steps and the JSA into the worksheet
        String repair = library(3, "关闭电源", "更换水管");
        String jsa = library(4);
        JSONObject assign = obj("worksheetId", id, "worksheetUserDetailId", ud, "repairLibraryId", repair,
                "riskWaringLibraryId", jsa, "estimateTime", 3600);
        assertTrue(call(json(post("/worksheet/worksheet/assign"), assign)).getBooleanValue("success"));
        // Assigning without an executor moves the status to 210 and adds f201.
        assertEquals("210", status(id));
        assertEquals("f101,f201", flows(id));
        // The repair steps are copied under a worksheet_library tied to this worksheet and
        // library; ordering by ui_attribute_order makes steps.get(0) the first step.
        List<String> steps = jdbc.queryForList("SELECT d.worksheet_library_detail_id FROM worksheet_library_detail d "
                + "JOIN worksheet_library l ON l.worksheet_library_id = d.worksheet_library_id WHERE l.worksheet_id = ? "
                + "AND l.library_id = ? ORDER BY d.ui_attribute_order", String.class, id, repair);
        assertEquals(2, steps.size());
        assertEquals(jsa, jdbc.queryForObject("SELECT library_id FROM worksheet_jsa WHERE worksheet_id = ?", String.class, id));
        // A second assign of the same worksheet is refused with a message.
        assertEquals("工单已分配！", call(json(post("/worksheet/worksheet/assign"), assign)).getString("message"));

        JSONObject take = obj("worksheetId", id, "worksheetUserDetailId", ud);
        assertTrue(call(json(post("/worksheet/worksheet/worksheetTake"), take)).getBooleanValue("success"));
        // Taking sets status 230 and writes the caller, admin-user, as executor; a second take is
        // refused.
        assertEquals("230", status(id));
        assertEquals("admin-user", userDetail(ud).get("execute_user_id"));
        assertEquals("工单已有人员接单", call(json(post("/worksheet/worksheet/worksheetTake"), take)).getString("message"));

        // execution: two working spells in the flows, two operate times at the point, one step result
        String point = jdbc.queryForObject("SELECT worksheet_detail_id FROM worksheet_detail WHERE worksheet_id = ?", String.class, id);
        // Worked timing: flows f301 10:00, f302 10:10, f301 10:20, f303 10:25 give working spells
        // of 600 s and 300 s, 900 s in all; the operate times 10:00 to 10:05 and 10:20 to 10:22
        // give 300 s plus 120 s, 420 s.
        JSONObject body = obj("worksheetId", id, "worksheetUserDetailId", ud, "masterWorksheetUserDetailId", "0", "type", "16",
                "finishStatus", "410", "repairResult", "已修复",
                "worksheetFlowVOList", List.of(flow("f301", "10:00:00"), flow("f302", "10:10:00"), flow("f301", "10:20:00"),
                        flow("f303", "10:25:00")),
                "worksheetOperateTimeVOList", List.of(
                        obj("referId", point, "startTime", "2020-01-01 10:00:00", "endTime", "2020-01-01 10:05:00"),
                        obj("referId", point, "startTime", "2020-01-01 10:20:00", "endTime", "2020-01-01 10:22:00")),
                "worksheetDetailVOList", List.of(obj("worksheetDetailId", point, "worksheetLibraryVO",
                        obj("worksheetLibraryDetailVOList", List.of(obj("worksheetLibraryDetailId", steps.get(0), "uiValue", "1",
                                "remark", "已断电"))))));
        assertTrue(call(json(put("/worksheet/worksheet/worksheetExecuteUpdate"), body)).getBooleanValue("success"));
        assertEquals("410", status(id));
        // The sent flows join the stored ones, and an f202 that was never sent shows up after the
        // take.
        assertEquals("f101,f201,f202,f301,f301,f302,f303", flows(id));
        // The f303 flow carries 900 s, the two working spells summed.
        assertEquals(900L, jdbc.queryForObject("SELECT finish_actual_time FROM worksheet_flow WHERE worksheet_id = ? "
                + "AND flow_type = 'f303'", Long.class, id));
        // user detail: 7 min at the point, 15 min walking between; the worksheet sums both
        assertEquals(420L, ((Number) userDetail(ud).get("finish_actual_time")).longValue());
        assertEquals(900L, ((Number) userDetail(ud).get("walk_time")).longValue());
        // 1320 s is the 420 s at the point plus the 900 s walking.
        assertEquals(1320L, jdbc.queryForObject("SELECT finish_actual_time FROM worksheet WHERE worksheet_id = ?", Long.class, id));
        assertEquals(420L, jdbc.queryForObject("SELECT finish_actual_time FROM worksheet_detail WHERE worksheet_detail_id = ?",
                Long.class, point));
        // The step result lands on the copied step row.
        assertEquals(Map.of("ui_value", "1", "remark", "已断电"), jdbc.queryForMap("SELECT ui_value, remark FROM "
                + "worksheet_library_detail WHERE worksheet_library_detail_id = ?", steps.get(0)));
        // Both operate times are stored against the user detail.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_operate_time WHERE worksheet_user_detail_id = ?",
                Integer.class, ud));

        JSONObject check = obj("worksheetId", id, "worksheetUserDetailId", ud, "checkStatus", 1, "checkDescription", "合格");
        assertTrue(call(json(post("/worksheet/worksheet/worksheetCheck"), check)).getBooleanValue("success"));
        // A passing check gives 430; closing gives 600 and adds f401 and f501.
        assertEquals("430", status(id));
        assertTrue(call(json(post("/worksheet/worksheet/worksheetClose"), take)).getBooleanValue("success"));
        assertEquals("600", status(id));
        assertEquals("f101,f201,f202,f301,f301,f302,f303,f401,f501", flows(id));
        // Checking the closed worksheet returns code 402.
        assertEquals(402, call(json(post("/worksheet/worksheet/worksheetCheck"), check)).getIntValue("code"));

        JSONObject history = call(get("/worksheet/worksheet/worksheetFlowList").param("worksheetUserDetailId", ud));
        // The flow history read by user detail returns all nine flows asserted above.
        assertEquals(9, history.getJSONArray("result").size());
    }

    @Test
    void aHelperNamedTwiceInOneRequestIsAddedOnce() throws Exception {
        String[] master = worker(), helper = worker();
        String ud = addWorksheet(obj("title", unique("ws-twice"), "executeUserId", master[0], "estimateTime", 1800))[1];
        List<JSONObject> twice = List.of(obj("helperUserId", helper[0]), obj("helperUserId", helper[0]));
        assertTrue(call(json(post("/worksheet/worksheet/addHelper"), obj("masterWorksheetUserDetailId", ud, "helperVOList", twice)))
                .getBooleanValue("success"));
        // The duplicate is added once: 1800 s split between two people is 900 s, where three would
        // give 600 s.
        assertEquals(900L, ((Number) userDetail(ud).get("avg_estimate_time")).longValue());
    }

    @Test
    void onlyTheExecutorUploadsHelpersShareTheTimeAndReassignmentKeepsTheOldDetails() throws Exception {
        String[] master = worker(), helper = worker();
        String title = unique("ws-team");
        String[] ws = addWorksheet(obj("title", title, "executeUserId", master[0], "estimateTime", 1800));
        String id = ws[0], ud = ws[1];
        String other = unique("ws-other");
        addWorksheet(obj("title", other, "executeUserId", "admin-user"));
        // With an executor given at creation the worksheet goes straight to 220 with f201 already
        // recorded.
        assertEquals("220", status(id));
        assertEquals("f101,f201", flows(id));

        // the worker's role sees only its own data
        JSONObject mine = call(get("/worksheet/worksheet/worksheetList").param("pageSize", "100"), master[1]);
        String listed = mine.getJSONObject("result").getJSONArray("records").toJSONString();
        assertTrue(listed.contains(title));
        // The other worksheet belongs to admin-user, so a list read with the worker's token leaves
        // it out.
        assertFalse(listed.contains(other));

        // The admin token is not the executor's, so the upload is refused with code 401.
        JSONObject refused = upload(id, ud, "0", master[0], "410", token, List.of());
        assertEquals(401, refused.getIntValue("code"));
        assertEquals("不能操作其他人员工单!", refused.getString("message"));

        // a helper halves the estimate; removing it gives the estimate back to the master
        JSONObject addHelper = obj("masterWorksheetUserDetailId", ud,
                "helperVOList", List.of(obj("helperUserId", helper[0], "helperUserName", "协助" + helper[0])));
        assertTrue(call(json(post("/worksheet/worksheet/addHelper"), addHelper)).getBooleanValue("success"));
        String hd = jdbc.queryForObject("SELECT worksheet_user_detail_id FROM worksheet_user_detail WHERE "
                + "master_worksheet_user_detail_id = ? AND execute_user_id = ?", String.class, ud, helper[0]);
        assertEquals("执行人" + master[0], userDetail(hd).get("master_execute_user_name"));
        // With one helper the 1800 s estimate becomes 900 s on both details; the helper row stores
        // the master's name and links to ud.
        assertEquals(900L, ((Number) userDetail(hd).get("avg_estimate_time")).longValue());
        assertEquals(900L, ((Number) userDetail(ud).get("avg_estimate_time")).longValue());
        call(delete("/worksheet/worksheet/deleteHelper").param("helperWorksheetUserDetailId", hd));
        // Removing the helper gives back 1800 s; the add left an f3011 and the removal an f3012.
        assertEquals(1800L, ((Number) userDetail(ud).get("avg_estimate_time")).longValue());
        assertEquals("f101,f201,f3011,f3012", flows(id));
        assertTrue(call(json(post("/worksheet/worksheet/addHelper"), addHelper)).getBooleanValue("success"));
        // hd is read again for the re-added helper.
        hd = jdbc.queryForObject("SELECT worksheet_user_detail_id FROM worksheet_user_detail WHERE "
                + "master_worksheet_user_detail_id = ? AND execute_user_id = ?", String.class, ud, helper[0]);

        // helper works 10 minutes, master 30: the worksheet sums both; the executor has only its assignment message
        assertTrue(upload(id, hd, ud, helper[0], "410", helper[1], List.of(flow("f301", "08:00:00"), flow("f303", "08:10:00")))
                .getBooleanValue("success"));
        assertEquals("220", status(id));
        assertTrue(upload(id, ud, "0", master[0], "320", master[1], List.of(flow("f301", "09:00:00"), flow("f303", "09:30:00")))
                .getBooleanValue("success"));
        assertEquals("320", status(id));
        // 600 s from the helper plus 1800 s from the master give 2400 s.
        assertEquals(2400L, jdbc.queryForObject("SELECT finish_actual_time FROM worksheet WHERE worksheet_id = ?", Long.class, id));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_message WHERE user_id = ?", Integer.class, master[0]));

        // reassignment: the master keeps its id under the new executor, the old master and its helper are marked
        JSONObject reassign = obj("worksheetId", id, "worksheetUserDetailId", ud, "userId", "admin-user");
        // Redo on a worksheet that has not been checked is refused.
        assertEquals("工单未检查不能重修", call(json(post("/worksheet/worksheet/reassign"), obj("worksheetId", id,
                "worksheetUserDetailId", ud, "redo", 1))).getString("message"));
        // Reassigning to admin-user returns the worksheet to 220 and puts admin-user on ud itself.
        assertTrue(call(json(post("/worksheet/worksheet/reassign"), reassign)).getBooleanValue("success"));
        assertEquals("220", status(id));
        assertEquals("admin-user", userDetail(ud).get("execute_user_id"));
        // The old helper detail is marked with reassignment_status 1, and the old master survives
        // as a new marked row under ud that keeps its 320.
        assertEquals(1, ((Number) userDetail(hd).get("reassignment_status")).intValue());
        assertEquals("320", jdbc.queryForObject("SELECT finish_status FROM worksheet_user_detail WHERE "
                + "master_worksheet_user_detail_id = ? AND execute_user_id = ? AND reassignment_status = 1", String.class,
                ud, master[0]));
        // Reassignment adds f203; both uploads' f301 and f303 are here, and so is the second f3011
        // from re-adding the helper.
        assertEquals("f101,f201,f203,f301,f301,f3011,f3011,f3012,f303,f303", flows(id));
        // A helper's detail cannot be reassigned.
        assertEquals("不能改派协助人工单", call(json(post("/worksheet/worksheet/reassign"), obj("worksheetId", id,
                "worksheetUserDetailId", hd))).getString("message"));
    }

    @Test
    void closeAndHelperRemovalAnswerTheServiceRefusal() throws Exception {
        String[] ws = addWorksheet(obj("title", unique("ws-refuse"), "executeUserId", "admin-user"));
        // Without a worksheetUserDetailId the close is refused, success is false and the status
        // stays 220.
        JSONObject close = call(json(post("/worksheet/worksheet/worksheetClose"), obj("worksheetId", ws[0])));
        assertEquals("用户工单ID不存在！", close.getString("message"));
        assertFalse(close.getBooleanValue("success"));
        assertEquals("220", status(ws[0]));
        // Passing the executor's own detail to deleteHelper is refused.
        JSONObject removeMaster = call(delete("/worksheet/worksheet/deleteHelper").param("helperWorksheetUserDetailId", ws[1]));
        assertEquals("不能删除主工单人", removeMaster.getString("message"));
    }

    @Test
    void aWorksheetCheckedAsPassedIsNotRedone() throws Exception {
        String[] ws = addWorksheet(obj("title", unique("ws-passed"), "executeUserId", "admin-user"));
        // An upload with 410 and then a passing check bring the worksheet to 430.
        assertTrue(upload(ws[0], ws[1], "0", "admin-user", "410", token, List.of()).getBooleanValue("success"));
        call(json(post("/worksheet/worksheet/worksheetCheck"), obj("worksheetId", ws[0], "worksheetUserDetailId", ws[1], "checkStatus", 1)));
        JSONObject redo = obj("worksheetId", ws[0], "worksheetUserDetailId", ws[1], "userId", "admin-user", "redo", 1);
        // A redo after that pass is refused and the status stays at 430.
        assertEquals("工单已完成", call(json(post("/worksheet/worksheet/reassign"), redo)).getString("message"));
        assertEquals("430", status(ws[0]));
    }

    @Test
    void completionMessagesTheMustCheckRoleNotTheExecutor() throws Exception {
        String[] w = worker();
        String content = unique("ws-must");
        // Title and content share one unique value, so the last push-log record with that Title
        // belongs to this worksheet.
        String[] ws = addWorksheet(obj("title", content, "content", content, "executeUserId", w[0]));
        // The worker finishes with 320, and this upload sends the completion message.
        assertTrue(upload(ws[0], ws[1], "0", w[0], "320", w[1], List.of()).getBooleanValue("success"));
        // pushMsg.mustCheck names admin-role, which the admin holds; the executor keeps only its assignment message
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_message WHERE user_id = 'admin-user' "
                + "AND worksheet_user_detail_id = ?", Integer.class, ws[1]));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_message WHERE user_id = ?", Integer.class, w[0]));
        // The push targets admin-user, not the worker.
        assertEquals("admin-user", AliyunRecords.last("push.log", "Title", content).getString("TargetValue"));
    }

    @Test
    void anEditedWaitingWorksheetCanStillBeTaken() throws Exception {
        String title = unique("ws-edit");
        String id = addWorksheet(obj("title", title, "skillId", "ws-skill", "skillName", "水电"))[0];
        // With no executor the worksheet waits at 210.
        assertEquals("210", status(id));
        assertTrue(call(json(put("/worksheet/worksheet/edit"), obj("worksheetId", id, "title", title + "2", "skillId", "ws-skill",
                "skillName", "水电"))).getBooleanValue("success"));
        // The user detail is looked up after the edit, and taking it still succeeds.
        String ud = jdbc.queryForObject("SELECT worksheet_user_detail_id FROM worksheet_user_detail WHERE worksheet_id = ?", String.class, id);
        JSONObject take = call(json(post("/worksheet/worksheet/worksheetTake"), obj("worksheetId", id, "worksheetUserDetailId", ud)));
        assertEquals("接单成功", take.getString("message"));
    }

    @Test
    void anEditKeepsTheExecutorsDetailAndItsHelper() throws Exception {
        String title = unique("ws-edit-helper");
        String[] ws = addWorksheet(obj("title", title, "executeUserId", "admin-user", "estimateTime", 1800));
        assertTrue(call(json(post("/worksheet/worksheet/addHelper"), obj("masterWorksheetUserDetailId", ws[1],
                "helperVOList", List.of(obj("helperUserId", worker()[0]))))).getBooleanValue("success"));
        assertTrue(call(json(put("/worksheet/worksheet/edit"), obj("worksheetId", ws[0], "title", title + "2", "executeUserId", "admin-user",
                "estimateTime", 1800))).getBooleanValue("success"));
        // After adding a helper, an edit with the same executor keeps two details on the
        // worksheet: ws[1] itself and the helper linked to it.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_user_detail WHERE worksheet_id = ? AND "
                + "(worksheet_user_detail_id = ? OR master_worksheet_user_detail_id = ?)", Integer.class, ws[0], ws[1], ws[1]));
    }
}
