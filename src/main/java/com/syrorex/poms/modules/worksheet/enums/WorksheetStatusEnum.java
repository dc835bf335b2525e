/*
 * Lists worksheet status codes with their display text and offers linear lookups from a code to
 * its constant or text. A nested Constant interface repeats the codes as compile-time strings and
 * builds comma-joined groups of them. The lookups return null when no code matches, including for
 * null input.
 */
package com.syrorex.poms.modules.worksheet.enums;

public enum WorksheetStatusEnum {
    /**
     * Declaration order is not numeric order: TAKE_TODO "210" comes after ASSIGN_DONE "220", so
     * code that relies on values() order or ordinal sees them in this order.
     */
    READY("0","已准备"),
    ASSIGN_TODO("100","待分配"),
    ASSIGN_DONE("220","已分配"),
    TAKE_TODO("210","待接单"),
    TAKE_DONE("230","已接单"),
    EXECUTE_DOING("301","执行中"),
    EXECUTE_PAUSING("310","暂停中"),
    CHECK_MUST("320"," 必检"),
    EXECUTE_DONE("410","已完成"),
    CHECK_MUST_PERCENT("420","抽检必检"),
    CHECK_DONE("430","已检"),
    TIMEOUT("500","超时"),
    CLOSED("600","关闭"),
    ;

    String worksheetStatus;
    String text;

    WorksheetStatusEnum(String worksheetStatus, String text) {
        this.worksheetStatus = worksheetStatus;
        this.text = text;
    }

    /**
     * Codes are unique, so the first match is the only match; for example, "310" returns
     * EXECUTE_PAUSING.
     */
    public static WorksheetStatusEnum getEnumByStatus(String worksheetStatus){
        for(WorksheetStatusEnum e : WorksheetStatusEnum.values()){
            if(e.worksheetStatus.equals(worksheetStatus)){
                return e;
            }
        }
        return null;
    }
    public static String getTextByStatus(String worksheetStatus){
        for(WorksheetStatusEnum e : WorksheetStatusEnum.values()){
            if(e.worksheetStatus.equals(worksheetStatus)){
                return e.text;
            }
        }
        return null;
    }

    public String getWorksheetStatus() {
        return worksheetStatus;
    }

    /**
     * Changes the code on a shared constant, which affects later getEnumByStatus and
     * getTextByStatus results.
     */
    public void setWorksheetStatus(String worksheetStatus) {
        this.worksheetStatus = worksheetStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The joined groups trace to these values: EXCEL_FINISH_NONE_LIST is
     * "100,210,220,230,301,310,320", EXCEL_FINISH_DONE_LIST is "410,420,430,600", FINISH_DONE_LIST
     * is "320,410,420,430,600" and FINISH_NONE_REASSIGN is "430,600". READY "0" and TIMEOUT "500"
     * appear in none of them. The EXCEL_FINISH_* option codes "0" to "2" are a separate scale
     * whose "0" overlaps READY. All of these are constant expressions that are inlined into
     * callers at compile time, so changing one requires recompiling the callers.
     */
    public interface Constant{
        /*已准备*/
        String READY="0";
        /*待分配*/
        String ASSIGN_TODO="100";
        /*待接单*/
        String TAKE_TODO="210";
        /*已分配*/
        String ASSIGN_DONE="220";
        /*已接单*/
        String TAKE_DONE="230";
        /*执行中*/
        String EXECUTE_DOING="301";
        /*暂停中*/
        String EXECUTE_PAUSING="310";
        /*必检*/
        String CHECK_MUST="320";
        /*已完成*/
        String EXECUTE_DONE="410";
        /*抽检必检*/
        String CHECK_MUST_PERCENT="420";
        /*已检*/
        String CHECK_DONE="430";
        /*超时*/
        String TIMEOUT="500";
        /*关闭*/
        String CLOSED="600";

        /*归档excel导出 完成状态常量标识开始*/
            //导出全部已完成的工单
            String EXCEL_FINISH_ALL="0";
            //导出全部未完成的工单
            String EXCEL_FINISH_NONE="1";
            //已完成、关闭的工单
            String EXCEL_FINISH_DONE="2";

            //未完成的工单对应的工单状态
            String EXCEL_FINISH_NONE_LIST = WorksheetStatusEnum.Constant.ASSIGN_TODO + "," + WorksheetStatusEnum.Constant.TAKE_TODO + "," +
                    WorksheetStatusEnum.Constant.ASSIGN_DONE + "," + WorksheetStatusEnum.Constant.TAKE_DONE + "," + WorksheetStatusEnum.Constant.EXECUTE_DOING + "," +
                    WorksheetStatusEnum.Constant.EXECUTE_PAUSING + "," + WorksheetStatusEnum.Constant.CHECK_MUST;

            //已完成、关闭的工单对应的工单状态
            String EXCEL_FINISH_DONE_LIST = WorksheetStatusEnum.Constant.EXECUTE_DONE + ","+WorksheetStatusEnum.Constant.CHECK_MUST_PERCENT + "," + WorksheetStatusEnum.Constant.CHECK_DONE + "," +
                    WorksheetStatusEnum.Constant.CLOSED;
        /*归档excel导出 完成状态常量标识结束*/

        //必检状态及之后
        String FINISH_DONE_LIST=WorksheetStatusEnum.Constant.CHECK_MUST +","+ WorksheetStatusEnum.Constant.EXECUTE_DONE
                + "," +WorksheetStatusEnum.Constant.CHECK_MUST_PERCENT+","+WorksheetStatusEnum.Constant.CHECK_DONE+","+WorksheetStatusEnum.Constant.CLOSED;
        //已检及之后（包括执行人转交工单）
        String FINISH_NONE_REASSIGN = WorksheetStatusEnum.Constant.CHECK_DONE+ "," +WorksheetStatusEnum.Constant.CLOSED;

    }

}
