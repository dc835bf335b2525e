package com.syrorex.poms;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Reads what the Aliyun stand-in (stubs/aliyun) recorded: one JSON object a line in sms.log / push.log. */
public final class AliyunRecords {

    private AliyunRecords() {
    }

    /** The last record of the log whose field equals value, or null. */
    public static JSONObject last(String log, String field, String value) throws Exception {
        String home = System.getenv().getOrDefault("POMS_ALIYUN_HOME", "/tmp/poms-aliyun");
        Path file = Paths.get(home, log);
        List<String> lines = Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
        for (int i = lines.size() - 1; i >= 0; i--) {
            JSONObject record = JSON.parseObject(lines.get(i));
            if (value.equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }
}
