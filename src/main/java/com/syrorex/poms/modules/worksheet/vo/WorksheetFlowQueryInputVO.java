/*
 * Holds a closed time window for worksheet flow queries. Lombok's all-args constructor takes
 * startTime and then endTime, following field order.
 */
package com.syrorex.poms.modules.worksheet.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 工单流转时段查询条件 [startTime, endTime]
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WorksheetFlowQueryInputVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date startTime;

    private Date endTime;
}
