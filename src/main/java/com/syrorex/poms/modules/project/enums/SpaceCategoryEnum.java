/*
 * Maps a space level code, "0" to "3", to its display text. The four texts match the export column
 * headers in order. Lookups scan values() and return null when no code matches, including for a
 * null code.
 */
package com.syrorex.poms.modules.project.enums;

import io.swagger.annotations.ApiModel;

@ApiModel("空间分类枚举")
public enum  SpaceCategoryEnum {
    //0区域划分1建筑名称2建筑楼层3房间名称及编号
    LEVEL_0("0","区域划分"),
    /**
     * The codes are strings, so the lookups compare them with equals rather than by number.
     */
    LEVEL_1("1","建筑名称"),
    LEVEL_2("2","建筑楼层"),
    LEVEL_3("3","房间名称及编号");

    SpaceCategoryEnum(String spaceLevel, String text) {
        this.spaceLevel = spaceLevel;
        this.text = text;
    }

    String spaceLevel;

    String text;

    public String getSpaceLevel() {
        return spaceLevel;
    }

    public void setSpaceLevel(String spaceLevel) {
        this.spaceLevel = spaceLevel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 根据类型编码  获取 类型对象 enum
     *
     * @return {@link SpaceCategoryEnum} 字典类型对象
     */
    public static SpaceCategoryEnum getEnumByCode(String spaceLevel) {
        // For example, getEnumByCode("2") returns LEVEL_2, and "4" finds nothing and falls
        // through.
        for (SpaceCategoryEnum e : SpaceCategoryEnum.values()) {
            if (e.
                    spaceLevel.equals(spaceLevel)) {
                return e;
            }
        }
        return null;
    }

    /**
     * 根据类型编码  获取text 码
     *
     * @return {@link String} 字典值对象 无值返回null
     */
    public static String getTextByCode(String code) {
        // Same scan as getEnumByCode but returns only the text, so "3" gives "房间名称及编号".
        for (SpaceCategoryEnum e : SpaceCategoryEnum.values()) {
            if (e.
                    spaceLevel.equals(code)) {
                return e.text;
            }
        }
        return null;
    }

    /**
     * These are the same codes as compile-time String constants, for places such as annotations or
     * switch labels where an enum value cannot be used.
     */
    public interface Constant{
        String LEVEL_0 = "0";
        String LEVEL_1 = "1";
        String LEVEL_2 = "2";
        String LEVEL_3 = "3";
    }

}
