/*
 * Quartz job that, on each firing, asks the worksheet service to generate the must-check
 * worksheets, with a log line before and after. The service field has no setter or constructor, so
 * it is filled only by container injection.
 */
package com.syrorex.poms.modules.quartz.job;

import com.syrorex.poms.modules.worksheet.service.IWorksheetService;

import javax.annotation.Resource;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成必检工单的定时任务
 **/
public class GenerateMustCheckWorksheetJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(GenerateMustCheckWorksheetJob.class);

    /**
     * 工单service
     */
    @Resource
    private IWorksheetService worksheetService;

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info("生成必检工单开始");
        // Any runtime exception from the service leaves execute uncaught, so the end log line is
        // skipped when generation fails.
        worksheetService.genMustCheckWorksheet();
        log.info("生成必检工单结束");
    }
}
