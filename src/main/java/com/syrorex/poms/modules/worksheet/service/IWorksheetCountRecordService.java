/*
 * Extends the generic MyBatis-Plus CRUD service for WorksheetCountRecord rows with two task entry
 * points.
 */
package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.worksheet.entity.WorksheetCountRecord;

/**
 * <p>
 * 工单执行统计表 服务类
 * </p>
 */
public interface IWorksheetCountRecordService extends IService<WorksheetCountRecord> {

    /**
     * Takes a single project id and reports the outcome through a Result wrapper.
     */
    Result WorksheetCountRecordTask(String projectId);

    /**
     * Takes no project id and returns nothing, unlike the Result-returning single-project variant.
     */
    void WorksheetCountRecordOfAllProjectTask();
}
