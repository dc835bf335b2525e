package com.syrorex.poms.modules.project;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.mock.web.MockPart;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;

/** Project test data: spaces with unique names, and .xls workbooks written, uploaded and downloaded. */
abstract class ProjectTestSupport extends BaseApiTest {

    /** Adds a space under parentId through the controller; returns its id. */
    String addSpace(String parentId, String name) throws Exception {
        JSONObject res = call(json(post("/project/space/add"), obj("parentId", parentId, "name", name)));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        return res.getJSONObject("result").getString("spaceId");
    }

    /** Adds root → building → floor → room spaces; returns their ids in that order. */
    String[] spacePath(String prefix) throws Exception {
        String root = addSpace("0", unique(prefix + "区"));
        String building = addSpace(root, prefix + "楼");
        String floor = addSpace(building, prefix + "层");
        return new String[] {root, building, floor, addSpace(floor, prefix + "室")};
    }

    /** A one-sheet .xls; the first row is the header. */
    static byte[] xls(List<List<String>> rows) throws Exception {
        Workbook wb = new HSSFWorkbook();
        Sheet sheet = wb.createSheet("sheet0");
        for (int r = 0; r < rows.size(); r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows.get(r).size(); c++) {
                row.createCell(c).setCellValue(rows.get(r).get(c));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    static byte[] xls(String[]... rows) throws Exception {
        List<List<String>> list = new ArrayList<>();
        for (String[] row : rows) {
            list.add(List.of(row));
        }
        return xls(list);
    }

    /**
     * Posts the workbook as a multipart upload to an importExcel path. The request is a plain one carrying a part, so the
     * servlet's multipart resolver wraps it after the Shiro filter, as on a real server (the controllers cast to
     * MultipartHttpServletRequest; MockMvc's own multipart request would reach them inside Shiro's wrapper).
     */
    JSONObject importXls(String path, byte[] workbook) throws Exception {
        return call(post(path).contentType("multipart/form-data; boundary=poms").with(request -> {
            request.addPart(new MockPart("file", "import.xls", workbook));
            return request;
        }));
    }

    /** Runs an export that returns a resource id and downloads the uploaded workbook; returns its cell texts. */
    List<List<String>> export(String path) throws Exception {
        JSONObject res = call(post(path));
        assertTrue(res.getBooleanValue("success"), res.toJSONString());
        String url = call(get("/sys/sysResource/getDownloadUrl").param("resourceId", res.getString("result"))).getString("result");
        byte[] body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
        return cells(body);
    }

    static List<List<String>> cells(byte[] workbook) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        DataFormatter f = new DataFormatter();
        for (Row row : WorkbookFactory.create(new java.io.ByteArrayInputStream(workbook)).getSheetAt(0)) {
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getLastCellNum(); c++) {
                cells.add(row.getCell(c) == null ? "" : f.formatCellValue(row.getCell(c)));
            }
            rows.add(cells);
        }
        return rows;
    }

    /** The records of a paged list result. */
    static JSONArray records(JSONObject res) {
        return res.getJSONObject("result").getJSONArray("records");
    }
}
