/*
 * Checks the JSA-plan endpoints end to end: a plan made through PlanTestSupport is linked to JSA
 * libraries, listed, used to generate a worksheet, updated, exported, re-imported and deleted.
 * page reads the result object of the list filtered by a keyword, and the test searches with both
 * the plan name and a library id. Libraries come from PlanTestSupport.library, whose title equals
 * its id, so ids and titles compare as the same strings.
 */
package com.syrorex.poms.modules.worksheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;

/** JSA plans: the JSA libraries set on a plan, copied into each worksheet it generates; Excel export and import. */
class WorksheetPlanJsaTest extends PlanTestSupport {

    private JSONObject page(String keyword) throws Exception {
        return call(get("/worksheet/jsaPlan/list").param("keyword", keyword)).getJSONObject("result");
    }

    @Test
    void jsaPlanIsAddedListedCopiedIntoWorksheetsUpdatedAndDeleted() throws Exception {
        String name = unique("jsa-plan");
        // Only the plan id is used; the template worksheet id at index 1 is ignored.
        String planId = addPlan(planForm(name, "0 0 8 * * ?"))[0];
        String jsa1 = library(4), jsa2 = library(4);

        call(json(post("/worksheet/jsaPlan/add"), obj("worksheetPlanId", planId, "jsaLibraryIds", List.of(jsa1, jsa2))));
        JSONObject row = page(name).getJSONArray("records").getJSONObject(0);
        // Linked ids and titles come back comma-joined in the order sent, and titles equal ids
        // here.
        assertEquals(jsa1 + "," + jsa2, row.getString("libraryId"));
        assertEquals(jsa1 + "," + jsa2, row.getString("referLibraryTitle"));
        // Type 01 comes from planForm.
        assertEquals("01", row.getString("type"));
        // The keyword also matches a linked library, so searching jsa2 finds exactly this plan.
        assertEquals(1, page(jsa2).getIntValue("total"));

        call(get("/worksheet/worksheetPlan/createWorksheet").param("worksheetPlanId", planId));
        // ORDER BY library_id = jsa2 sorts the false row first, so the expected order is jsa1,
        // jsa2 whatever the insert order.
        assertEquals(List.of(jsa1, jsa2), jdbc.queryForList("SELECT j.library_id FROM worksheet_jsa j JOIN worksheet w "
                + "ON w.worksheet_id = j.worksheet_id WHERE w.worksheet_plan_id = ? ORDER BY j.library_id = ?", String.class, planId, jsa2));

        // Update replaces the links, leaving only jsa2.
        call(json(put("/worksheet/jsaPlan/update"), obj("worksheetPlanId", planId, "jsaLibraryIds", List.of(jsa2))));
        assertEquals(jsa2, page(name).getJSONArray("records").getJSONObject(0).getString("libraryId"));

        // an exported row imports back as a second link to the same library, which the page shows once
        byte[] xls = mockMvc.perform(get("/worksheet/jsaPlan/exportXls").param("worksheetPlanId", planId)
                .header("X-Access-Token", token).header("User-Agent", "test"))
                .andReturn().getResponse().getContentAsByteArray();
        JSONObject imported = call(multipart("/worksheet/jsaPlan/importExcel").file(new MockMultipartFile("file", "j.xls", null, xls)));
        assertEquals("文件导入成功！数据行数:1", imported.getString("message"));
        // The import adds a second worksheet_plan_jsa row for jsa2 instead of replacing it, so the
        // count is 2.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_plan_jsa WHERE worksheet_plan_id = ?", Integer.class, planId));
        // The page still shows jsa2 only once.
        assertEquals(jsa2, page(name).getJSONArray("records").getJSONObject(0).getString("referLibraryTitle"));

        call(delete("/worksheet/jsaPlan/delete").param("worksheetPlanId", planId));
        assertEquals(0, page(name).getIntValue("total"));
        // Delete removes the plan row itself, not only its JSA links.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM worksheet_plan WHERE worksheet_plan_id = ?", Integer.class, planId));
    }
}
