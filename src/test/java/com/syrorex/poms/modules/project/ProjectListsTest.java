/*
 * Drives the project list controllers through HTTP calls. It covers meters, checklists, cost
 * centres and dangerous-source records: each is added, listed, updated and deleted, and checklists
 * and cost centres also go through .xls import and export. Each test tags its rows with a
 * unique(...) keyword or name, then finds them by field value with byField, so rows left in the
 * shared database by other tests do not change the asserted counts. Import refusals are checked by
 * the exact message the server returns. For checklists, the row count afterwards shows that a
 * refused import added nothing.
 */
package com.syrorex.poms.modules.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Meters, checklists, cost centres and dangerous-source identification. */
class ProjectListsTest extends ProjectTestSupport {


    /**
     * Asks one list endpoint for rows matching keyword, with pageSize 1000 so every match comes
     * back on the first page. Returns the records array of the paged result.
     */
    private JSONArray list(String path, String keyword) throws Exception {
        return records(call(get(path).param("keyword", keyword).param("pageSize", "1000")));
    }

    /**
     * Scans the rows in order and returns the first whose field, read as a string, equals value,
     * or null if none does. Calling value.equals keeps a row that lacks the field from throwing;
     * it just does not match. Every element is cast to JSONObject.
     */
    private static JSONObject byField(JSONArray rows, String field, String value) {
        return rows.stream().map(r -> (JSONObject) r).filter(r -> value.equals(r.getString(field))).findFirst().orElse(null);
    }

    /**
     * Two meters share the keyword kw. Only the first carries the extra fields, which are then
     * read back, filtered, updated and deleted.
     */
    @Test
    void meterCrud() throws Exception {
        String kw = unique("表");
        // Extra fields go in a nested object on add and come back nested under meterExdOutputVO,
        // in both list rows and the detail query.
        call(json(post("/project/meter/add"), obj("name", kw + "电", "code", kw + "1", "categoryId", "cat_meter_power",
                "meterExdAddInputVO", obj("specification", "S", "factory", "F", "meterRange", "0-100"))));
        call(json(post("/project/meter/add"), obj("name", kw + "水", "code", kw + "2", "categoryId", "cat_meter_water")));
        JSONArray rows = list("/project/meter/list", kw);
        // Both codes start with the unique kw, so the keyword search returns exactly these two
        // rows.
        assertEquals(2, rows.size());
        assertEquals("0-100", byField(rows, "code", kw + "1").getJSONObject("meterExdOutputVO").getString("meterRange"));
        // Adding categoryId to the keyword narrows the result to the water meter alone; the
        // default page size is enough for one row.
        assertEquals(1, records(call(get("/project/meter/list").param("keyword", kw).param("categoryId", "cat_meter_water"))).size());

        // The id is taken from the list because the add responses are not read.
        String water = byField(rows, "code", kw + "2").getString("meterId");
        // Update carries its extra fields under meterExdUpdateInputVO, a different key from the
        // one add uses.
        call(json(put("/project/meter/update"), obj("meterId", water, "name", kw + "水2", "code", kw + "2",
                "meterExdUpdateInputVO", obj("meterRange", "0-50"))));
        JSONObject one = call(get("/project/meter/queryMeterById").param("meterId", water)).getJSONObject("result");
        assertEquals(kw + "水2", one.getString("name"));
        assertEquals("0-50", one.getJSONObject("meterExdOutputVO").getString("meterRange"));

        // After the delete, the keyword list drops from 2 rows to 1, the electricity meter.
        assertTrue(call(delete("/project/meter/delete").param("meterId", water)).getBooleanValue("success"));
        assertEquals(1, list("/project/meter/list", kw).size());
    }

    /**
     * Same cycle for checklists, also checking that categoryName is resolved from categoryId and
     * follows a category change.
     */
    @Test
    void checkListCrud() throws Exception {
        String kw = unique("清");
        call(json(post("/project/checkList/add"), obj("name", kw + "灭火器", "code", kw + "1", "categoryId", "cat_cl_fire",
                "checkListExdAddInputVO", obj("brand", "B1", "installLocation", "1F"))));
        call(json(post("/project/checkList/add"), obj("name", kw + "出口", "code", kw + "2", "categoryId", "cat_cl_sign")));
        JSONArray rows = list("/project/checkList/list", kw);
        assertEquals(2, rows.size());
        JSONObject first = byField(rows, "code", kw + "1");
        // List rows carry the category's name, not only its id; cat_cl_fire is expected to appear
        // as the name asserted here.
        assertEquals("消防器材", first.getString("categoryName"));
        assertEquals("B1", first.getJSONObject("checkListExdOutputVO").getString("brand"));

        String id = byField(rows, "code", kw + "2").getString("checklistId");
        // The update moves the row to cat_cl_safety, so the next list must show that category's
        // name.
        call(json(put("/project/checkList/update"), obj("checklistId", id, "name", kw + "出口2", "code", kw + "2",
                "categoryId", "cat_cl_safety", "checkListExdUpdateInputVO", obj("brand", "B2"))));
        JSONObject updated = byField(list("/project/checkList/list", kw), "checklistId", id);
        assertEquals("安全设施", updated.getString("categoryName"));
        assertEquals("B2", updated.getJSONObject("checkListExdOutputVO").getString("brand"));

        // The delete parameter is spelled checkListId, while list rows name the id checklistId.
        assertTrue(call(delete("/project/checkList/delete").param("checkListId", id)).getBooleanValue("success"));
        assertEquals(1, list("/project/checkList/list", kw).size());
    }

    /**
     * Imports two checklist rows from a generated sheet, reads them back through the list, the
     * Excel list and a downloaded export, then re-imports to check both refusal messages.
     */
    @Test
    void checkListImportThenExport() throws Exception {
        String kw = unique("导清");
        // The export's first row must equal this header exactly, text for text.
        String[] header = {"名称", "编号", "清单类型", "品牌", "规格型号", "安装位置"};
        // The second row leaves brand, model and location empty, so empty optional cells must be
        // accepted.
        byte[] sheet = xls(header, new String[] {kw + "箱", kw + "1", "消防器材", "X", "Y", "2F"},
                new String[] {kw + "牌", kw + "2", "标识标牌", "", "", ""});
        // The success message counts the rows imported, 2 here.
        assertEquals("共2条数据导入成功", importXls("/project/checkList/importExcel", sheet).getString("message"));
        JSONObject box = byField(list("/project/checkList/list", kw), "code", kw + "1");
        assertEquals("消防器材", box.getString("categoryName"));
        assertEquals("2F", box.getJSONObject("checkListExdOutputVO").getString("installLocation"));

        // The Excel list is unpaged and already has categoryName resolved, as the export writes
        // it.
        JSONArray excelList = call(get("/project/checkList/queryCheckListExcelList")).getJSONArray("result");
        assertEquals("标识标牌", byField(excelList, "code", kw + "2").getString("categoryName"));
        // export posts, downloads the stored workbook and returns cell texts row by row; row 0 is
        // the header.
        List<List<String>> exported = export("/project/checkList/exportXls");
        assertEquals(List.of(header), exported.get(0));
        assertTrue(exported.contains(List.of(kw + "箱", kw + "1", "消防器材", "X", "Y", "2F")));

        // rows already in the project, and a type that does not exist, are refused
        assertEquals("第2行数据在项目中已经存在，请删除数据之后再导入", importXls("/project/checkList/importExcel", sheet).getString("message"));
        // Row numbers in these messages count the header as row 1, so the first data row is
        // reported as row 2.
        assertEquals("第2行数据中的清单类型在项目中不存在，请修改数据之后再导入", importXls("/project/checkList/importExcel",
                xls(header, new String[] {kw + "新", kw + "3", "没有的类型", "", "", ""})).getString("message"));
        // Neither refused import added a row: the keyword count is still the 2 from the first
        // import.
        assertEquals(2, list("/project/checkList/list", kw).size());
    }

    /**
     * Lists every cost centre of the project with pageSize 1000 and no filter; callers pick out
     * their own rows by unique name with byField.
     */
    private JSONArray costCentres() throws Exception {
        return records(call(get("/project/costCenter/list").param("pageSize", "1000")));
    }

    /**
     * Adds two cost centres, makes first A then B the default, and checks that only B is left as
     * default; then deletes A twice.
     */
    @Test
    void costCentreCrudKeepsOneDefaultPerProject() throws Exception {
        String a = unique("甲公司");
        String b = unique("乙公司");
        call(json(post("/project/costCenter/add"), obj("name", a, "costType", "0")));
        call(json(post("/project/costCenter/add"), obj("name", b, "costType", "1", "description", "d")));
        String idA = byField(costCentres(), "name", a).getString("costId");
        String idB = byField(costCentres(), "name", b).getString("costId");
        // A newly added cost centre is not the default.
        assertEquals(0, byField(costCentres(), "name", a).getIntValue("isDefault"));

        // needDefault true makes a row the default. Setting A and then B checks that the second
        // call clears the first.
        call(json(put("/project/costCenter/update"), obj("costId", idA, "name", a, "costType", "0", "needDefault", true)));
        call(json(put("/project/costCenter/update"), obj("costId", idB, "name", b, "costType", "1", "needDefault", true)));
        JSONArray rows = costCentres();
        assertEquals(1, byField(rows, "name", b).getIntValue("isDefault"));
        assertEquals(0, byField(rows, "name", a).getIntValue("isDefault"));
        // This counts defaults over every listed row, not only these two, so any other default in
        // the project fails the assertion.
        assertEquals(1, rows.stream().filter(r -> ((JSONObject) r).getIntValue("isDefault") == 1).count());

        // Delete takes the costId under the parameter name code. A second delete of the same id
        // reports success false.
        assertTrue(call(delete("/project/costCenter/delete").param("code", idA)).getBooleanValue("success"));
        assertEquals(null, byField(costCentres(), "name", a));
        assertFalse(call(delete("/project/costCenter/delete").param("code", idA)).getBooleanValue("success"));
    }

    /**
     * Imports cost centres whose type column holds dictionary text, checks the stored codes and
     * the text in the Excel list and export, then checks both refusals.
     */
    @Test
    void costCentreImportMapsDictionaryTypeAndExportTranslatesBack() throws Exception {
        String a = unique("丙公司");
        String b = unique("丁公司");
        // The type column holds text. Per the assertions below, import stores 内部单位 as "0" and 外部单位
        // as "1".
        byte[] sheet = xls(new String[] {"公司名称", "类别"}, new String[] {a, "内部单位"}, new String[] {b, "外部单位"});
        assertEquals("共2条数据导入成功", importXls("/project/costCenter/importExcel", sheet).getString("message"));
        JSONArray rows = costCentres();
        assertEquals("0", byField(rows, "name", a).getString("costType"));
        assertEquals("1", byField(rows, "name", b).getString("costType"));

        // The Excel list turns the stored code back into its text, under the field name type
        // rather than costType.
        assertEquals("外部单位", byField(call(get("/project/costCenter/queryCostCenterExcelList")).getJSONArray("result"), "name", b)
                .getString("type"));
        List<List<String>> exported = export("/project/costCenter/exportXls");
        assertEquals(List.of("公司名称", "类别"), exported.get(0));
        assertTrue(exported.contains(List.of(a, "内部单位")));

        // A type text with no dictionary entry refuses the sheet and names row 2, the first data
        // row.
        assertEquals("第2行数据中的类别在项目中不存在，请修改数据之后再导入", importXls("/project/costCenter/importExcel",
                xls(new String[] {"公司名称", "类别"}, new String[] {unique("戊"), "没有的类别"})).getString("message"));
        // Re-importing the first sheet is refused because its rows already exist.
        assertEquals("第2行数据在项目中已经存在，请删除数据之后再导入", importXls("/project/costCenter/importExcel", sheet).getString("message"));
    }

    /**
     * Binds one danger to a floor space and one to a device in the room below it. It checks the
     * location path in the list, the duplicate refusal, an update and a delete.
     */
    @Test
    void dangerousSourceCrudWithSpaceLocation() throws Exception {
        // path holds the root, building, floor and room ids in that order; index 2 is the floor
        // and 3 the room.
        String[] path = spacePath("危");
        String deviceCode = unique("DD");
        // The device sits in the room space. Its id is then read from the device table by its
        // unique code, because the add response is not read.
        call(json(post("/project/device/add"), obj("name", "危设备", "deviceCode", deviceCode, "spaceId", path[3],
                "categoryId", "cat_dev_pump")));
        String device = jdbc.queryForObject("SELECT device_id FROM device WHERE device_code = ?", String.class, deviceCode);
        // referType "1" points referId at a space and "2" at a device. onSpace is reused for the
        // duplicate add and, once dangerId is set, for the update.
        JSONObject onSpace = obj("referType", "1", "referId", path[2], "libraryDangerId", "LD-1", "libraryEmergencyId", "LE-1");
        assertTrue(call(json(post("/project/dangerousSourceIdentification/add"), onSpace)).getBooleanValue("success"));
        call(json(post("/project/dangerousSourceIdentification/add"),
                obj("referType", "2", "referId", device, "libraryDangerId", "LD-1", "libraryEmergencyId", "LE-1")));

        JSONArray rows = records(call(get("/project/dangerousSourceIdentification/list").param("pageSize", "1000")));
        JSONObject spaceRow = byField(rows, "referId", path[2]);
        // sname is the dotted path of names. The root name is unique, so only the suffix is
        // asserted; the device row shows its room's full path.
        assertTrue(spaceRow.getString("sname").endsWith(".危楼.危层"));
        assertTrue(byField(rows, "referId", device).getString("sname").endsWith(".危楼.危层.危室"));

        // the same danger on the same space again is refused; saving a record unchanged is not
        assertEquals("空间已经绑定改危险源，请重新选择绑定关系",
                call(json(post("/project/dangerousSourceIdentification/add"), onSpace)).getString("message"));
        // Setting dangerId on the reused body makes it an update of the existing record; only the
        // emergency id changes, from LE-1 to LE-2.
        String id = spaceRow.getString("dangerId");
        onSpace.put("dangerId", id);
        onSpace.put("libraryEmergencyId", "LE-2");
        assertTrue(call(json(put("/project/dangerousSourceIdentification/update"), onSpace)).getBooleanValue("success"));
        assertEquals("LE-2", call(get("/project/dangerousSourceIdentification/queryById").param("id", id))
                .getJSONObject("result").getString("libraryEmergencyId"));

        // Deleting the space record leaves the device record, as the referIds left in the list
        // show.
        assertTrue(call(delete("/project/dangerousSourceIdentification/delete").param("dangerId", id)).getBooleanValue("success"));
        List<String> left = records(call(get("/project/dangerousSourceIdentification/list").param("pageSize", "1000"))).stream()
                .map(r -> ((JSONObject) r).getString("referId")).collect(Collectors.toList());
        assertFalse(left.contains(path[2]));
        assertTrue(left.contains(device));
    }
}
