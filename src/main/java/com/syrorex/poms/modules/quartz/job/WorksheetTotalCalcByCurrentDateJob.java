/*
 * Quartz job that records the day's worksheet distribution across all projects. It calls the count
 * record service once per firing, with start and end log lines around the call.
 */
package com.syrorex.poms.modules.quartz.job;

import com.syrorex.poms.modules.worksheet.service.IWorksheetCountRecordService;

import javax.annotation.Resource;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每天晚上24点定时记录当天的工单分布的情况（所有项目）
 */

public class WorksheetTotalCalcByCurrentDateJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(WorksheetTotalCalcByCurrentDateJob.class);

    @Resource
    private IWorksheetCountRecordService worksheetCountRecordService;

    @Override
    public void execute(JobExecutionContext jobExecutionContext) {
        log.info("每天晚上24点定时记录当天的工单分布的情况功效开始");
        // No date is passed, so which day is recorded depends on the service's own notion of the
        // current date and on when the trigger fires.
        worksheetCountRecordService.WorksheetCountRecordOfAllProjectTask();
        log.info("每天晚上24点定时记录当天的工单分布的情况结束");
    }
}
