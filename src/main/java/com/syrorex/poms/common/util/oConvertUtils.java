/*
 * Static helpers for checking values for null or emptiness, building random salts with
 * SecureRandom, and copying beans into new model instances through Spring's BeanUtils.
 */
package com.syrorex.poms.common.util;

import org.springframework.beans.BeanUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 转换、判空工具
 */
public class oConvertUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private oConvertUtils() {
    }

    /** null 或空串 */
    public static boolean isEmpty(Object object) {
        // Only null and the exact empty String count as empty; " ", an empty collection, or 0 are
        // not empty.
        return object == null || "".equals(object);
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * 随机字母数字串（用作密码盐）
     */
    public static String randomGen(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is drawn uniformly from 62 characters. A length of 0 returns "", and a
            // negative length fails in the StringBuilder constructor.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 属性复制到新的 clazz 实例（同名且类型可赋值的属性），entity 为 null 时返回 null
     */
    public static <F, T> T entityToModel(F entity, Class<T> clazz) {
        if (entity == null) {
            return null;
        }
        // The class needs a usable no-argument constructor, or instantiateClass throws a
        // BeanInstantiationException.
        T model = BeanUtils.instantiateClass(clazz);
        // The copy is shallow: nested objects and collections are shared between entity and model.
        BeanUtils.copyProperties(entity, model);
        return model;
    }

    /**
     * 逐个 entityToModel，from 为 null 时返回 null
     */
    public static <F, T> List<T> entityListToModelList(List<F> from, Class<T> clazz) {
        if (from == null) {
            return null;
        }
        List<T> list = new ArrayList<>(from.size());
        for (F entity : from) {
            // A null element maps to a null entry, so the result always has the same size as from.
            list.add(entityToModel(entity, clazz));
        }
        return list;
    }
}
