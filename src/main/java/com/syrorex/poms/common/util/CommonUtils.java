package com.syrorex.poms.common.util;

import com.syrorex.poms.common.util.oss.OssBootUtil;
import org.jeecgframework.poi.excel.annotation.Excel;
import org.quartz.CronExpression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用工具
 */
public class CommonUtils {

    private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);

    /** 本地存储 */
    private static final String UPLOAD_TYPE_LOCAL = "local";

    private CommonUtils() {
    }

    /**
     * The fields declared by clazz that carry @Excel, field name to annotation, in declaration
     * order. fieldTypeMap receives field name to the field's type name.
     */
    public static Map<String, Excel> getDeclaredFieldsInfo(Class<?> clazz, Map<String, String> fieldTypeMap) {
        Map<String, Excel> fieldsMap = new LinkedHashMap<>();
        for (Field field : clazz.getDeclaredFields()) {
            Excel excel = field.getAnnotation(Excel.class);
            if (excel == null) {
                continue;
            }
            fieldsMap.put(field.getName(), excel);
            fieldTypeMap.put(field.getName(), field.getType().getName());
        }
        return fieldsMap;
    }

    /**
     * 保存导入 Excel 中的图片。uploadType 为 "local" 时写入 basePath/bizPath/&lt;name&gt;，返回相对 basePath
     * 的路径（"bizPath/&lt;name&gt;"）；其他类型上传到 OSS 的 "poms/bizPath/&lt;name&gt;"，返回文件地址。保存失败时返回 null
     */
    public static String uploadOnlineImage(byte[] data, String basePath, String bizPath, String uploadType) {
        String fileName = UUIDGenerator.generate() + imageSuffix(data);
        try {
            if (UPLOAD_TYPE_LOCAL.equals(uploadType)) {
                File dir = new File(basePath, bizPath);
                Files.createDirectories(dir.toPath());
                Files.write(new File(dir, fileName).toPath(), data);
                return bizPath + "/" + fileName;
            }
            return OssBootUtil.upload(new ByteArrayInputStream(data), "poms/" + bizPath + "/" + fileName);
        } catch (IOException | RuntimeException e) {
            log.error("图片保存失败", e);
            return null;
        }
    }

    /**
     * Number of fire times of the Quartz cron in [start, end). 0 when the cron is invalid or a
     * date is missing.
     */
    public static Integer calcWorksheetCount(String cron, Date start, Date end) {
        if (cron == null || start == null || end == null) {
            return 0;
        }
        int count = 0;
        try {
            CronExpression cronExpression = new CronExpression(cron);
            // Fire times are whole seconds and come strictly after the argument, so starting one
            // second early counts a fire exactly at start.
            Date fire = cronExpression.getNextValidTimeAfter(new Date(start.getTime() - 1000));
            while (fire != null && fire.before(end)) {
                count++;
                fire = cronExpression.getNextValidTimeAfter(fire);
            }
        } catch (Exception e) {
            log.error("parse cron express==>", e);
        }
        return count;
    }

    private static String imageSuffix(byte[] data) {
        if (data.length > 3 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ".png";
        }
        if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return ".gif";
        }
        return ".jpg";
    }
}
