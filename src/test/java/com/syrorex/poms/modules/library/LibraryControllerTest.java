/*
 * Drives the knowledge library endpoints end to end through MockMvc and checks the JSON replies.
 * Where a reply can't show the result, it checks item and reference rows through the mappers. Each
 * library is created through the add endpoint and then found again by its title in the paged list.
 * For that reason every title carries the test's uid, so it matches only one row. hazardWithLinks
 * builds the fullest case, a hazard with a JSA, an emergency plan, two items and a document, and
 * most tests start from it.
 */
package com.syrorex.poms.modules.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.library.entity.LibraryDetail;
import com.syrorex.poms.modules.library.entity.LibraryRefer;
import com.syrorex.poms.modules.library.mapper.LibraryDetailMapper;
import com.syrorex.poms.modules.library.mapper.LibraryReferMapper;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.SpaceMapper;
import com.syrorex.poms.modules.system.entity.SysCategory;
import com.syrorex.poms.modules.system.mapper.SysCategoryMapper;

/**
 * Knowledge library jobs (L-J1..L-J9) through /library/library, in the admin's login project.
 */
class LibraryControllerTest extends BaseApiTest {

    private static final String BASE = "/library/library";

    /**
     * The mappers read and write rows directly, for setup and checks that the endpoints don't
     * expose.
     */
    @Autowired
    private LibraryDetailMapper libraryDetailMapper;
    @Autowired
    private LibraryReferMapper libraryReferMapper;
    @Autowired
    private SpaceMapper spaceMapper;
    @Autowired
    private SysCategoryMapper categoryMapper;

    /**
     * Eight characters of a random UUID. JUnit makes a new instance for each test by default, so
     * each test gets its own suffix for its titles.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);

    /** Adds a library and returns its id, found through the paged list by its unique title. */
    private String add(Map<String, Object> body) throws Exception {
        JSONObject added = call(json(post(BASE + "/add"), body));
        assertTrue(added.getBooleanValue("success"), added.toJSONString());
        // The lookup needs the title to match exactly one row: a second library matched by the
        // same keyword fails the size check below instead of returning the wrong id.
        JSONArray rows = call(get(BASE + "/list").param("keyword", (String) body.get("title")).param("pageSize", "50"))
                .getJSONObject("result").getJSONArray("records");
        assertEquals(1, rows.size());
        return rows.getJSONObject(0).getString("libraryId");
    }

    /**
     * JSONObject is a Map, so callers can put further fields into the body before it is posted as
     * JSON.
     */
    private Map<String, Object> library(int category, String title) {
        JSONObject body = new JSONObject();
        body.put("libraryCategory", category);
        body.put("title", title);
        return body;
    }

    /** A hazard of the space referring to a JSA and an emergency plan, with two items and a document. */
    private String[] hazardWithLinks(String tag, String spaceId) throws Exception {
        // The JSA and the emergency plan are added first because the hazard names their ids in
        // subLibraryId. The returned array is {hazard, JSA, emergency plan}.
        String jsa = add(library(4, "JSA-" + tag));
        String em = add(library(5, "EM-" + tag));
        Map<String, Object> hazard = library(6, "HZ-" + tag);
        // referType 0 ties the hazard to a space through referId. The space test passes a real
        // space id here, the others an arbitrary string.
        hazard.put("referType", 0);
        hazard.put("referId", spaceId);
        hazard.put("causeResult", "坠落");
        hazard.put("subLibraryId", Arrays.asList(jsa, em));
        hazard.put("libraryDetailAddInputVOList", Arrays.asList(item("护栏"), item("安全带")));
        hazard.put("resourceVOList", Collections.singletonList(Collections.singletonMap("url", "http://oss/" + tag + ".jpg")));
        return new String[] {add(hazard), jsa, em};
    }

    private static Map<String, Object> item(String title) {
        return Collections.singletonMap("title", title);
    }

    private JSONObject detail(String libraryId) throws Exception {
        return call(get(BASE + "/getLibraryById").param("libraryId", libraryId)).getJSONObject("result");
    }

    /**
     * Counts reference rows plus item rows of the library, but not documents, so a hazard from
     * hazardWithLinks gives 2 + 2 = 4.
     */
    private long links(String libraryId) {
        return libraryReferMapper.selectCount(new LambdaQueryWrapper<LibraryRefer>().eq(LibraryRefer::getLibraryId, libraryId))
                + libraryDetailMapper.selectCount(new LambdaQueryWrapper<LibraryDetail>().eq(LibraryDetail::getLibraryId, libraryId));
    }

    @Test
    void addSavesItemsReferencesAndDocumentsInTheLoginProject() throws Exception {
        String[] ids = hazardWithLinks(uid, "sp-" + uid);
        JSONObject hazard = detail(ids[0]);
        assertEquals("demo-project", hazard.getString("projectId"));
        assertEquals("JSA-" + uid, hazard.getString("jsaName"));
        assertEquals("EM-" + uid, hazard.getString("energencyName"));
        // items come back newest order first: each new item takes the last order + 1
        JSONArray items = hazard.getJSONArray("libraryDetailPageListDTOList");
        // Items were sent as 护栏 then 安全带, so 安全带 gets order 1 and is listed first, and 护栏 follows
        // with order 0.
        assertEquals("安全带", items.getJSONObject(0).getString("title"));
        assertEquals(1, items.getJSONObject(0).getIntValue("uiAttributeOrder"));
        assertEquals(0, items.getJSONObject(1).getIntValue("uiAttributeOrder"));
        assertEquals("http://oss/" + uid + ".jpg", hazard.getJSONArray("resouceOutputVOList").getJSONObject(0).getString("url"));

        // a library without a title is refused by @Valid
        Map<String, Object> untitled = library(4, null);
        // Goes through mockMvc with the token header directly, so the raw HTTP status can be read.
        assertEquals(400, mockMvc.perform(json(post(BASE + "/add"), untitled).header("X-Access-Token", token))
                .andReturn().getResponse().getStatus());
    }

    @Test
    void pagedListFiltersAndNamesTheDeviceTypeAndProfession() throws Exception {
        // The profession is the parent category and the device type its child through pid. Both
        // ids are read after insert, which fills them in.
        SysCategory profession = new SysCategory();
        profession.setName("专业-" + uid);
        categoryMapper.insert(profession);
        SysCategory deviceType = new SysCategory();
        deviceType.setPid(profession.getCategoryId());
        deviceType.setName("设备类型-" + uid);
        categoryMapper.insert(deviceType);
        for (String title : new String[] {"维保A-" + uid, "维保B-" + uid}) {
            Map<String, Object> body = library(2, title);
            body.put("referType", 1);
            body.put("referId", deviceType.getCategoryId());
            add(body);
        }

        // pageSize 1 returns one record, while total still counts both category 2 libraries of
        // that device type.
        JSONObject page = call(get(BASE + "/list").param("referId", deviceType.getCategoryId()).param("libraryCategory", "2")
                .param("pageSize", "1")).getJSONObject("result");
        assertEquals(2, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("records").getJSONObject(0);
        // The row names its device type and, through that category's pid, the profession above it.
        assertEquals("设备类型-" + uid, row.getString("categoryName"));
        assertEquals("专业-" + uid, row.getString("professionName"));
    }

    @Test
    void categoryPickerListsTemplatesForProjectZeroOtherwiseTheLoginProject() throws Exception {
        Map<String, Object> template = library(7, "模板-" + uid);
        // projectId 0 marks a template. It is posted with call instead of add, so no lookup in the
        // login project's list has to find it.
        template.put("projectId", "0");
        call(json(post(BASE + "/add"), template));
        add(library(7, "项目-" + uid));

        // With projectId 0 only templates are listed; without it only the login project's
        // libraries are, and each side is checked both ways.
        JSONArray templates = call(get(BASE + "/getLibraryByCategoryId").param("projectId", "0").param("libraryCategory", "7")).getJSONArray("result");
        JSONArray own = call(get(BASE + "/getLibraryByCategoryId").param("libraryCategory", "7")).getJSONArray("result");
        assertTrue(templates.toJSONString().contains("模板-" + uid));
        assertFalse(templates.toJSONString().contains("项目-" + uid));
        assertTrue(own.toJSONString().contains("项目-" + uid));
        assertFalse(own.toJSONString().contains("模板-" + uid));
    }

    @Test
    void updateReplacesItemsReferencesAndDocuments() throws Exception {
        String[] ids = hazardWithLinks(uid, "sp-" + uid);
        String newJsa = add(library(4, "JSA2-" + uid));
        String plain = add(library(3, "维修-" + uid));

        JSONObject update = new JSONObject();
        update.put("libraryId", ids[0]);
        update.put("title", "HZ2-" + uid);
        // The new JSA id replaces the link to oldJsaLibraryId. The emergency plan link is left
        // alone and still reads EM below.
        update.put("jsaLibraryId", newJsa);
        update.put("oldJsaLibraryId", ids[1]);
        // One item and one document replace the hazard's two items and its image, so the detail
        // then shows one item and the pdf url.
        update.put("libraryDetailUpdateInputVOList", Collections.singletonList(item("护栏v2")));
        update.put("resourceVOList", Collections.singletonList(Collections.singletonMap("url", "http://oss/v2.pdf")));
        assertTrue(call(json(put(BASE + "/update"), update)).getBooleanValue("success"));

        JSONObject hazard = detail(ids[0]);
        assertEquals("HZ2-" + uid, hazard.getString("title"));
        assertEquals("JSA2-" + uid, hazard.getString("jsaName"));
        assertEquals("EM-" + uid, hazard.getString("energencyName"));
        assertEquals(1, hazard.getJSONArray("libraryDetailPageListDTOList").size());
        assertEquals("http://oss/v2.pdf", hazard.getJSONArray("resouceOutputVOList").getJSONObject(0).getString("url"));

        // a library that had no JSA link gets one (no old link to update)
        JSONObject link = new JSONObject();
        link.put("libraryId", plain);
        link.put("jsaLibraryId", newJsa);
        call(json(put(BASE + "/update"), link));
        assertEquals("JSA2-" + uid, detail(plain).getString("jsaName"));
    }

    @Test
    void deleteAndBatchDeleteRemoveItemsAndReferences() throws Exception {
        String[] one = hazardWithLinks(uid + "a", "sp-" + uid);
        // Two reference rows, to the JSA and the emergency plan, plus two items.
        assertEquals(4, links(one[0]));
        assertTrue(call(delete(BASE + "/delete").param("libraryId", one[0])).getBooleanValue("success"));
        assertEquals(0, links(one[0]));

        String[] other = hazardWithLinks(uid + "b", "sp-" + uid);
        String noItems = add(library(6, "HZ-noitems-" + uid));
        // A reference row written straight to the table gives the item-less hazard something to
        // remove; it points at the other hazard's JSA.
        libraryReferMapper.insert(refer(noItems, other[1]));
        // The batch endpoint takes the ids as a JSON array in the request body.
        assertTrue(call(json(delete(BASE + "/deleteBatch"), Arrays.asList(other[0], noItems))).getBooleanValue("success"));
        assertEquals(0, links(other[0]) + links(noItems));
        // The deleted hazard's detail is null, while the JSA it referred to still reads back with
        // its title: deleting removes reference rows, not the referred libraries.
        assertEquals(null, detail(other[0]));
        assertEquals("JSA-" + uid + "b", detail(other[1]).getString("title"));
    }

    /**
     * Builds a reference row from libraryId to referLibraryId with delFlag 0, for inserting
     * through the mapper.
     */
    private static LibraryRefer refer(String libraryId, String referLibraryId) {
        LibraryRefer refer = new LibraryRefer();
        refer.setLibraryId(libraryId);
        refer.setReferLibraryId(referLibraryId);
        refer.setDelFlag(0);
        return refer;
    }

    @Test
    void excelExportThenImportAddsTheRowsToTheSameProject() throws Exception {
        add(library(1, "巡查-" + uid));
        // The export is filtered by the unique title, so the file holds only that library. A
        // browser User-Agent header is sent with the request.
        byte[] xls = mockMvc.perform(get(BASE + "/exportXls").param("title", "巡查-" + uid)
                .header("X-Access-Token", token).header("User-Agent", "Mozilla/5.0"))
                .andReturn().getResponse().getContentAsByteArray();

        // Importing the exported bytes adds a second library with the same title in the login
        // project. The reply then reports 1 data row and the keyword list totals 2.
        JSONObject imported = call(multipart(BASE + "/importExcel").file(new MockMultipartFile("file", "lib.xls", null, xls)));
        assertTrue(imported.getString("message").endsWith("数据行数:1"), imported.toJSONString());
        assertEquals(2, call(get(BASE + "/list").param("keyword", "巡查-" + uid)).getJSONObject("result").getIntValue("total"));

        // Bytes that are not a spreadsheet make the import reply with success false.
        JSONObject bad = call(multipart(BASE + "/importExcel").file(new MockMultipartFile("file", "x.xls", null, "no excel".getBytes())));
        assertFalse(bad.getBooleanValue("success"));
    }

    @Test
    void spaceDetailListsItsHazardsWithTheirJsaAndEmergencyPlan() throws Exception {
        // The space is inserted through the mapper in demo-project with parentId 0. Insert fills
        // spaceId, which the hazard then refers to.
        Space space = new Space();
        space.setParentId("0");
        space.setName("空间-" + uid);
        space.setProjectId("demo-project");
        space.setDelFlag(0);
        spaceMapper.insert(space);
        String jsa = hazardWithLinks(uid, space.getSpaceId())[1];

        // The space detail endpoint, outside the library path, lists the hazards that refer to the
        // space, each with its JSA and emergency plan lists.
        List<?> dangers = call(get("/project/space/queryById").param("spaceId", space.getSpaceId()))
                .getJSONObject("result").getJSONArray("libraryDangersList");
        assertEquals(1, dangers.size());
        JSONObject danger = (JSONObject) dangers.get(0);
        assertEquals("HZ-" + uid, danger.getString("title"));
        assertEquals(jsa, danger.getJSONArray("jsaLibraryOutputVOList").getJSONObject(0).getString("libraryId"));
        assertEquals("EM-" + uid, danger.getJSONArray("emergencyLibraryOutputVOList").getJSONObject(0).getString("title"));
    }
}
