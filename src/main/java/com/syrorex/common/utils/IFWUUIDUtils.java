/*
 * Static entry point that returns whatever UUIDGenerator.generate produces; the private
 * constructor blocks instantiation.
 */
package com.syrorex.common.utils;

import com.syrorex.poms.common.util.UUIDGenerator;

/**
 * UUID 工具：32位十六进制
 */
public class IFWUUIDUtils {

    private IFWUUIDUtils() {
    }

    public static String randomUUID() {
        return UUIDGenerator.generate();
    }
}
