/*
 * Lists plan type codes "01" to "05" and worksheet type codes "11" to "16" with their display
 * text. It provides lookups from a code to its constant or text that return null on no match, a
 * mapping from plan codes to worksheet codes, and a Constant interface of compile-time codes.
 */
package com.syrorex.poms.modules.worksheet.enums;

public enum WorksheetTypeEnum {

    P_DAILY_OPERATION("01","日常运行计划"),
    P_PREVENTIVE_MAINTAIN("02","预防性保养计划"),
    P_CONSTRUCTION_MONITOR("03","施工与监管计划"),
    P_SECURITY_GUARD("04","安全与防护计划"),
    P_ENERGY("05","能源管理计划"),

    W_DAILY_OPERATION("11","日常运行工单"),
    W_PREVENTIVE_MAINTAIN("12","预防性保养工单"),
    W_CONSTRUCTION_MONITOR("13","施工与管理工单"),
    W_SECURITY_GUARD("14","安全与防护工单"),
    W_ENERGY("15","能源管理工单"),
    W_CORRECTIVE_MAINTENANCE("16","纠正维修工单"),
    ;

    String worksheetType;
    String worksheetText;

    WorksheetTypeEnum(String worksheetType, String worksheetText) {
        this.worksheetType = worksheetType;
        this.worksheetText = worksheetText;
    }

    public static WorksheetTypeEnum getEnumByType(String worksheetType){
        for(WorksheetTypeEnum e : WorksheetTypeEnum.values()){
            if(e.worksheetType.equals(worksheetType)){
                return e;
            }
        }
        return null;
    }
    public static String getTextByType(String worksheetType){
        for(WorksheetTypeEnum e : WorksheetTypeEnum.values()){
            if(e.worksheetType.equals(worksheetType)){
                return e.worksheetText;
            }
        }
        return null;
    }

    /**
     * Maps each plan code to the worksheet code ten higher, so "03" gives "13". No plan code
     * yields "16". Any other input, such as "06", falls through to the empty string, and a null
     * planType makes the String switch throw NullPointerException.
     */
    public static String getWorksheetTypeByPlanType(String planType){
        String worksheetType = "";
        switch (planType){
            case "01":worksheetType = "11";
                    break;
            case "02":worksheetType = "12";
                    break;
            case "03":worksheetType = "13";
                    break;
            case "04":worksheetType = "14";
                break;
            case "05":worksheetType = "15";
                break;
        }
        return worksheetType;
    }

    public String getWorksheetType() {
        return worksheetType;
    }

    /**
     * Mutates the shared constant, so later getEnumByType and getTextByType calls see the new
     * code.
     */
    public void setWorksheetType(String worksheetType) {
        this.worksheetType = worksheetType;
    }

    public String getWorksheetText() {
        return worksheetText;
    }

    public void setWorksheetText(String worksheetText) {
        this.worksheetText = worksheetText;
    }

    /**
     * Values here are not unique: the INTERNAL_TYPE_* values "01" to "03" equal plan codes. The
     * codes "00" and "06" have no enum constant, so getEnumByType returns null for them.
     */
    public interface Constant{
        /*空置*/
        String P_CONSTRUCTION_REPAIR = "00";
        /*日常运行计划*/
        String P_DAILY_OPERATION = "01";
        /*预防性保养计划*/
        String P_PREVENTIVE_MAINTAIN = "02";
        /*施工与监管计划*/
        String P_CONSTRUCTION_MONITOR = "03";
        /*安全与防护计划*/
        String P_SECURITY_GUARD = "04";
        /*安全检查类型*/
        String INTERNAL_TYPE_SECURITY_CHECK = "01";
        /*设备检查类型*/
        String INTERNAL_TYPE_DEVICE_EXAMINE = "02";
        /*预定义类型*/
        String INTERNAL_TYPE_PREDICTION = "03";
        /*能源管理计划*/
        String P_ENERGY = "05";

        /*JSA*/
        String P_JSA = "06";

        /*工单类型 ： 日常运行工单*/
        String W_DAILY_OPERATION="11";
        /*工单类型 ： 预防性保养工单*/
        String W_PREVENTIVE_MAINTAIN="12";
        /*工单类型 ： 施工与管理工单*/
        String W_CONSTRUCTION_MONITOR="13";
        /*工单类型 ： 安全与防护工单*/
        String W_SECURITY_GUARD="14";
        /*工单类型 ： 能源管理工单*/
        String W_ENERGY="15";
        /*工单类型 ： 纠正维修工单*/
        String W_CORRECTIVE_MAINTENANCE = "16";

        /**
         * Holds the six worksheet codes with "16" first and "11" to "15" after it, so iteration
         * visits corrective maintenance first.
         */
        String[] WORKSHEET_TYPE_ARR = { "16", "11", "12", "13", "14","15"};

    }

}
