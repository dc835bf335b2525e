/*
 * Runs once after Spring Boot startup. It reads the active job rows through the mapper and turns
 * each into a JobDetail plus a cron Trigger on the injected Scheduler, both keyed by the row id.
 * Errors are caught per row.
 */
package com.syrorex.poms.modules.quartz.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.modules.quartz.entity.QuartzJob;
import com.syrorex.poms.modules.quartz.mapper.QuartzJobMapper;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 启动时把 quartz_job 中启用(status = 0)且未删除的任务交给 Quartz 调度(内存 RAMJobStore，每次启动重新注册)。
 * 任务实例由 Spring Boot 的 SpringBeanJobFactory 创建：注入 @Resource 字段，并用 JobDataMap 的 parameter 调用 setParameter。
 */
@Component
public class QuartzJobStarter implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(QuartzJobStarter.class);

    @Resource
    private QuartzJobMapper quartzJobMapper;

    @Resource
    private Scheduler scheduler;

    @Override
    public void run(ApplicationArguments args) {
        // Filters on status equal to STATUS_NORMAL and delFlag equal to CommonConstant.DEL_FLAG_0;
        // an empty result schedules nothing.
        List<QuartzJob> jobs = quartzJobMapper.selectList(new LambdaQueryWrapper<QuartzJob>()
                .eq(QuartzJob::getStatus, QuartzJob.STATUS_NORMAL)
                .eq(QuartzJob::getDelFlag, CommonConstant.DEL_FLAG_0));
        for (QuartzJob quartzJob : jobs) {
            // 一行配置错误(类不存在、cron 非法)只跳过该任务，不影响其他任务和启动
            try {
                // This throws in three cases, and each one lands in the catch below:
                // ClassNotFoundException for a missing class, ClassCastException from asSubclass
                // for a non-Job class, or NullPointerException for a null column.
                Class<? extends Job> jobClass = Class.forName(quartzJob.getJobClassName().trim()).asSubclass(Job.class);
                JobBuilder jobBuilder = JobBuilder.newJob(jobClass).withIdentity(quartzJob.getId());
                // A null parameter is left out of the JobDataMap instead of being stored as a null
                // entry.
                if (quartzJob.getParameter() != null) {
                    jobBuilder.usingJobData("parameter", quartzJob.getParameter());
                }
                JobDetail jobDetail = jobBuilder.build();
                // CronScheduleBuilder rejects an invalid or null expression with a runtime
                // exception, which the catch below logs.
                Trigger trigger = TriggerBuilder.newTrigger().withIdentity(quartzJob.getId())
                        .withSchedule(CronScheduleBuilder.cronSchedule(quartzJob.getCronExpression().trim()))
                        .build();
                // With replace set to true, this overwrites any job or trigger already registered
                // under the same id instead of failing.
                scheduler.scheduleJob(jobDetail, Collections.singleton(trigger), true);
                log.info("定时任务已调度: {} [{}]", quartzJob.getJobClassName(), quartzJob.getCronExpression());
            } catch (Exception e) {
                log.error("定时任务调度失败: " + quartzJob.getJobClassName() + " [" + quartzJob.getCronExpression() + "]", e);
            }
        }
    }
}
