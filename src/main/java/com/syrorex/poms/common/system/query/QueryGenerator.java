package com.syrorex.poms.common.system.query;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * 查询条件生成器
 */
public class QueryGenerator {

    private QueryGenerator() {
    }

    /**
     * Every non-null property of searchObj (blank strings excepted) becomes an equality filter on
     * its column: the @TableId / @TableField name, or else the snake_case of the property. Request
     * parameters reach the filter through the fields Spring bound them to, so paging parameters
     * such as pageNo and pageSize, which have no field, are left out.
     */
    public static <T> QueryWrapper<T> initQueryWrapper(T searchObj, Map<String, String[]> parameterMap) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if (searchObj == null) {
            return queryWrapper;
        }
        for (Class<?> c = searchObj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField != null && !tableField.exist()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(searchObj);
                } catch (Exception e) {
                    continue;
                }
                if (value == null || (value instanceof String && StringUtils.isBlank((String) value))) {
                    continue;
                }
                queryWrapper.eq(columnOf(field, tableField), value);
            }
        }
        return queryWrapper;
    }

    private static String columnOf(Field field, TableField tableField) {
        TableId tableId = field.getAnnotation(TableId.class);
        if (tableId != null && StringUtils.isNotBlank(tableId.value())) {
            return tableId.value();
        }
        if (tableField != null && StringUtils.isNotBlank(tableField.value())) {
            return tableField.value();
        }
        return StringUtils.camelToUnderline(field.getName());
    }
}
