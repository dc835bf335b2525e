package com.syrorex.poms.common.util;

import com.alibaba.fastjson.JSONObject;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 老系统（old POMS）数据库查询。
 * <p>
 * Connection settings come from poms.oldpoms.* (see {@link OldPomsJdbcConfig}); the url is the
 * server url without a database, and the database name given to {@link #pomsOldJdbc} is
 * appended. Named queries are the &lt;select id="…"&gt; texts of the classpath resource
 * {@value #SQL_RESOURCE} (plain SQL, no dynamic tags; use CDATA for &lt;). In a query
 * <ul>
 * <li>{@code #{name}} binds params.get(name) as a JDBC parameter (null when absent);</li>
 * <li>{@code ${name}} is replaced by params.get(name) verbatim, a filter fragment the caller has
 * escaped, or by {@code 1=1} when absent or blank, so {@code WHERE ${whereSql}} reads all rows.</li>
 * </ul>
 * Each row is a JSONObject keyed by column label.
 */
public class JdbcUtil {

    private static final String SQL_RESOURCE = "mapper/tools/OldPomsSqlMapper.xml";

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{\\s*(\\w+)\\s*}|#\\{\\s*(\\w+)[^}]*}");

    private static String url;
    private static String username;
    private static String password;

    private static volatile Map<String, String> namedSql;

    private final String dbName;

    private JdbcUtil(String dbName) {
        this.dbName = dbName;
    }

    public static void setConnection(String url, String username, String password) {
        JdbcUtil.url = url;
        JdbcUtil.username = username;
        JdbcUtil.password = password;
    }

    /**
     * 老系统数据库 dbName 的查询入口
     */
    public static JdbcUtil pomsOldJdbc(String dbName) {
        return new JdbcUtil(dbName);
    }

    /**
     * 执行命名查询 sqlId；params 可为 null
     */
    public List<JSONObject> queryList(String sqlId, Map<String, String> params) {
        String template = sqlMap().get(sqlId);
        if (template == null) {
            throw new IllegalArgumentException("老系统查询不存在: " + sqlId);
        }
        Map<String, String> values = params == null ? Collections.emptyMap() : params;
        List<String> binds = new ArrayList<>();
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer sql = new StringBuffer();
        while (m.find()) {
            String replacement;
            if (m.group(1) != null) {
                String raw = values.get(m.group(1));
                replacement = StringUtils.isBlank(raw) ? "1=1" : raw;
            } else {
                binds.add(values.get(m.group(2)));
                replacement = "?";
            }
            m.appendReplacement(sql, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sql);

        try (Connection conn = DriverManager.getConnection(jdbcUrl(), username, password);
             PreparedStatement ps = conn.prepareStatement(sql.toString())) {
            for (int i = 0; i < binds.size(); i++) {
                ps.setString(i + 1, binds.get(i));
            }
            List<JSONObject> rows = new ArrayList<>();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                int columns = meta.getColumnCount();
                while (rs.next()) {
                    JSONObject row = new JSONObject();
                    for (int i = 1; i <= columns; i++) {
                        row.put(meta.getColumnLabel(i), rs.getObject(i));
                    }
                    rows.add(row);
                }
            }
            return rows;
        } catch (Exception e) {
            throw new IllegalStateException("老系统查询失败[" + dbName + "." + sqlId + "]: " + e.getMessage(), e);
        }
    }

    /**
     * The server url with dbName as its database, placed before any "?" options.
     */
    private String jdbcUrl() {
        String db = dbName == null ? "" : dbName;
        int q = url.indexOf('?');
        return q < 0 ? url + db : url.substring(0, q) + db + url.substring(q);
    }

    private static Map<String, String> sqlMap() {
        Map<String, String> map = namedSql;
        if (map == null) {
            map = loadSql();
            if (!map.isEmpty()) {
                namedSql = map;
            }
        }
        return map;
    }

    private static Map<String, String> loadSql() {
        Map<String, String> map = new HashMap<>();
        try (InputStream in = JdbcUtil.class.getClassLoader().getResourceAsStream(SQL_RESOURCE)) {
            if (in == null) {
                return map;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = factory.newDocumentBuilder().parse(in);
            NodeList selects = doc.getElementsByTagName("select");
            for (int i = 0; i < selects.getLength(); i++) {
                Element select = (Element) selects.item(i);
                map.put(select.getAttribute("id"), select.getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("读取 " + SQL_RESOURCE + " 失败", e);
        }
        return map;
    }
}
