/*
 * Sets up a space, a device in it and a skill, then two plans with that skill that visit both. One
 * plan is disabled, and the running plan generates two worksheets, one of them marked finished
 * (410). The relation queries by device code, by space and by skill must each return only the
 * running plan and only the unfinished worksheet. The ids helper sorts the chosen field's values,
 * so the checks do not depend on response order.
 */
package com.syrorex.poms.modules.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Relation queries over a device in a space, a running plan that visits both (and a disabled one), and its
 * worksheets, one of them finished.
 */
class RelationQueryTest extends ManagerTestSupport {

    private static final String BASE = "/managerquery/relationquery/";

    /**
     * Returns the given field of each row, sorted, so lists can be compared with List.of.
     */
    private static List<String> ids(JSONArray rows, String field) {
        return rows.stream().map(r -> ((JSONObject) r).getString(field)).sorted().toList();
    }

    @Test
    void devicesSpacesAndSkillsLeadToTheirRunningPlansAndWorksheets() throws Exception {
        String space = unique("rel-space");
        String device = unique("rel-dev");
        String skill = unique("rel-skill");
        jdbc.update("INSERT INTO space (space_id, name, code, level, project_id) VALUES (?, ?, ?, 1, ?)", space, space, space, P);
        // The device's code is set to its id, so the lookup by deviceCode below finds it by that
        // value.
        jdbc.update("INSERT INTO device (device_id, name, device_code, space_id, project_id) VALUES (?, ?, ?, ?, ?)",
                device, "水泵" + device, device, space, P);
        jdbc.update("INSERT INTO sys_skill (skill_id, name) VALUES (?, '水工')", skill);
        // Detail type "2" points at the device and type "1" at the space, each by its id in
        // locationId.
        List<JSONObject> points = List.of(obj("detailType", "2", "locationId", device, "detailName", device),
                obj("detailType", "1", "locationId", space, "detailName", space));
        String plan = addPlan(unique("rel-plan"), "01", 3600, "skillId", skill, "worksheetDetailVOList", points);
        String off = addPlan(unique("rel-off"), "01", 3600, "skillId", skill, "worksheetDetailVOList", points);
        // The disabled plan visits the same points and has the same skill; it must be absent from
        // every plan list below.
        call(json(put("/worksheet/worksheetPlan/modifyDisabled"), obj("worksheetPlanId", off, "disabled", 1)));
        String running = generate(plan);
        // The second worksheet of the plan is marked 410; the queries below return only the first.
        jdbc.update("UPDATE worksheet SET finish_status = '410' WHERE worksheet_id = ?", generate(plan));

        JSONObject byDevice = call(get(BASE + "getResultByDevice").param("deviceCode", device)).getJSONObject("result");
        assertEquals(List.of(space), ids(byDevice.getJSONArray("spaceVOList"), "spaceId"));
        assertEquals(List.of(plan), ids(byDevice.getJSONArray("worksheetPlanVOList"), "worksheetPlanId"));
        assertEquals(List.of(running), ids(byDevice.getJSONArray("worksheetVOList"), "worksheetId"));

        JSONObject bySpace = call(get(BASE + "getResultBySpace").param("spaceId", space)).getJSONObject("result");
        assertEquals(List.of(device), ids(bySpace.getJSONArray("deviceVOList"), "deviceId"));
        assertEquals(List.of(plan), ids(bySpace.getJSONArray("worksheetPlanVOList"), "worksheetPlanId"));
        assertEquals(List.of(running), ids(bySpace.getJSONArray("worksheetVOList"), "worksheetId"));

        // With a page size of 1, a total of 1 shows that the disabled plan is not merely on a
        // later page.
        JSONObject plans = call(get(BASE + "getWorksheetPlanBySkillId").param("skillId", skill).param("pageSize", "1"))
                .getJSONObject("result");
        assertEquals(List.of(1, plan), List.of(plans.getIntValue("total"), plans.getJSONArray("records").getJSONObject(0)
                .getString("worksheetPlanId")));
        JSONObject worksheets = call(get(BASE + "getWorksheetBySkillId").param("skillId", skill).param("pageNo", "1"))
                .getJSONObject("result");
        assertEquals(List.of(running), ids(worksheets.getJSONArray("records"), "worksheetId"));
    }
}
