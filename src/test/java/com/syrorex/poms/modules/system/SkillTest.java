/*
 * Runs skills through add, paged keyword search, detail, update and delete, with resources
 * attached as a nested resourceVOList. The UUID keyword matches only the two skills made here, so
 * the totals are exact. The first listed skill is the one updated and deleted, and the other stays
 * to be counted at the end.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Skills: add with resources, paged list by keyword, detail, update (resources replaced), delete. */
class SkillTest extends BaseApiTest {

    @Test
    void skillCrudWithResourcesAndPagedKeywordList() throws Exception {
        String keyword = "skill-" + UUID.randomUUID();
        call(json(post("/sys/sysSkill/add"), Map.of("name", keyword + "-a",
                "resourceVOList", List.of(Map.of("referType", "doc", "url", "u1"), Map.of("referType", "doc", "url", "u2")))));
        call(json(post("/sys/sysSkill/add"), Map.of("name", keyword + "-b")));

        // With pageSize 1 the page holds one record, while total still counts both matches.
        JSONObject page = call(get("/sys/sysSkill/list").param("keyword", keyword).param("pageSize", "1")).getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());
        // The first record must be skill a, the one added with two resources, for the next check
        // to hold.
        String id = page.getJSONArray("records").getJSONObject(0).getString("skillId");
        assertEquals(2, call(get("/sys/sysSkill/queryById").param("skillId", id)).getJSONObject("result").getJSONArray("resourceVOList").size());

        // The update sends a one-item list. The checks after it show that this list replaced the
        // two old resources instead of adding to them.
        call(json(put("/sys/sysSkill/update"), Map.of("skillId", id, "name", keyword + "-c", "resourceVOList", List.of(Map.of("referType", "doc", "url", "u3")))));
        JSONObject skill = call(get("/sys/sysSkill/queryById").param("skillId", id)).getJSONObject("result");
        JSONArray resources = skill.getJSONArray("resourceVOList");
        assertEquals(keyword + "-c", skill.getString("name"));
        assertEquals(1, resources.size());
        assertEquals("u3", resources.getJSONObject(0).getString("url"));

        call(delete("/sys/sysSkill/delete").param("skillId", id));
        // Reading a deleted skill gives success false.
        assertFalse(call(get("/sys/sysSkill/queryById").param("skillId", id)).getBooleanValue("success"));
        // Skill b remains, so the keyword total drops from 2 to 1.
        assertEquals(1, call(get("/sys/sysSkill/list").param("keyword", keyword)).getJSONObject("result").getIntValue("total"));
    }
}
