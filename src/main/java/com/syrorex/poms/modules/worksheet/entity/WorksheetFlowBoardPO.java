/*
 * Query result for one flow time span, from createTime to endTime, with Lombok-generated accessors
 * and value methods.
 */
package com.syrorex.poms.modules.worksheet.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 工单流转时段(看板/首页统计用查询结果，无对应表)
 */
@Data
public class WorksheetFlowBoardPO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 时段开始时间
     */
    private Date createTime;

    /**
     * 时段结束时间
     */
    private Date endTime;
}
