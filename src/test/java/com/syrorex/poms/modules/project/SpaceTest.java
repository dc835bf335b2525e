/*
 * Exercises the space tree endpoints: adding, listing children by parentId, detail, update,
 * delete, sibling reordering and subtree moves through adjustSpace, and .xls import and export. It
 * also checks that changes clear the Redis-backed caches. Each test builds its spaces with
 * addSpace under a freshly named root, so it reads only its own subtree. After each move, the test
 * asserts the detail fields level, parentIds and location, which the server derives. Level counts
 * from 0 at a top-level space.
 */
package com.syrorex.poms.modules.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.util.RedisUtil;

class SpaceTest extends ProjectTestSupport {

    /**
     * Used to plant a stale value in the hash that a space update must delete.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Returns the children of parentId, each carrying a nested children array; "0" gives the
     * top-level spaces.
     */
    private JSONArray tree(String parentId) throws Exception {
        return call(get("/project/space/list").param("parentId", parentId)).getJSONArray("result");
    }

    private JSONObject detail(String spaceId) throws Exception {
        return call(get("/project/space/queryById").param("spaceId", spaceId)).getJSONObject("result");
    }

    /**
     * Names in the order the server returned the nodes, so list comparisons also check sort order.
     */
    private static List<String> names(JSONArray nodes) {
        return nodes.stream().map(n -> ((JSONObject) n).getString("name")).collect(Collectors.toList());
    }

    /**
     * Looks only among the given nodes, not in their nested children; returns null if the id is
     * absent.
     */
    private static JSONObject node(JSONArray nodes, String spaceId) {
        return nodes.stream().map(n -> (JSONObject) n).filter(n -> spaceId.equals(n.getString("spaceId"))).findFirst().orElse(null);
    }

    @Test
    void spaceTreeAddDetailUpdateDeleteKeepsCachesRight() throws Exception {
        String rootName = unique("区");
        String root = addSpace("0", rootName);
        String building = addSpace(root, "楼");
        String floor = addSpace(building, "层");

        // the full tree is cached; a subtree asked for afterwards is still that subtree
        JSONObject rootNode = node(tree("0"), root);
        // The tree from "0" is read first so the full tree gets cached. The next call asks for
        // root's children and must return that subtree, not the cached top level.
        assertEquals("楼", rootNode.getJSONArray("children").getJSONObject(0).getString("name"));
        assertEquals(List.of("楼"), names(tree(root)));

        JSONObject floorDetail = detail(floor);
        assertEquals(rootName + ".楼.层", floorDetail.getString("location"));
        // Root is level 0 and building level 1, so floor is level 2.
        assertEquals(2, floorDetail.getIntValue("level"));
        assertEquals("建筑楼层", floorDetail.getString("category"));

        // a change evicts both caches: the tree and the worksheet's space-list hash
        redisUtil.hset("PROJECT_SPACE_LIST", "demo-project", "stale");
        assertTrue(call(json(put("/project/space/update"), obj("spaceId", building, "name", "楼2"))).getBooleanValue("success"));
        assertNull(redisUtil.hget("PROJECT_SPACE_LIST", "demo-project"));
        // The renamed building shows at once in the top-level tree, so the tree cache was rebuilt.
        assertEquals("楼2", node(tree("0"), root).getJSONArray("children").getJSONObject(0).getString("name"));

        // Building still has floor as a child, so its delete is refused; floor has no children and
        // is deleted.
        JSONObject refused = call(delete("/project/space/delete").param("spaceId", building));
        assertFalse(refused.getBooleanValue("success"));
        assertEquals("要删除数据有子级，不能删除", refused.getString("message"));
        assertTrue(call(delete("/project/space/delete").param("spaceId", floor)).getBooleanValue("success"));
        // Reading building's children right after the delete also shows the cached tree dropped
        // floor.
        assertTrue(tree(building).isEmpty());
    }

    @Test
    void spaceWithATakenQrCodeIsRefusedWithTheReasonAndNotKept() throws Exception {
        String root = addSpace("0", unique("区"));
        String code = unique("QS");
        assertTrue(call(json(post("/project/space/add"), obj("parentId", root, "name", "甲", "code", code))).getBooleanValue("success"));
        JSONObject taken = call(json(post("/project/space/add"), obj("parentId", root, "name", "乙", "code", code)));
        // The refusal comes back as code 500 in the JSON body, with the reason as message.
        assertEquals(500, taken.getIntValue("code"));
        assertEquals("空间二维码有重复，请重新输入二维码", taken.getString("message"));
        // the code with spaces around it is the same code
        assertEquals(500, call(json(post("/project/space/add"), obj("parentId", root, "name", "丙", "code", " " + code + " "))).getIntValue("code"));
        // Only 甲 remains under root, so neither refused add left a space behind.
        assertEquals(List.of("甲"), names(tree(root)));
    }

    @Test
    void adjustSpaceReordersSiblingsAndMovesSubtree() throws Exception {
        String root = addSpace("0", unique("区"));
        String a = addSpace(root, "A");
        String b = addSpace(root, "B");
        String c = addSpace(root, "C");
        String room = addSpace(c, "C1");

        // C to the top of its siblings
        call(json(put("/project/space/adjustSpace"), obj("spaceId", c, "parentId", root, "beforeSpaceId", "0")));
        // beforeSpaceId "0" puts C first. sortNo is renumbered 1, 2, 3 over all siblings in the
        // new order.
        JSONArray siblings = tree(root);
        assertEquals(List.of("C", "A", "B"), names(siblings));
        assertEquals(List.of(1, 2, 3), siblings.stream().map(n -> ((JSONObject) n).getInteger("sortNo")).collect(Collectors.toList()));

        // A right after B
        call(json(put("/project/space/adjustSpace"), obj("spaceId", a, "parentId", root, "beforeSpaceId", b)));
        // A non-zero beforeSpaceId places the moved space directly after that sibling.
        assertEquals(List.of("C", "B", "A"), names(tree(root)));

        // C with its room into A: levels, parent ids and location follow
        JSONObject moved = call(json(put("/project/space/adjustSpace"), obj("spaceId", c, "parentId", a, "beforeSpaceId", "0")));
        // The move takes C's room along; root keeps only B and A, still in their order.
        assertTrue(moved.getBooleanValue("success"));
        assertEquals(List.of("B", "A"), names(tree(root)));
        JSONObject roomDetail = detail(room);
        // The room now sits at root, A, C, C1, so its level is 3 and parentIds lists those
        // ancestors top first, comma-joined.
        assertEquals(3, roomDetail.getIntValue("level"));
        assertEquals(root + "," + a + "," + c, roomDetail.getString("parentIds"));
        // location joins names with dots; the unique root name comes before this suffix.
        assertTrue(roomDetail.getString("location").endsWith(".A.C.C1"));

        // A to the top level: the parent ids below it start at A
        assertTrue(call(json(put("/project/space/adjustSpace"), obj("spaceId", a, "parentId", "0", "beforeSpaceId", "0"))).getBooleanValue("success"));
        // With A at the top, the room's parentIds start at A. Parent "0" is not written into
        // parentIds.
        assertEquals(a + "," + c, detail(room).getString("parentIds"));
    }

    @Test
    void spaceImportCreatesMissingLevelsAndExportListsThem() throws Exception {
        String region = unique("区");
        // Root and A楼 already exist, so import must reuse them; B楼 does not exist and must be
        // created along with its floor and room.
        String root = addSpace("0", region);
        addSpace(root, "A楼");
        String[] header = {"区域划分", "建筑名称", "建筑楼层", "房间名称及编号"};
        // Three rows: rooms 101 and 102 on A楼 1F, and room 201 on B楼 2F.
        byte[] sheet = xls(header, new String[] {region, "A楼", "1F", "101"}, new String[] {region, "A楼", "1F", "102"},
                new String[] {region, "B楼", "2F", "201"});

        JSONObject res = importXls("/project/space/importExcel", sheet);
        assertEquals("共3条数据导入成功", res.getString("message"));
        JSONArray buildings = tree(root);
        // A楼 appears once, so the import found the existing building instead of adding a second.
        assertEquals(List.of("A楼", "B楼"), names(buildings));
        // Floor 1F was created once and holds both rooms from the first two rows.
        JSONObject floor = buildings.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals("1F", floor.getString("name"));
        assertEquals(List.of("101", "102"), names(floor.getJSONArray("children")));

        JSONArray excelList = call(get("/project/space/querySpaceExcelList")).getJSONArray("result");
        // Excel list rows carry the region as regionalism: one row per room, 3 for this region.
        assertEquals(3, excelList.stream().filter(r -> region.equals(((JSONObject) r).getString("regionalism"))).count());
        List<List<String>> exported = export("/project/space/exportXls");
        assertEquals(List.of(header), exported.get(0));
        // Export rows have the same four columns as the import sheet, so an imported row comes
        // back unchanged.
        assertTrue(exported.contains(List.of(region, "B楼", "2F", "201")));

        // the same rows again: the rooms exist, the import is refused
        JSONObject again = importXls("/project/space/importExcel", sheet);
        assertEquals(500, again.getIntValue("code"));
        // The refusal names row 2 and quotes all four cells of the first row that already exists.
        assertEquals("第2行区域划分=”" + region + "“,建筑名称=”A楼“,建筑楼层=”1F“,房间名称及编号=”101“的数据在项目中已经存在了，请删除数据之后再导入",
                again.getString("message"));
    }
}
