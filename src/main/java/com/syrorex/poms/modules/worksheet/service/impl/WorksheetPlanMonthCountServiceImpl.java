/*
 * Precomputes, for each active worksheet plan, how many times its Quartz cron schedule fires in
 * each month of the current year, storing twelve counts in one WorksheetPlanMonthCount row keyed
 * by the plan id. saveData counts each month with calcWorksheetCount, gathers the results as
 * month01Total to month12Total in a JSON object and converts that into the entity, then inserts or
 * updates. reGenerateData reruns saveData for every plan that is neither disabled nor deleted.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanMonthCount;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMonthCountMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanMonthCountService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.quartz.CronExpression;
import org.springframework.stereotype.Service;

@Service
public class WorksheetPlanMonthCountServiceImpl extends ServiceImpl<WorksheetPlanMonthCountMapper, WorksheetPlanMonthCount> implements IWorksheetPlanMonthCountService {

    @Resource
    private IWorksheetPlanService worksheetPlanService;

    private static final Integer monthNum = 12;

    /**
     * Template for a per-month property name; MM is replaced by the two-digit month, so month 7
     * gives month07Total.
     */
    private static final String monthFieldRule = "month${MM}Total";

    private static final String MM = "${MM}";

    @Override
    public void saveData(WorksheetPlan worksheetPlan) {
        int currentYear = DateUtils.getYear();
        JSONObject jsonObject = new JSONObject();
        for (int m=1; m<=monthNum; m++) {
            Integer count = calcWorksheetCount(worksheetPlan.getPlanCron(), currentYear, m);
            String month = m < 10 ? "0" + m : m + "";
            String monthField = monthFieldRule.replace(MM, month);
            jsonObject.put(monthField, count);
        }
        // fastjson fills the entity properties whose names match these keys, so the template must
        // stay in step with the entity's field names.
        WorksheetPlanMonthCount worksheetPlanMonthCount = JSON.parseObject(jsonObject.toJSONString(), WorksheetPlanMonthCount.class);
        worksheetPlanMonthCount.setWorksheetPlanId(worksheetPlan.getWorksheetPlanId());
        // Inserts when no row exists for this plan yet; otherwise all twelve counts are
        // overwritten with the new values.
        WorksheetPlanMonthCount queryEntity = getById(worksheetPlan.getWorksheetPlanId());
        if (queryEntity == null) {
            save(worksheetPlanMonthCount);
        } else {
            updateById(worksheetPlanMonthCount);
        }
    }

    @Override
    public void reGenerateData() {
        List<WorksheetPlan> planList = worksheetPlanService.lambdaQuery()
                .eq(WorksheetPlan::getDisabled, CommonConstant.PLAN_DISABLED_N)
                .eq(WorksheetPlan::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        for (WorksheetPlan worksheetPlan : planList) {
            this.saveData(worksheetPlan);
        }
    }

    public Integer calcWorksheetCount(String cron, int year, int month) {
        Integer count = 0;
        try {
            // Month 3 appends 03, forming a string parsed with the yyyyMM pattern to the start of
            // that month.
            String startDateStr = year + "" + (month < 10 ? "0" + month : month);
            Date startDate = DateUtils.parseDate(startDateStr, DateUtils.yyyyMM.get().toPattern());
            Date endDate = DateUtils.nextMonth(startDate);
            // getNextValidTimeAfter returns only times strictly after its argument. Starting one
            // millisecond early lets a fire at 00:00 on the first be counted.
            startDate = new Date(startDate.getTime() - 1);
            CronExpression cronExpression = new CronExpression(cron);
            startDate = cronExpression.getNextValidTimeAfter(startDate);
            // Counts fire times from the start of the month up to but not including endDate; a
            // cron firing daily at noon gives 30 for a 30-day month. If the schedule has no later
            // fire time, the null ends the loop through the exception below, keeping the count so
            // far.
            while (startDate.getTime() < endDate.getTime()) {
                startDate = cronExpression.getNextValidTimeAfter(startDate);
                count++;
            }
        } catch (Exception e) {
            // An unparsable cron expression is logged and counts as 0 for the month.
            log.error("parse cron express==>", e);
        }
        return count;
    }
}
