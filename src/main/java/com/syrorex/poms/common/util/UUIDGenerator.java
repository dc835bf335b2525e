/*
 * A random UUID's 36-character text minus its 4 hyphens leaves a 32-hex-digit key.
 */
package com.syrorex.poms.common.util;

import java.util.UUID;

/**
 * 主键生成：32位十六进制 UUID
 */
public class UUIDGenerator {

    private UUIDGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
