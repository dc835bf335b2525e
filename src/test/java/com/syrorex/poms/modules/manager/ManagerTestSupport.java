package com.syrorex.poms.modules.manager;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;



import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Manager test data in the demo project: executors, plans (through the plan controller) and worksheets with set times. */
abstract class ManagerTestSupport extends BaseApiTest {

    static final String P = "demo-project";

    /** An executor of the demo project with a unique real name; returns the user id. */
    String executor() {
        String id = unique("mgr-user");
        jdbc.update("INSERT INTO sys_user (user_id, username, realname, project_id) VALUES (?, ?, ?, ?)", id, id, "人员" + id, P);
        return id;
    }

    String realName(String userId) {
        return "人员" + userId;
    }

    /**
     * A worksheet created now, run by the executor: estimate and actual seconds, due requiredH hours from now, and
     * finished (410) endedH hours from now, or still open (220) when endedH is null. Returns the worksheet id.
     */
    String worksheet(String userId, String type, long estimate, Long actual, int requiredH, Integer endedH, String skillId) {
        String id = unique("mgr-ws");
        String status = endedH == null ? "220" : "410";
        jdbc.update("INSERT INTO worksheet (worksheet_id, order_no, title, content, type, finish_status, project_id, priority, "
                + "estimate_time, finish_actual_time, require_completion_time, end_time) VALUES (?, ?, ?, '内容', ?, ?, ?, 1, ?, ?, "
                + "NOW() + INTERVAL ? HOUR, NOW() + INTERVAL ? HOUR)", id, id, id, type, status, P, estimate, actual, requiredH,
                endedH);
        jdbc.update("INSERT INTO worksheet_user_detail (worksheet_user_detail_id, worksheet_id, execute_user_id, execute_user_name, "
                + "skill_id, estimate_time, finish_actual_time, finish_status) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                id + "-u", id, userId, realName(userId), skillId, estimate, actual, status);
        return id;
    }

    /** A plan added through its controller (run by admin, daily at 08:00); returns its id. */
    String addPlan(String name, String type, long estimate, Object... extra) throws Exception {
        JSONObject form = obj("planName", name, "planCron", "0 0 8 * * ? *", "projectId", P, "title", name, "type", type,
                "estimateTime", estimate, "durationTime", 7200, "executeUserId", "admin-user");
        form.putAll(obj(extra));
        JSONObject res = call(json(post("/worksheet/worksheetPlan/add"), form));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        return jdbc.queryForObject("SELECT worksheet_plan_id FROM worksheet_plan WHERE plan_name = ?", String.class, name);
    }

    /** Generates a worksheet of the plan now; returns its id. */
    String generate(String planId) throws Exception {
        assertTrue(call(get("/worksheet/worksheetPlan/createWorksheet").param("worksheetPlanId", planId)).getBooleanValue("success"));
        return jdbc.queryForObject("SELECT worksheet_id FROM worksheet WHERE worksheet_plan_id = ? AND is_plan = 0 "
                + "ORDER BY create_time DESC, order_no DESC LIMIT 1", String.class, planId);
    }

    /** The element of the array whose field equals value, or null. */
    static JSONObject find(JSONArray array, String field, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.getJSONObject(i).getString(field))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
