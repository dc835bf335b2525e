/*
 * Tests the /transferData imports of the demo project from its legacy database. Each import runs
 * asynchronously. runImport sets one column of a known row to 'stale', starts the import and polls
 * the database until that value is written back, failing after 20 s. runTwice does this twice, so
 * the counts checked afterwards show that a rerun replaces rows instead of adding more. The tests
 * count rows by the create_by or import_by tag of the import. A Redis hash import_data:<project>
 * marks imports in progress: the worksheet test waits for its entry to clear, and the last test
 * sets an entry to block a start.
 */
package com.syrorex.poms.modules.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.RedisUtil;

/**
 * The /transferData imports of the demo project from its legacy database, the stand-in stubs/oldpoms (database
 * oldpoms). Each import runs asynchronously, so the tests mark a row the import rebuilds and wait until it is rebuilt.
 */
class TransferDataTest extends BaseApiTest {

    /**
     * The expected ids in these tests are this project id followed by a legacy suffix, e.g.
     * demo-project3 for space 3.
     */
    private static final String P = "demo-project";

    @Autowired
    private RedisUtil redisUtil;

    /** Runs the import: marks the row (table.idColumn = id) stale, calls, and waits until column is back to value. */
    private void runImport(String path, String table, String idColumn, String id, String column, String value) throws Exception {
        // Marking first makes the wait meaningful: without it, the value left by an earlier run
        // would already match and the loop would end before this import had run.
        jdbc.update("UPDATE " + table + " SET " + column + " = 'stale' WHERE " + idColumn + " = ?", id);
        JSONObject res = call(get("/transferData/" + path));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        long deadline = System.currentTimeMillis() + 20000;
        // List.of(value) equals the result only when exactly one row has that id and the value, so
        // a missing row keeps the loop waiting.
        while (!List.of(value).equals(jdbc.queryForList("SELECT " + column + " FROM " + table + " WHERE " + idColumn + " = ?",
                String.class, id))) {
            assertTrue(System.currentTimeMillis() < deadline, path + " did not finish");
            Thread.sleep(200);
        }
    }

    /** Runs the import twice: the second run replaces the rows of the first. */
    private void runTwice(String path, String table, String idColumn, String id, String column, String value) throws Exception {
        // The second call marks the row stale again and waits for a fresh rebuild, so counts taken
        // afterwards would show any rows added twice.
        runImport(path, table, idColumn, id, column, value);
        runImport(path, table, idColumn, id, column, value);
    }

    private int count(String sql, Object... args) {
        // queryForObject expects exactly one row. It is used here for COUNT(*) and for single-row
        // integer flags.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void currentProjectNamesItsLegacyDatabase() throws Exception {
        JSONObject project = call(get("/transferData/getCurrentProject")).getJSONObject("result");
        assertEquals(P, project.getString("projectId"));
        assertEquals("oldpoms", project.getString("oldProjectDb"));
    }

    @Test
    void spacesAreImportedWithTheirTreeLevelsAndDeletedFlags() throws Exception {
        runTwice("importSpace", "space", "space_id", P + "3", "name", "101配电室");
        // Five tagged spaces after two runs: the rerun did not add another five.
        assertEquals(5, count("SELECT COUNT(*) FROM space WHERE project_id = ? AND create_by = 'import_space'", P));
        // Space 3 sits under space 2, which sits under space 1, so parent_ids lists both ancestors
        // and level is 3. The root, space 1, has parent 0 and level 1.
        assertEquals(Map.of("parent_id", P + "2", "parent_ids", P + "1," + P + "2", "level", 3, "del_flag", 0), jdbc.queryForMap(
                "SELECT parent_id, parent_ids, level, del_flag FROM space WHERE space_id = ?", P + "3"));
        assertEquals(Map.of("parent_id", "0", "parent_ids", "0", "level", 1), jdbc.queryForMap(
                "SELECT parent_id, parent_ids, level FROM space WHERE space_id = ?", P + "1"));
        // Space 5 comes in marked deleted; count is used only to read its single integer flag.
        assertEquals(1, count("SELECT del_flag FROM space WHERE space_id = ?", P + "5"));
    }

    @Test
    void devicesAreImportedWithTheirMetaData() throws Exception {
        runTwice("importDevice", "device", "device_id", P + "11", "name", "低压配电柜");
        // Each of the two devices gets one device_exd row; device 12 is the one flagged special.
        assertEquals(2, count("SELECT COUNT(*) FROM device WHERE project_id = ? AND create_by = 'import_device'", P));
        assertEquals(2, count("SELECT COUNT(*) FROM device_exd WHERE device_id IN (?, ?)", P + "11", P + "12"));
        assertEquals(Map.of("space_id", P + "3", "category_id", "device_7", "device_code", "PD-001"), jdbc.queryForMap(
                "SELECT space_id, category_id, device_code FROM device WHERE device_id = ?", P + "11"));
        assertEquals(Map.of("specification", "GGD-1", "special_device_flag", 0), jdbc.queryForMap(
                "SELECT specification, special_device_flag FROM device_exd WHERE device_id = ?", P + "11"));
        assertEquals(1, count("SELECT special_device_flag FROM device_exd WHERE device_id = ?", P + "12"));
    }

    @Test
    void metersAreImportedWithTheirMetaData() throws Exception {
        runTwice("importMeter", "meter", "meter_id", P + "21", "name", "总电表");
        // Two meters after two runs, and meter 21's extra data lands in meter_exd.
        assertEquals(2, count("SELECT COUNT(*) FROM meter WHERE project_id = ? AND create_by = 'import_meter'", P));
        assertEquals(Map.of("specification", "DTS-1", "meter_range", "0-9999"), jdbc.queryForMap(
                "SELECT specification, meter_range FROM meter_exd WHERE meter_id = ?", P + "21"));
    }

    @Test
    void checklistsAreImportedWithTheirMetaData() throws Exception {
        runTwice("importChekList", "check_list", "checklist_id", P + "31", "name", "消防器材清单");
        assertEquals(2, count("SELECT COUNT(*) FROM check_list WHERE project_id = ? AND create_by = 'import_checklist'", P));
        assertEquals(Map.of("brand", "淮海", "install_location", "A座1层"), jdbc.queryForMap(
                "SELECT brand, install_location FROM check_list_exd WHERE checklist_id = ?", P + "31"));
    }

    @Test
    void costCentresAreImportedWithTheDefaultOne() throws Exception {
        runTwice("importCostCenter", "cost_center", "cost_id", P + "41", "name", "物业运营");
        assertEquals(2, count("SELECT COUNT(*) FROM cost_center WHERE project_id = ? AND create_by = 'import_costCenter'", P));
        // Cost centre 41 is marked as the default one, which the worksheet import relies on.
        assertEquals(1, count("SELECT is_default FROM cost_center WHERE cost_id = ?", P + "41"));
    }

    @Test
    void projectLibrariesOfTheFiveCategoriesAreImportedWithTheirDetails() throws Exception {
        runTwice("importProjectLibrary", "library", "library_id", P + "lib0151", "title", "配电室巡检");
        // Six libraries with category 2 twice cover all five categories.
        assertEquals("1,2,2,3,4,5", jdbc.queryForObject("SELECT GROUP_CONCAT(library_category ORDER BY library_category) "
                + "FROM library WHERE project_id = ? AND create_by = 'import_project_library'", String.class, P));
        assertEquals(5, count("SELECT COUNT(*) FROM library_detail d JOIN library l ON l.library_id = d.library_id "
                + "WHERE l.project_id = ? AND d.create_by = 'import_project_library'", P));
        // Library 0261 refers to device_7, the category given to device 11 above.
        assertEquals("device_7", jdbc.queryForObject("SELECT refer_id FROM library WHERE library_id = ?", String.class, P + "lib0261"));
        assertEquals(Map.of("ui_type", "2", "ui_attribute_unit", "℃"), jdbc.queryForMap(
                "SELECT ui_type, ui_attribute_unit FROM library_detail WHERE detail_id = ?", P + "lib0151512"));
    }

    @Test
    void plansAreImportedWithTheirTemplateWorksheetsTasksAndDetails() throws Exception {
        runTwice("importPlan", "worksheet_plan", "worksheet_plan_id", P + "101", "problem", "每日巡检配电室");
        // Subquery of the ids of the worksheets made by the plan import, reused by the next two
        // counts; P is a constant.
        String ofPlans = "SELECT w.worksheet_id FROM worksheet w WHERE w.project_id = '" + P + "' AND w.import_by = 'import_plan'";
        // Seven plan worksheets of types 01 to 05, with 04 three times.
        assertEquals("01,02,03,04,04,04,05", jdbc.queryForObject("SELECT GROUP_CONCAT(type ORDER BY type) FROM worksheet "
                + "WHERE project_id = ? AND import_by = 'import_plan'", String.class, P));
        assertEquals(8, count("SELECT COUNT(*) FROM worksheet_user_detail WHERE worksheet_id IN (" + ofPlans + ")"));
        assertEquals(9, count("SELECT COUNT(*) FROM worksheet_detail WHERE worksheet_id IN (" + ofPlans + ")"));
        // Meter plan 107 gets two meter details.
        assertEquals(2, count("SELECT COUNT(*) FROM worksheet_detail_meter WHERE worksheet_plan_id = ?", P + "107"));
        // the inspection plan's space point in the device's own space is left out
        assertEquals(P + "11," + P + "4", jdbc.queryForObject("SELECT GROUP_CONCAT(d.location_id ORDER BY d.sort_no) "
                + "FROM worksheet_detail d JOIN worksheet w ON w.worksheet_id = d.worksheet_id WHERE w.worksheet_plan_id = ?",
                String.class, P + "101"));
        // Plan 101's worksheet takes cost centre 41, and plan 104's worksheet has safe_check_type
        // 1.
        assertEquals(Map.of("plan_name", "配电室日巡检", "plan_cron", "0 0 8 * * ? *", "cost_id", P + "41", "safe_check_type", 1), jdbc.queryForMap(
                "SELECT p.plan_name, p.plan_cron, w.cost_id, (SELECT safe_check_type FROM worksheet WHERE worksheet_plan_id = ?) safe_check_type "
                + "FROM worksheet_plan p JOIN worksheet w ON w.worksheet_plan_id = p.worksheet_plan_id WHERE p.worksheet_plan_id = ?",
                P + "104", P + "101"));

        // one plan, then one type (legacy type 6 = meter reading): the other plan stays as it was
        runImport("importPlan?planId=101", "worksheet_plan", "worksheet_plan_id", P + "101", "problem", "每日巡检配电室");
        // Marked stale after the single-plan run, so a run by type 6 that rebuilt plan 101 would
        // overwrite this mark.
        jdbc.update("UPDATE worksheet_plan SET problem = 'stale' WHERE worksheet_plan_id = ?", P + "101");
        runImport("importPlan?type=6", "worksheet_plan", "worksheet_plan_id", P + "107", "problem", "每月抄表");
        assertEquals("stale", jdbc.queryForObject("SELECT problem FROM worksheet_plan WHERE worksheet_plan_id = ?", String.class, P + "101"));
        // Still seven worksheets after the partial runs, so they replaced rows instead of adding
        // them.
        assertEquals(7, count("SELECT COUNT(*) FROM worksheet WHERE project_id = ? AND import_by = 'import_plan'", P));
    }

    @Test
    void worksheetsAreImportedWithTheirTasksDetailsFlowsAndResources() throws Exception {
        // Cost centres are imported first, so the default one exists when the worksheets take it.
        runImport("importCostCenter", "cost_center", "cost_id", P + "41", "name", "物业运营"); // worksheets take the default one
        // Two SQL fragments, the id-prefix filter and the import tag, spliced into each subquery
        // below.
        String mine = "LIKE '" + P + "%' AND ", tag = " = 'import_worksheet'";
        // Seven counts joined by commas: worksheets, user details, details, flows, library
        // details, detail meters, and repair resources of these worksheets or of their flows.
        String counts = "SELECT CONCAT_WS(',', (SELECT COUNT(*) FROM worksheet WHERE worksheet_id " + mine + "import_by" + tag + "),"
                + " (SELECT COUNT(*) FROM worksheet_user_detail WHERE worksheet_id " + mine + "import_by" + tag + "),"
                + " (SELECT COUNT(*) FROM worksheet_detail WHERE worksheet_id " + mine + "import_by" + tag + "),"
                + " (SELECT COUNT(*) FROM worksheet_flow WHERE worksheet_id " + mine + "(import_by" + tag + " OR create_by" + tag + ")),"
                + " (SELECT COUNT(*) FROM worksheet_library_detail WHERE worksheet_library_id " + mine + "create_by" + tag + "),"
                + " (SELECT COUNT(*) FROM worksheet_detail_meter WHERE worksheet_id " + mine + "create_by" + tag + "),"
                + " (SELECT COUNT(*) FROM sys_resource WHERE refer_type LIKE 'repair%' AND (refer_id " + mine.replace("AND", "OR")
                + "refer_id IN (SELECT worksheet_flow_id FROM worksheet_flow WHERE worksheet_id LIKE '" + P + "%'))))";
        for (int run = 0; run < 2; run++) { // the second run replaces the rows of the first
            // Waiting on resource r602 shows only that this one row was rebuilt, so the loop below
            // waits for every count.
            runImport("importWorksheet", "sys_resource", "resource_id", P + "r602", "short_name", "完工照片");
            long deadline = System.currentTimeMillis() + 20000;
            // Done only when all seven counts match and the running flag in Redis is gone. While
            // flows are still at 6, for example, the string reads 3,4,3,6,1,1,4 and the loop goes
            // on.
            while (!"3,4,3,10,1,1,4".equals(jdbc.queryForObject(counts, String.class)) || redisUtil.hget("import_data:" + P, "worksheet") != null) {
                assertTrue(System.currentTimeMillis() < deadline, "worksheet import did not finish: " + jdbc.queryForObject(counts, String.class));
                Thread.sleep(200);
            }
        }
        assertEquals(Map.of("location_id", P + "11", "library_id", P + "lib0151", "detail_name", "低压配电柜"), jdbc.queryForMap(
                "SELECT location_id, library_id, detail_name FROM worksheet_detail WHERE worksheet_detail_id = ?", P + "401"));

        // Worksheet 201 keeps its JSA library, lib0481.
        assertEquals(P + "lib0481", jdbc.queryForObject("SELECT jsa_library_id FROM worksheet WHERE worksheet_id = ?", String.class, P + "201"));

        // an order number the legacy database lacks imports nothing and leaves no import running
        assertTrue(call(get("/transferData/importWorksheet?workOrderNo=NO-SUCH")).getBooleanValue("success"));
        long deadline = System.currentTimeMillis() + 20000;
        // A success response does not show that the run has ended, so the Redis flag is polled
        // until it is cleared.
        while (redisUtil.hget("import_data:" + P, "worksheet") != null) {
            assertTrue(System.currentTimeMillis() < deadline, "the import of an unknown order number is still marked running");
            Thread.sleep(200);
        }
        // one order number: only that worksheet is rebuilt
        jdbc.update("UPDATE worksheet SET title = 'stale' WHERE worksheet_id = ?", P + "201");
        // Only worksheet 202 has this order number. Worksheet 201, marked stale just before, must
        // stay stale.
        runImport("importWorksheet?workOrderNo=XJ20260101001", "worksheet", "worksheet_id", P + "202", "title", "配电室日巡检");
        assertEquals("stale", jdbc.queryForObject("SELECT title FROM worksheet WHERE worksheet_id = ?", String.class, P + "201"));
    }

    @Test
    void anImportStillRunningIsNotStartedAgain() throws Exception {
        // An entry for project_library marks that import as running, so the controller refuses to
        // start it.
        redisUtil.hset("import_data:" + P, "project_library", "2020-01-01 00:00:00");
        try {
            assertEquals("正在执行数据导入", call(get("/transferData/importProjectLibrary")).getString("message"));
        } finally {
            // Removed in finally, so a failed assertion does not leave the library import blocked
            // for later tests.
            redisUtil.hdel("import_data:" + P, "project_library");
        }
    }
}
