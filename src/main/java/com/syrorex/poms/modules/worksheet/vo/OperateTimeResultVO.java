/*
 * Pairs the moment of the most recent operation with the actual finishing time; the all-args
 * constructor takes lastOperateTime first, then finishActualTime, following field order.
 */
package com.syrorex.poms.modules.worksheet.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取最后一次操作时间
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OperateTimeResultVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 最后一次操作时间
     */
    private Date lastOperateTime;

    /**
     * 完成实际耗时
     */
    private Long finishActualTime;
}
