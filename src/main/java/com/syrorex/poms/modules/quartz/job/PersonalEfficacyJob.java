/*
 * Quartz job that computes personnel efficacy for one month. The month comes from an optional
 * string parameter; when that is blank, the job uses the month before the current date. The month
 * is then handed to the efficacy service.
 */
package com.syrorex.poms.modules.quartz.job;

import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.modules.manager.service.IPersonnelEfficacyService;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成人员功效的定时任务，未传参数时按上个月计算
 */
public class PersonalEfficacyJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(PersonalEfficacyJob.class);

    @Resource
    private IPersonnelEfficacyService personnelEfficacyService;

    private String parameter;

    /**
     * Quartz's standard job factories can copy job data entries onto matching bean setters, and
     * that is how a configured parameter reaches this field before execute runs.
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public void execute(JobExecutionContext jobExecutionContext) {
        log.info("生成人员功效开始,时间是{}",parameter);

        log.info("生成人员功效开始");
        String month;
        // Null, empty and whitespace-only values all count as blank. A non-blank value is passed
        // on unchanged with no format check, so it must already be in the form the service
        // expects.
        if(StringUtils.isBlank(parameter)){
            // The string format of the fallback month is decided inside DateUtils.preMonth.
            month = DateUtils.preMonth(new Date());
        }else{
            month =parameter;
        }
        personnelEfficacyService.timingAddPersonnerlEfficacy(month);
        log.info("生成人员功效结束");
    }
}
