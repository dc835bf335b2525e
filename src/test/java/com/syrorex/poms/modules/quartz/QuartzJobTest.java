/*
 * Checks that quartz_job rows become Quartz jobs keyed by the row id, each with a cron trigger of
 * the same key using the row's cron expression. It also checks that a scheduled job fires and
 * writes its result. The first test reads the scheduler as application start left it. The second
 * inserts its own rows, calls QuartzJobStarter.run directly and polls the database for the job's
 * output. Rows and the job it adds are removed in a finally block, so later tests see the seeded
 * state.
 */
package com.syrorex.poms.modules.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;

import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.quartz.entity.QuartzJob;
import com.syrorex.poms.modules.quartz.job.GenerateMustCheckWorksheetJob;
import com.syrorex.poms.modules.quartz.job.PersonalEfficacyJob;
import com.syrorex.poms.modules.quartz.job.PlanCronReCalcJob;
import com.syrorex.poms.modules.quartz.job.WorksheetTotalCalcByCurrentDateJob;
import com.syrorex.poms.modules.quartz.mapper.QuartzJobMapper;
import com.syrorex.poms.modules.quartz.service.QuartzJobStarter;

/** quartz_job rows scheduled at start by QuartzJobStarter; jobs built by Spring's autowiring job factory. */
class QuartzJobTest extends BaseApiTest {

    /**
     * Job and trigger keys in this scheduler are the quartz_job ids.
     */
    @Resource
    private Scheduler scheduler;
    @Resource
    private QuartzJobStarter quartzJobStarter;
    @Resource
    private QuartzJobMapper quartzJobMapper;

    @Test
    void enabledSeedRowsAreScheduledAtStartAndSamplesAreNot() throws Exception {
        // Each seeded id must be scheduled with this job class, and its trigger's cron must equal
        // the cron stored in the row.
        Map<String, Class<?>> seeded = Map.of("1001", PlanCronReCalcJob.class, "1002", GenerateMustCheckWorksheetJob.class,
                "1003", WorksheetTotalCalcByCurrentDateJob.class, "1004", PersonalEfficacyJob.class);
        for (Map.Entry<String, Class<?>> e : seeded.entrySet()) {
            assertEquals(e.getValue(), scheduler.getJobDetail(JobKey.jobKey(e.getKey())).getJobClass());
            assertEquals(quartzJobMapper.selectById(e.getKey()).getCronExpression(),
                    ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey(e.getKey()))).getCronExpression());
        }
        // Quartz fields are second, minute, hour, day, month, weekday, so this row fires at
        // midnight every day.
        assertEquals("0 0 0 * * ?", quartzJobMapper.selectById("1001").getCronExpression());
        // These ids must have no job in the scheduler.
        for (String sample : new String[] {"1005", "1006", "1007"}) {
            assertFalse(scheduler.checkExists(JobKey.jobKey(sample)));
        }
    }

    @Test
    void rowFiringASecondAheadRunsItsJobWithItsParameterAndABadRowIsSkipped() throws Exception {
        // one finished daily worksheet of a test user in a month no other data uses
        String month = "1999-07", user = "quartz-user-" + UUID.randomUUID(), ws = "quartz-ws-" + UUID.randomUUID();
        // One worksheet with the type and finish status this job counts, dated in a month no other
        // data uses. A user detail row links it to a random user, so the count for that user and
        // month can only come from this row.
        jdbc.update("INSERT INTO worksheet (worksheet_id, type, finish_status, project_id, del_flag, create_time) "
                + "VALUES (?, '11', '410', 'demo-project', 0, '1999-07-15 10:00:00')", ws);
        jdbc.update("INSERT INTO worksheet_user_detail (worksheet_user_detail_id, worksheet_id, execute_user_id, "
                + "estimate_time, finish_actual_time, reassignment_status, del_flag) VALUES (?, ?, ?, 3600, 1800, 0, 0)", ws, ws, user);

        // The fire time is at least one second ahead and truncated to whole seconds, so the
        // one-shot cron is still in the future when run schedules it. For example, a current time
        // of 10:00:00.7 gives 10:00:02.
        LocalDateTime fireAt = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).plusSeconds(2);
        // The pattern turns fireAt into a Quartz cron with a year field, matching that single
        // second. The month string is the job's parameter.
        QuartzJob job = row(PersonalEfficacyJob.class.getName(), fireAt.format(DateTimeFormatter.ofPattern("s m H d M ? yyyy")), month);
        // The unparsable cron must be skipped, without stopping run from scheduling the good row.
        QuartzJob bad = row(PersonalEfficacyJob.class.getName(), "not a cron", month);
        try {
            // run schedules the rows now in quartz_job, including the two just inserted.
            quartzJobStarter.run(null);
            assertFalse(scheduler.checkExists(JobKey.jobKey(bad.getId())));
            String sql = "SELECT total_worksheet_count FROM personnel_efficacy WHERE worksheet_date = ? AND user_id = ? AND project_id = 'demo-project'";
            // Checked straight after run, before the trigger fires, so the result below can only
            // come from the fired job.
            assertTrue(jdbc.queryForList(sql, Integer.class, month, user).isEmpty());

            // Polls every 100 ms, up to 100 times (about 10 s), stopping once the row appears.
            for (int i = 0; i < 100 && jdbc.queryForList(sql, Integer.class, month, user).isEmpty(); i++) {
                Thread.sleep(100);
            }
            // The single worksheet inserted above is counted once for this user and month.
            assertEquals(List.of(1), jdbc.queryForList(sql, Integer.class, month, user));
        } finally {
            // Removes the scheduled job and both rows whether the assertions pass or fail.
            scheduler.deleteJob(JobKey.jobKey(job.getId()));
            quartzJobMapper.deleteById(job.getId());
            quartzJobMapper.deleteById(bad.getId());
        }
    }

    /**
     * Inserts an enabled, not-deleted quartz_job row. Callers use getId afterwards, so the id set
     * by the mapper's insert is the key the scheduler uses.
     */
    private QuartzJob row(String jobClassName, String cron, String parameter) {
        QuartzJob job = new QuartzJob();
        job.setJobClassName(jobClassName);
        job.setCronExpression(cron);
        job.setParameter(parameter);
        job.setStatus(QuartzJob.STATUS_NORMAL);
        job.setDelFlag(0);
        quartzJobMapper.insert(job);
        return job;
    }
}
