/*
 * Tests the device API on a four-level space path, created for each test, whose levels 1 to 3 show
 * as building, floor and room in the location checks. The first test covers adding, listing by
 * space (including child spaces) and by category, the QR-code register, updating and deleting. The
 * second exports devices, deletes one, imports it back from the export's own rows and sees the
 * same row refused a second time. The third binds codes to a space and a device, scans them and
 * registers codes written without a register row. addDevice posts a device with a unique device
 * code and looks up the new id by that code.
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

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class DeviceTest extends ProjectTestSupport {


    /**
     * extra holds key/value pairs; an odd count would throw on extra[i + 1].
     */
    private String addDevice(String name, String spaceId, String categoryId, Object... extra) throws Exception {
        String deviceCode = unique("D");
        JSONObject body = obj("name", name, "deviceCode", deviceCode, "spaceId", spaceId, "categoryId", categoryId);
        for (int i = 0; i < extra.length; i += 2) {
            body.put((String) extra[i], extra[i + 1]);
        }
        JSONObject res = call(json(post("/project/device/add"), body));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        return jdbc.queryForObject("SELECT device_id FROM device WHERE device_code = ?", String.class, deviceCode);
    }

    /**
     * Names are sorted, so the expected lists are written in String order.
     */
    private List<String> listNames(String param, String value) throws Exception {
        return records(call(get("/project/device/list").param(param, value).param("pageSize", "100"))).stream()
                .map(d -> ((JSONObject) d).getString("name")).sorted().collect(Collectors.toList());
    }

    @Test
    void deviceCrudAndListFilteredBySpaceIncludesSubSpaces() throws Exception {
        String[] path = spacePath("设");
        // A second room under the same floor, for a device outside path[3].
        String room2 = addSpace(path[2], "设室2");
        String code = unique("QR");
        // d1 gets a QR code and extended attributes, which the detail, duplicate-code and deletion
        // checks use later.
        String d1 = addDevice("冷机", path[3], "cat_dev_chiller", "code", code,
                "deviceExdAddInputVO", obj("specification", "S1", "specialDeviceFlag", 1));
        String d2 = addDevice("水泵", room2, "cat_dev_pump");
        // d3 sits in a separate top-level space, so it must not appear under path[1].
        String d3 = addDevice("水箱", addSpace("0", unique("别区")), "cat_dev_tank");

        call(get("/project/space/list").param("parentId", "0")); // full tree cached first
        // Listing by the building finds devices in both of its rooms.
        assertEquals(List.of("冷机", "水泵"), listNames("spaceId", path[1]));
        assertEquals(List.of("冷机"), listNames("spaceId", path[3]));
        // from the root the rooms' devices are listed too
        assertTrue(listNames("spaceId", "0").containsAll(List.of("冷机", "水泵")));
        // The app query from the top-level space finds the two devices below it, not d3 in the
        // other area.
        JSONArray app = call(get("/project/device/queryDeviceListAPP").param("spaceId", path[0])).getJSONArray("result");
        assertEquals(2, app.size());
        // Filtering by this category finds both the pump and the tank devices, whose own
        // categories differ.
        assertTrue(listNames("categoryId", "cat_prof_water").containsAll(List.of("水泵", "水箱")));

        JSONObject detail = call(get("/project/device/queryById").param("deviceId", d1)).getJSONObject("result");
        // The location string ends with the building, floor and room names.
        assertTrue(detail.getJSONObject("deviceOutputVO").getString("deviceLocation").endsWith(".设楼.设层.设室"));
        assertEquals("S1", detail.getJSONObject("deviceExdOutputVO").getString("specification"));

        // a QR code already registered is refused with the service's reason, the device not kept (the list below)
        JSONObject taken = call(json(post("/project/device/add"), obj("name", "重复码", "deviceCode", unique("D"), "spaceId", path[3],
                "categoryId", "cat_dev_pump", "code", code)));
        // The service answers a duplicate QR code with code 500 and its own message.
        assertEquals(500, taken.getIntValue("code"));
        assertEquals("设备二维码有重复，请重新输入二维码", taken.getString("message"));

        // d2 is renamed and moved into path[3], so that room now lists both devices.
        JSONObject upd = call(json(put("/project/device/update"), obj("deviceId", d2, "name", "水泵B",
                "deviceCode", "DX" + d2, "spaceId", path[3], "categoryId", "cat_dev_pump")));
        assertTrue(upd.getBooleanValue("success"));
        assertEquals(List.of("冷机", "水泵B"), listNames("spaceId", path[3]));

        assertTrue(call(delete("/project/device/delete").param("deviceId", d3)).getBooleanValue("success"));
        JSONObject batch = call(json(delete("/project/device/deleteBatch"), List.of(d1, d2)));
        assertTrue(batch.getBooleanValue("success"));
        // After d3 is deleted alone and d1 and d2 together, nothing is left under the path.
        assertTrue(listNames("spaceId", path[0]).isEmpty());
        // the deleted device's code is free again
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM code_manager WHERE code = ?", Integer.class, code));
        // A batch holding only an unknown id does not report success.
        assertFalse(call(json(delete("/project/device/deleteBatch"), List.of("no-such-device"))).getBooleanValue("success"));
    }

    @Test
    void deviceExportReadsBackThroughImport() throws Exception {
        String[] path = spacePath("导");
        String d1 = addDevice("导出冷机", path[3], "cat_dev_chiller",
                "deviceExdAddInputVO", obj("specification", "S9", "specialDeviceFlag", 1));
        String deviceCode = jdbc.queryForObject("SELECT device_code FROM device WHERE device_id = ?", String.class, d1);
        // This floor has a room, yet a device placed on the floor itself exports a null room.
        String onFloor = jdbc.queryForObject("SELECT device_code FROM device WHERE device_id = ?", String.class,
                addDevice("导出楼层泵", path[2], "cat_dev_pump"));

        JSONArray excelList = call(get("/project/device/queryDeviceExcelList")).getJSONArray("result");
        JSONObject row = excelList.stream().map(r -> (JSONObject) r).filter(r -> deviceCode.equals(r.getString("deviceCode")))
                .findFirst().get();
        assertEquals("暖通空调", row.getString("profession"));
        assertEquals("导室", row.getString("roomNo"));
        // a device on a floor that has rooms exports its floor's path
        JSONObject floorRow = excelList.stream().map(r -> (JSONObject) r).filter(r -> onFloor.equals(r.getString("deviceCode")))
                .findFirst().get();
        // Arrays.asList accepts the expected null, which List.of would reject.
        assertEquals(Arrays.asList("导楼", "导层", null), Arrays.asList(floorRow.getString("architectureName"),
                floorRow.getString("architectureFloor"), floorRow.getString("roomNo")));

        // Each exported row is a list of cell strings; row 0 is the header that is reused for the
        // import.
        List<List<String>> exported = export("/project/device/exportXls");
        List<String> mine = exported.stream().filter(r -> r.contains(deviceCode)).findFirst().get();
        // Columns 0 and 1 hold name and code; columns 3 to 8 hold building, floor, room,
        // profession, category and specification; column 16 shows the special-device flag as "是".
        assertEquals(List.of("导出冷机", deviceCode), mine.subList(0, 2));
        assertEquals(List.of("导楼", "导层", "导室", "暖通空调", "冷水机组", "S9"), mine.subList(3, 9));
        assertEquals("是", mine.get(16));

        // delete it, then import the export's header and its row
        call(delete("/project/device/delete").param("deviceId", d1));
        // Importing the header and one row brings the device back; the checks below show that
        // space, category and special flag are rebuilt from the row's names and values.
        JSONObject res = importXls("/project/device/importExcel", xls(List.of(exported.get(0), mine)));
        assertEquals("共1条数据导入成功", res.getString("message"));
        String back = jdbc.queryForObject("SELECT device_id FROM device WHERE device_code = ?", String.class, deviceCode);
        JSONObject detail = call(get("/project/device/queryById").param("deviceId", back)).getJSONObject("result");
        assertEquals(path[3], detail.getJSONObject("deviceOutputVO").getString("spaceId"));
        assertEquals("cat_dev_chiller", detail.getJSONObject("deviceOutputVO").getString("categoryId"));
        assertEquals(1, detail.getJSONObject("deviceExdOutputVO").getIntValue("specialDeviceFlag"));

        // the same row again is already in the project
        assertEquals("表中第2行设备名为：导出冷机,编号是：" + deviceCode + "的数据在项目中已经存在了，请删除之后再做导入",
                importXls("/project/device/importExcel", xls(List.of(exported.get(0), mine))).getString("message"));
    }

    @Test
    void qrCodeBindScanAndSync() throws Exception {
        String[] path = spacePath("码");
        String device = addDevice("码泵", path[3], "cat_dev_pump");
        String spaceCode = unique("QS");
        String deviceCode = unique("QD");

        call(get("/project/space/list").param("parentId", "0")); // full tree cached first
        // referType 0 binds a code to a space and 1 to a device.
        assertTrue(call(json(post("/project/codeManager/bindingCode"), obj("referType", 0, "referId", path[3], "code", spaceCode)))
                .getBooleanValue("success"));
        // The top-level node of this test's path is found among all root nodes.
        JSONObject root = call(get("/project/space/list").param("parentId", "0")).getJSONArray("result").stream()
                .map(n -> (JSONObject) n).filter(n -> path[0].equals(n.getString("spaceId"))).findFirst().get();
        // Each level has one child, so the first child three times down reaches the room.
        assertEquals(spaceCode, root.getJSONArray("children").getJSONObject(0).getJSONArray("children").getJSONObject(0)
                .getJSONArray("children").getJSONObject(0).getString("code"));
        assertTrue(call(json(post("/project/codeManager/bindingCode"), obj("referType", 1, "referId", device, "code", deviceCode)))
                .getBooleanValue("success"));
        // The space's code is already bound, so binding it to the device is refused.
        JSONObject taken = call(json(post("/project/codeManager/bindingCode"), obj("referType", 1, "referId", device, "code", spaceCode)));
        assertEquals("二维码重复，请重新录入二维码", taken.getString("message"));

        JSONObject space = call(get("/project/codeManager/scanCode").param("code", spaceCode)).getJSONObject("result");
        assertEquals(path[3], space.getString("spaceId"));
        // The field name localtion is read as the response spells it.
        assertTrue(space.getString("localtion").endsWith(".码楼.码层.码室"));
        JSONObject dev = call(get("/project/codeManager/scanCode").param("code", deviceCode)).getJSONObject("result");
        assertEquals("码泵", dev.getString("deviceName"));
        assertEquals(path[3], dev.getString("spaceId"));

        // codes written on spaces and devices without a register row (as the data transfer does) are registered by a sync
        String oldCode = unique("QO");
        // A code written straight onto the device, with no register row.
        jdbc.update("UPDATE device SET code = ? WHERE device_id = ?", oldCode, device);
        // The sync runs twice; the count below shows that it still keeps a single register row for
        // the code.
        for (int i = 0; i < 2; i++) {
            call(post("/project/codeManager/synCode").param("projectId", "demo-project").param("referType", "1"));
        }
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM code_manager WHERE code = ?", Integer.class, oldCode));
        assertEquals("码泵", call(get("/project/codeManager/scanCode").param("code", oldCode)).getJSONObject("result").getString("deviceName"));
        // The space sync answers with its own result string.
        assertEquals("同步成功", call(post("/project/codeManager/synCode").param("projectId", "demo-project").param("referType", "0"))
                .getString("result"));
        // An unknown code gives a null result.
        assertNull(call(get("/project/codeManager/scanCode").param("code", "no-such-code")).get("result"));
    }
}
