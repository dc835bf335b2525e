package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;


import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Work-plan test data: plans with unique names in the demo project, spaces and libraries to point them at. */
abstract class PlanTestSupport extends BaseApiTest {

    /** The plan form: a daily-operation plan run by admin, plus the given fields. */
    static JSONObject planForm(String name, String cron, Object... extra) {
        JSONObject form = obj("planName", name, "planCron", cron, "projectId", "demo-project", "title", name,
                "type", "01", "internalType", "01", "estimateTime", 3600, "executeUserId", "admin-user");
        form.putAll(obj(extra));
        return form;
    }

    /** Adds a plan through the controller; returns {worksheetPlanId, template worksheetId}. */
    String[] addPlan(JSONObject form) throws Exception {
        JSONObject res = call(json(post("/worksheet/worksheetPlan/add"), form));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        Map<String, Object> row = jdbc.queryForMap("SELECT p.worksheet_plan_id, w.worksheet_id FROM worksheet_plan p "
                + "JOIN worksheet w ON w.worksheet_plan_id = p.worksheet_plan_id AND w.is_plan = 1 WHERE p.plan_name = ?",
                form.getString("planName"));
        return new String[] {(String) row.get("worksheet_plan_id"), (String) row.get("worksheet_id")};
    }

    /** A space of the demo project added through its controller; returns its id. */
    String space(String name) throws Exception {
        JSONObject res = call(json(post("/project/space/add"), obj("parentId", "0", "name", name, "code", name)));
        return res.getJSONObject("result").getString("spaceId");
    }

    String library(int category) {
        String id = unique("plib");
        jdbc.update("INSERT INTO library (library_id, title, library_category, project_id) VALUES (?, ?, ?, 'demo-project')",
                id, id, category);
        return id;
    }
}
