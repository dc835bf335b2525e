/*
 * Checks the resource endpoints under a random referType that keeps each test's rows apart. The
 * first test adds one resource in demo-project and one in another project, and expects the list to
 * show only the first. It then edits that resource, reads it back, checks its signed download link
 * and deletes it. The second test exports a resource and imports it back, expecting the copy in
 * the login project.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Resources: add, list of the login project, edit, detail, one-hour download URL, delete. */
class ResourceTest extends BaseApiTest {

    @Test
    void resourceCrudAndDownloadUrl() throws Exception {
        String referType = "rt-" + UUID.randomUUID();
        call(json(post("/sys/sysResource/add"), Map.of("referType", referType, "shortName", "a.pdf", "localPath", "docs/a.pdf", "projectId", "demo-project")));
        call(json(post("/sys/sysResource/add"), Map.of("referType", referType, "shortName", "b.pdf", "localPath", "docs/b.pdf", "projectId", "other-project")));
        // the list is always that of the login project
        JSONObject page = call(get("/sys/sysResource/list").param("referType", referType)).getJSONObject("result");
        // Both rows share the referType, but only the demo-project row is counted.
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("records").getJSONObject(0).getString("resourceId");

        call(json(put("/sys/sysResource/edit"), Map.of("resourceId", id, "shortName", "a2.pdf")));
        assertEquals("a2.pdf", call(get("/sys/sysResource/queryById").param("id", id)).getJSONObject("result").getString("shortName"));

        String url = call(get("/sys/sysResource/getDownloadUrl").param("resourceId", id)).getString("result");
        // The link must carry the stored localPath and an Expires value; the url doubles as the
        // failure message.
        assertTrue(url.contains("docs/a.pdf") && url.contains("Expires="), url);
        // The regex keeps only the digits after Expires=, read as seconds since the epoch.
        long expires = Long.parseLong(url.replaceAll(".*Expires=(\\d+).*", "$1"));
        // Expiry must fall within a minute of one hour from now. If now is 1000 s, any value from
        // 4541 to 4659 passes.
        assertTrue(Math.abs(expires - (System.currentTimeMillis() / 1000 + 3600)) < 60, url);

        call(delete("/sys/sysResource/delete").param("id", id));
        assertNull(call(get("/sys/sysResource/queryById").param("id", id)).get("result"));
    }

    @Test
    void importedResourcesBelongToTheLoginProject() throws Exception {
        String referType = "rt-" + UUID.randomUUID();
        call(json(post("/sys/sysResource/add"), Map.of("referType", referType, "shortName", "c.pdf", "projectId", "demo-project")));
        byte[] xls = mockMvc.perform(get("/sys/sysResource/exportXls").param("referType", referType).header("X-Access-Token", token)
                .header("User-Agent", "Mozilla/5.0")).andReturn().getResponse().getContentAsByteArray();
        call(multipart("/sys/sysResource/importExcel").file(new MockMultipartFile("file", "r.xls", null, xls)));
        // The original plus its imported copy makes two. Since the list shows only the login
        // project, the copy was placed in demo-project.
        assertEquals(2, call(get("/sys/sysResource/list").param("referType", referType)).getJSONObject("result").getIntValue("total"));
    }
}
