/*
 * Pairs two computed durations for an operation: actual finishing time and time spent in transit.
 */
package com.syrorex.poms.modules.worksheet.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class OperateTimeCalcResultVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 完成实际耗时
     */
    private Long finishActualTime;

    /**
     * 在途耗时
     */
    private Long walkTime;
}
