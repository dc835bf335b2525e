/*
 * Sample Quartz job that logs a start line, sleeps five seconds, then logs a completion time. The
 * two annotations make Quartz keep job data changes after each run and stop two runs of the same
 * job detail from overlapping. A firing that comes during the sleep is therefore held back until
 * the current run ends.
 */
package com.syrorex.poms.modules.quartz.job.samples;

import com.syrorex.poms.common.util.DateUtils;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.PersistJobDataAfterExecution;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 同步定时任务，注意这里的注解 @PersistJobDataAfterExecution 、 @DisallowConcurrentExecution 任务无法并发
 */
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class AsyncJob implements Job {


	private static final Logger log = LoggerFactory.getLogger(AsyncJob.class);

	@Override
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

		log.info(" --- 同步任务调度开始 --- ");


		// @DisallowConcurrentExecution 保证任务不被并发执行
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			// An interrupt is printed and swallowed; the interrupted flag is not restored, and the
			// job still goes on to log completion.
			e.printStackTrace();
		}

		log.info(" --- 执行完毕，时间："+ DateUtils.now()+"---");
	}
}
