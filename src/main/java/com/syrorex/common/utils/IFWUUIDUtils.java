package com.syrorex.common.utils;

import java.util.UUID;

/**
 * UUID 工具：32位十六进制
 */
public class IFWUUIDUtils {

    private IFWUUIDUtils() {
    }

    public static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
