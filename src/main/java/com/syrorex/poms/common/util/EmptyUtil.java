/*
 * Null and emptiness checks in which whitespace counts as content, so a string of one space is
 * non-empty.
 */
package com.syrorex.poms.common.util;

import java.util.List;

/**
 * 非空判断
 */
public class EmptyUtil {

    private EmptyUtil() {
    }

    /** 非 null 且非空串 */
    public static boolean isNotEmptyString(String str) {
        return str != null && !str.isEmpty();
    }

    /** 非 null 且至少一个元素 */
    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** 非 null（字符串还须非空串） */
    public static boolean isNotEmptyObject(Object obj) {
        if (obj instanceof String) {
            return isNotEmptyString((String) obj);
        }
        // Types other than String pass when non-null, so an empty List still counts as not empty
        // here.
        return obj != null;
    }
}
