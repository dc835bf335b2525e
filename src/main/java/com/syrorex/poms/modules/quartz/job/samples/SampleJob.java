/*
 * Minimal Quartz job sample that writes one log line with the current timestamp on every firing
 * and keeps no state.
 */
package com.syrorex.poms.modules.quartz.job.samples;

import com.syrorex.poms.common.util.DateUtils;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 普通定时任务
 *
 */
public class SampleJob implements Job {

	private static final Logger log = LoggerFactory.getLogger(SampleJob.class);

	@Override
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

		// The timestamp is concatenated before String.format is called, so the format string
		// carries no placeholders of its own.
		log.info(String.format(" 普通定时任务 SampleJob !  时间:" + DateUtils.getTimestamp()));
	}

}
