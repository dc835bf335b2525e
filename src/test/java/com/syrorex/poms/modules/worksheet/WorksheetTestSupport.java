package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;


import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.PasswordUtil;

/**
 * Worksheet test data: one-off worksheets with unique titles, and worker users whose project role sees only their own
 * data (data type 1) and may list, take and upload worksheets.
 */
abstract class WorksheetTestSupport extends BaseApiTest {

    static final String WORKER_ROLE = "ws-test-worker-role";

    /** Creates a worker in the demo project; returns {userId, token}. */
    String[] worker() throws Exception {
        jdbc.update("INSERT IGNORE INTO sys_project_role (id, project_id, role_name, role_code, data_type) "
                + "VALUES (?, 'demo-project', '工单测试执行人', 'ws-worker', 1)", WORKER_ROLE);
        for (String perm : new String[] {"worksheet:listForUser", "worksheet:executeUpdate", "worksheet:take"}) {
            jdbc.update("INSERT IGNORE INTO sys_project_role_permission (id, role_id, permission_id) VALUES (?, ?, ?)",
                    WORKER_ROLE + perm, WORKER_ROLE, perm);
        }
        String userId = unique("wsw");
        jdbc.update("INSERT INTO sys_user (user_id, username, realname, password, salt, status, project_id, del_flag) "
                + "VALUES (?, ?, ?, ?, 'wsSalt01', 1, 'demo-project', 0)",
                userId, userId, "执行人" + userId, PasswordUtil.encrypt(userId, PASSWORD, "wsSalt01"));
        jdbc.update("INSERT INTO sys_user_project (id, user_id, project_id) VALUES (?, ?, 'demo-project')", userId, userId);
        jdbc.update("INSERT INTO sys_project_role_user (id, user_id, drole_id) VALUES (?, ?, ?)", userId, userId, WORKER_ROLE);
        return new String[] {userId, login(userId, PASSWORD).getJSONObject("result").getString("token")};
    }

    /** Adds a one-off worksheet through the controller; returns {worksheetId, master worksheetUserDetailId}. */
    String[] addWorksheet(JSONObject body) throws Exception {
        body.putIfAbsent("type", "16");
        body.putIfAbsent("projectId", "demo-project");
        JSONObject res = call(json(post("/worksheet/worksheet/add"), body));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        Map<String, Object> row = jdbc.queryForMap("SELECT w.worksheet_id, u.worksheet_user_detail_id FROM worksheet w "
                + "JOIN worksheet_user_detail u ON u.worksheet_id = w.worksheet_id WHERE w.title = ?", body.getString("title"));
        return new String[] {(String) row.get("worksheet_id"), (String) row.get("worksheet_user_detail_id")};
    }

    String status(String worksheetId) {
        return jdbc.queryForObject("SELECT finish_status FROM worksheet WHERE worksheet_id = ?", String.class, worksheetId);
    }

    String flowTypes(String worksheetId) {
        return jdbc.queryForObject("SELECT GROUP_CONCAT(flow_type ORDER BY create_time, flow_type) FROM worksheet_flow "
                + "WHERE worksheet_id = ?", String.class, worksheetId);
    }
}
