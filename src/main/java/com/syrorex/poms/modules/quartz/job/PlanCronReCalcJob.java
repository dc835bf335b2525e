/*
 * Quartz job that asks the worksheet plan service to rebuild its schedule, logging around the
 * call. The class comment calls this the midnight recalculation, but the firing time comes from
 * the trigger, not from this class.
 */
package com.syrorex.poms.modules.quartz.job;

import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;

import javax.annotation.Resource;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 重新计算 工单计划 的 零点生成计算
 **/
public class PlanCronReCalcJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(PlanCronReCalcJob.class);


    @Resource
    private IWorksheetPlanService worksheetPlanService;

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info(" 工单计划零点生成计算 开始!");
        // Nothing from the execution context is passed in, so what gets recomputed is decided
        // entirely inside the service.
        worksheetPlanService.initSchedule();
        log.info(" 工单计划零点生成计算 结束!");
    }
}
