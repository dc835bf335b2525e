/*
 * Maps a worksheet type code, "11" to "16", to a two-letter prefix. Both static lookups scan
 * values() and return null for an unknown or null code.
 */
package com.syrorex.poms.modules.worksheet.enums;

public enum WorksheetNoPreEnum {

    W_DAILY_OPERATION("11", "RO"),
    W_PREVENTIVE_MAINTAIN("12", "PM"),
    W_CONSTRUCTION_MONITOR("13", "CS"),
    W_SECURITY_GUARD("14", "SP"),
    W_ENERGY("15", "EM"),
    W_CORRECTIVE_MAINTENANCE("16", "CR"),
    ;
    String worksheetType;
    String orderNoPrefix;

    WorksheetNoPreEnum(String worksheetType, String orderNoPrefix) {
        this.worksheetType = worksheetType;
        this.orderNoPrefix = orderNoPrefix;
    }

    public static WorksheetNoPreEnum getEnumByCode(String worksheetType) {
        for (WorksheetNoPreEnum e : values()) {
            if (e.worksheetType.equals(worksheetType)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getEnumByCode but yields the prefix, so "16" gives "CR" and "17" gives
     * null.
     */
    public static String getPrefixByCode(String worksheetType) {
        for (WorksheetNoPreEnum e : values()) {
            if (e.worksheetType.equals(worksheetType)) {
                return e.orderNoPrefix;
            }
        }
        return null;
    }


    public String getWorksheetType() {
        return worksheetType;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code or prefix for
     * every later lookup.
     */
    public void setWorksheetType(String worksheetType) {
        this.worksheetType = worksheetType;
    }

    public String getOrderNo() {
        return orderNoPrefix;
    }

    public void setOrderNo(String orderNo) {
        this.orderNoPrefix = orderNo;
    }
}
