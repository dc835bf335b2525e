/*
 * Holds string codes for worksheet workflow steps; ADD_HELPER and DEL_HELPER reuse START's code
 * f301 with one more digit appended.
 */
package com.syrorex.poms.modules.worksheet.enums;

public interface WorksheetFlowConstant {
    String CREATE = "f101";
    String ASSIGN = "f201";
    String TAKE = "f202";
    String REASSIGN = "f203";
    String START = "f301";
    String ADD_HELPER = "f3011";
    String DEL_HELPER = "f3012";
    String STOP = "f302";
    String END = "f303";
    String CHECK = "f401";
    String CLOSE = "f501";
}
