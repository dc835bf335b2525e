/*
 * Sample Quartz job showing parameter passing. It first logs the job key, then logs a greeting
 * built from whatever parameter was set through the setter before execution.
 */
package com.syrorex.poms.modules.quartz.job.samples;

import com.syrorex.poms.common.util.DateUtils;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 普通定时任务 传递参数
 *
 */
public class SampleParamJob implements Job {
	private static final Logger log = LoggerFactory.getLogger(SampleParamJob.class);

	/**
	 * 用于传递定时任务中的参数
	 */
	private String parameter;

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	@Override
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		log.info(" Job Execution key："  + jobExecutionContext.getJobDetail().getKey());
		// The %s placeholder takes this.parameter; when no parameter was set, it prints as null.
		log.info(String.format("welcome %s!" + "带参数定时任务 SampleParamJob !   时间:" + DateUtils.now(), this.parameter));
	}
}
