/*
 * Builds the data behind several work-board views: a list of open planned worksheets, plan
 * completion statistics, a live and a statistical maintenance view, and monthly warning and
 * abnormity lists. Each overridden entry point falls back to the project of the current Shiro user
 * when no project id is given. It then builds a query object from fixed type and status codes plus
 * a day, week or month window from DateUtils, and reads rows or counts through WorkBoardMapper or
 * WorksheetFlowMapper. List results are copied into view objects with BeanUtils, and rows of type
 * 14 that share a worksheet id get a combined executor list; a TreeSet keyed on worksheet id then
 * keeps one row per worksheet. The plan statistics mix database counts with a count of cron
 * firings computed in memory, and the class holds no state between calls besides the two injected
 * mappers.
 */
package com.syrorex.poms.modules.workboard.service.impl;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.workboard.entity.WorksheetAbnormityOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetAbnormityQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetCronOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetCronQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetMaintainOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetMaintainQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetPlanInputVO;
import com.syrorex.poms.modules.workboard.entity.WorksheetWarningOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetWarningQueryPO;
import com.syrorex.poms.modules.workboard.mapper.WorkBoardMapper;
import com.syrorex.poms.modules.workboard.service.WorkBoardService;
import com.syrorex.poms.modules.workboard.vo.AbnormityBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.ExecuteUserOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardListOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.WarningBoardOutputVO;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlowBoardPO;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetFlowMapper;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryInputVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.shiro.SecurityUtils;
import org.quartz.CronExpression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name "WorkBoardServiceImpl", so lookups by name must use that
 * exact string rather than Spring's default lower-camel name.
 */
@Service("WorkBoardServiceImpl")
public class WorkBoardServiceImpl implements WorkBoardService {

    /**
     * All diagnostic output in this class goes to debug level, so the intermediate dates and
     * counts only appear when debug logging is enabled for it.
     */
    private static final Logger log = LoggerFactory.getLogger(WorkBoardServiceImpl.class);

    /**
     * Supplies every board list and count query here except the flow rows used for response-time
     * averages.
     */
    @Autowired
    private WorkBoardMapper workBoardMapper;
    /**
     * Read only by getResponseTimeAvgOfWeek, which needs flow rows carrying both a create time and
     * an end time.
     */
    @Autowired
    private WorksheetFlowMapper worksheetFlowMapper;


    /**
     * Returns one row per open planned worksheet of types 11 to 15 for the project. The mapper can
     * return several rows with the same worksheet id; each qualifying type 14 row is given the
     * executor list of all qualifying rows sharing its id, so whichever row survives the final
     * de-duplication still carries every executor. Failures are printed and rethrown wrapped in
     * RuntimeException, so callers get an exception, never a Result describing an error.
     */
    @Override
    public Result<List<PlanBoardListOutputVO>> selectPlanBoardList(String projectId) {
        Result<List<PlanBoardListOutputVO>> result =new Result();
        try{

            // An absent or empty project id, as EmptyUtil judges it, is replaced by the current
            // user's project, so the board defaults to the caller's own project; the same fallback
            // opens every board method below.
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            //11:日常巡视  12:设备巡检 13:能耗抄表 14:定期维保 15:公共事项
            List<String> worksheetType = initPlanBoradWorksheetType();
            //未完成的状态
            List<String> unfinishStatus = initUnfinishStatus();
            // The query object carries the five plan type codes and the eight unfinished status
            // codes for the mapper to filter on.
            WorksheetPlanInputVO inputVO = new WorksheetPlanInputVO(worksheetType,unfinishStatus);
            List<PlanBoardListOutputVO> planBoardList = workBoardMapper.queryPlanBoardList(inputVO,projectId);

            // 以workSheetId为索引做分组，然后再去重
            // 当任务类型是定期维保的时候，需要将维保人都展示出来
            for (int i = 0; i < planBoardList.size(); i++) {
                // Each row's executor list starts with a copy of that row's own fields, so the row
                // itself is always first in its list.
                List<ExecuteUserOutputVO> executeUserList = new ArrayList<>();
                ExecuteUserOutputVO executeUserOutputVO = new ExecuteUserOutputVO();
                BeanUtils.copyProperties(planBoardList.get(i),executeUserOutputVO);
                executeUserList.add(executeUserOutputVO);
                // The inner scan runs over every row for every row, quadratic in the row count,
                // and collects the other rows with the same worksheet id that are themselves type
                // 14 and not internal type "02". Example: rows A, B, C all on worksheet W, type
                // 14, internal "01": A gets [A, B, C], B gets [B, A, C], C gets [C, A, B].
                for (int j = 0; j < planBoardList.size(); j++) {
                    if (i != j && planBoardList.get(i).getWorksheetId().equals(planBoardList.get(j).getWorksheetId()) &&
                            "14".equals(planBoardList.get(j).getType()) && !"02".equals(planBoardList.get(j).getInternalType())) {
                        ExecuteUserOutputVO executeUserVO = new ExecuteUserOutputVO();
                        BeanUtils.copyProperties(planBoardList.get(j),executeUserVO);
                        executeUserList.add(executeUserVO);
                    }
                }
                // The list is attached only when the row itself qualifies; rows of other types, or
                // internal type "02", get no list set here.
                if ("14".equals(planBoardList.get(i).getType()) && !"02".equals(planBoardList.get(i).getInternalType())) {
                    planBoardList.get(i).setExecuteUserList(executeUserList);
                }
            }
            // A TreeSet ordered by worksheet id rejects any later row whose id compares equal, so
            // the first row per worksheet in mapper order survives and the output is sorted
            // ascending by worksheet id rather than in query order. Example: ids [W2, W1, W2]
            // become [W1, W2], keeping the first W2.
            ArrayList<PlanBoardListOutputVO> newPlanBoardList = planBoardList.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(PlanBoardListOutputVO::getWorksheetId))), ArrayList::new)
            );
            result.setResult(newPlanBoardList);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Builds plan completion figures for a period chosen by type: "11" means today and any other
     * value means the current month. The total comes from getTotalWorksheet and includes cron
     * firings that have not produced a worksheet yet, while the current and unfinished counts
     * cover worksheets from the period start up to now. All three helpers swallow their own
     * failures and report 0, so a failed count shows as zero rather than an error.
     */
    @Override
    public Result<PlanBoardStatisticsOutputVO> getPlanBoardStatistics(String type, String projectId) {
        Result<PlanBoardStatisticsOutputVO> result =new Result();
        try{
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            //本月/今日总工单数量
            int totalWorksheet = getTotalWorksheet(type, projectId);
            log.debug("今日/本月工单总数是："+totalWorksheet);
            //本月/今日当前工单的数量
            int currentWorksheet = getCurrentWorksheet(type, projectId);
            log.debug("今日/本月已发布工单数是："+currentWorksheet);
            //本月/今日未完成的工单数量
            int unfinishedWorksheet = getUnfinishedWorksheet(type, projectId);
            log.debug("今日/本月未完成的工单数是："+unfinishedWorksheet);
            // Completion is worksheets created minus those still unfinished, over the planned
            // total, rounded to a whole percent; a zero total gives 0 instead of dividing by zero.
            // Example: total 20, current 12, unfinished 3 gives round(9 / 20.0 * 100) = 45.
            int percentageComplete = totalWorksheet == 0 ? 0 : (int) Math.round(((currentWorksheet - unfinishedWorksheet)/(totalWorksheet*1.0))*100);
            log.debug("完成率是："+percentageComplete);
            PlanBoardStatisticsOutputVO planBoardStatisticsVO = new PlanBoardStatisticsOutputVO(type,currentWorksheet,totalWorksheet,unfinishedWorksheet,percentageComplete);
            result.setResult(planBoardStatisticsVO);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * @description 查询维保今日工单实时显示
     * @return Result<List<MaintainBoardOutputVO>>
     */
    @Override
    public Result<List<MaintainBoardOutputVO>> getWorksheetMaintainList(String projectId) {
        Result<List<MaintainBoardOutputVO>> result = new Result<>();
        List<MaintainBoardOutputVO> maintainVOList = new ArrayList<>();
        try {
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            // The query object gets only the unfinished status codes and no dates, so nothing
            // limits the rows by time here; each returned row is copied by matching property names
            // into a view object, keeping mapper order.
            WorksheetMaintainQueryPO queryPO = new WorksheetMaintainQueryPO();
            List<String> statusList = initUnfinishStatus();
            queryPO.setStatusList(statusList);
            List<WorksheetMaintainOutputPO> maintainPOList = workBoardMapper.queryWorksheetMaintainList(queryPO,projectId);
            for (WorksheetMaintainOutputPO temp : maintainPOList) {
                MaintainBoardOutputVO maintainBoardOutputVO = new MaintainBoardOutputVO();
                BeanUtils.copyProperties(temp,maintainBoardOutputVO);
                maintainVOList.add(maintainBoardOutputVO);
            }
            result.setResult(maintainVOList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * @description 维保数据分析
     * @return Result<MaintainBoardStatisticsOutputVO>
     */
    @Override
    public Result<MaintainBoardStatisticsOutputVO> getMaintainBoardStatistics(String projectId) {
        // Runs five counts through the same mapper method with different status and date filters,
        // then four weekly average response times, and packs all nine values into one view object.
        Result<MaintainBoardStatisticsOutputVO> result = new Result<>();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            //统计今日上报工单的数量
            Date startTime = DateUtils.getFirstHoursOfDay(0);
            Date endTime = DateUtils.getLastHoursOfDay(0);
            // The two-argument constructor sets only the date window, so this first count is not
            // limited by status.
            WorksheetMaintainQueryPO queryPO = new WorksheetMaintainQueryPO(startTime, endTime);
            int maintainPOCount = workBoardMapper.queryWorksheetMaintainCount(queryPO, projectId);
            //今日未完成的工单数量
            List<String> list = initUnfinishStatus();
            queryPO = new WorksheetMaintainQueryPO(list, startTime, endTime);
            int unfinishedCount = workBoardMapper.queryWorksheetMaintainCount(queryPO, projectId);
            //统计本周上报工单的数量
            startTime = DateUtils.getFirstDayOfWeek(new Date());
            endTime = DateUtils.getLastDayOfWeek();
            log.debug("本周周一的开始日期是:" + startTime);
            log.debug("本周周日的结束日期是：" + endTime);
            queryPO = new WorksheetMaintainQueryPO(startTime, endTime);
            int thisWeekCount = workBoardMapper.queryWorksheetMaintainCount(queryPO, projectId);
            //统计本周未完成的工单
            queryPO = new WorksheetMaintainQueryPO(list, startTime, endTime);
            int thisWeekUnfinishedCount = workBoardMapper.queryWorksheetMaintainCount(queryPO, projectId);
            //统计截至到本周工单当前未完成
            queryPO = new WorksheetMaintainQueryPO(list);
            int totalUnfinished = workBoardMapper.queryWorksheetMaintainCount(queryPO, projectId);
            // Open worksheets outside this week's window: the all-time open count minus this
            // week's open count. Example: 15 open in total and 4 of them from this week gives 11.
            int historyUnfinishedWorksheet = totalUnfinished - thisWeekUnfinishedCount;
            log.debug("=============总共未完成的工单："+totalUnfinished);
            //统计第一周工单完成的平均时间（分钟）
            startTime = DateUtils.getRecentlyFirstDayOfWeek(-7);
            endTime = DateUtils.getRecentlyLastDayOfWeek(startTime);
            log.debug("最近一周的周一开始日期："+startTime);
            log.debug("最近一周的周日结束日期："+endTime);
            double avg1 = getResponseTimeAvgOfWeek(startTime, endTime,1,projectId);
            //统计第二周平均响应时间
            startTime = DateUtils.getRecentlyFirstDayOfWeek(-14);
            endTime = DateUtils.getRecentlyLastDayOfWeek(startTime);
            log.debug("最近二周的周一开始日期："+startTime);
            log.debug("最近二周的周日结束日期："+endTime);
            double avg2 = getResponseTimeAvgOfWeek(startTime, endTime,2,projectId);
            //统计第三周平均响应时间
            startTime = DateUtils.getRecentlyFirstDayOfWeek(-21);
            endTime = DateUtils.getRecentlyLastDayOfWeek(startTime);
            log.debug("最近三周的周一开始日期："+startTime);
            log.debug("最近三周的周日结束日期："+endTime);
            double avg3 = getResponseTimeAvgOfWeek(startTime, endTime,3,projectId);
            //统计第四周平均响应时间
            startTime = DateUtils.getRecentlyFirstDayOfWeek(-28);
            endTime = DateUtils.getRecentlyLastDayOfWeek(startTime);
            log.debug("最近四周的周一开始日期："+startTime);
            log.debug("最近四周的周日结束日期："+endTime);
            double avg4 = getResponseTimeAvgOfWeek(startTime, endTime,4,projectId);
            //封装VO
            MaintainBoardStatisticsOutputVO maintainBoardVO = new MaintainBoardStatisticsOutputVO();
            maintainBoardVO.setTodayReportWorksheet(maintainPOCount);
            maintainBoardVO.setTodayUnfinishedWorksheet(unfinishedCount);
            maintainBoardVO.setWeekReportWorksheet(thisWeekCount);
            maintainBoardVO.setWeekUnfinishedWorksheet(thisWeekUnfinishedCount);
            maintainBoardVO.setHistoryUnfinishedWorksheet(historyUnfinishedWorksheet);
            maintainBoardVO.setFirstWeekWorksheet(avg1);
            maintainBoardVO.setSecondWeekWorksheet(avg2);
            maintainBoardVO.setThirdWeekWorksheet(avg3);
            maintainBoardVO.setFourthWeekWorksheet(avg4);

            result.setResult(maintainBoardVO);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * @description 展示本月预警大盘的工单列表
     */
    @Override
    public Result<List<WarningBoardOutputVO>> getWarningBoardList(String projectId) {
        Result<List<WarningBoardOutputVO>> result = new Result<>();
        List<WarningBoardOutputVO> warningBoardVOList = new ArrayList<>();
        try {
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            //1.获取当前时间
            Date currentTime = DateUtils.getCurrentDate();
            log.debug("当前时间currentTime是："+currentTime);
            //本月第一天
            Date startTime = DateUtils.getFirstDayOfMonth(0);
            log.debug("本月第一天startTime是："+startTime);
            //本月的最后一天
            Date endTime = DateUtils.getLastDayOfMonth(0);
            log.debug("本月最后一天endTime是："+endTime);
            //2.获取未完成的工单状态集合
            List<String> statusList =  initUnfinishStatus();
            // The warning query is the only one here that also receives the current time,
            // alongside the month window and unfinished statuses.
            WorksheetWarningQueryPO queryPO = new WorksheetWarningQueryPO(currentTime,startTime,endTime,statusList);
            //3.查询数据库
            List<WorksheetWarningOutputPO> warningBoardPOList = workBoardMapper.queryWorksheetTimeoutList(queryPO,projectId);
            //4.将WorksheetWarningPO toVO
            for (WorksheetWarningOutputPO temp : warningBoardPOList) {
                WarningBoardOutputVO warningBoardOutputVO = new WarningBoardOutputVO();
                BeanUtils.copyProperties(temp,warningBoardOutputVO);
                warningBoardVOList.add(warningBoardOutputVO);
            }

            // Same executor merging as in selectPlanBoardList, applied to the copied view objects,
            // so each executor entry is copied from view fields rather than mapper rows.
            for (int i = 0; i < warningBoardVOList.size(); i++) {
                List<ExecuteUserOutputVO> executeUserList = new ArrayList<>();
                ExecuteUserOutputVO executeUserOutputVO = new ExecuteUserOutputVO();
                BeanUtils.copyProperties(warningBoardVOList.get(i),executeUserOutputVO);
                executeUserList.add(executeUserOutputVO);
                for (int j = 0; j < warningBoardVOList.size(); j++) {
                    if (i != j && warningBoardVOList.get(i).getWorksheetId().equals(warningBoardVOList.get(j).getWorksheetId()) &&
                            "14".equals(warningBoardVOList.get(j).getType()) && !"02".equals(warningBoardVOList.get(j).getInternalType())) {
                        ExecuteUserOutputVO executeUserVO = new ExecuteUserOutputVO();
                        BeanUtils.copyProperties(warningBoardVOList.get(j),executeUserVO);
                        executeUserList.add(executeUserVO);
                    }
                }
                if ("14".equals(warningBoardVOList.get(i).getType()) && !"02".equals(warningBoardVOList.get(i).getInternalType())) {
                    warningBoardVOList.get(i).setExecuteUserList(executeUserList);
                }
            }

            // Keeps the first row per worksheet id and sorts by that id, as in the plan list.
            ArrayList<WarningBoardOutputVO> newWarningBoardVOList = warningBoardVOList.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(WarningBoardOutputVO::getWorksheetId))), ArrayList::new)
            );

            result.setResult(newWarningBoardVOList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * @description 展示异常大盘上的工单
     * @return Result<List<AbnormityBoardOutputVO>>
     */
    @Override
    public Result<List<AbnormityBoardOutputVO>> getAbnormityBoardList(String projectId) {
        Result<List<AbnormityBoardOutputVO>> result = new Result<>();
        List<AbnormityBoardOutputVO> abnormityBoardVOList = new ArrayList<>();
        try {
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                LoginUser loginUser = this.getLoginUser();
                projectId = loginUser.getProjectId();
            }
            //1.拼装条件
            //本月第一天
            Date startTime = DateUtils.getFirstDayOfMonth(0);
            //本月的最后一天
            Date endTime = DateUtils.getLastDayOfMonth(0);
            log.debug("本月第一天startTime是："+startTime);
            log.debug("本月最后一天endTime是："+endTime);
            // The abnormity query gets only the month window and no status list.
            WorksheetAbnormityQueryPO queryPO = new WorksheetAbnormityQueryPO(startTime,endTime);
            // The mapper takes a list of projects; here it holds just the one resolved project id.
            List<String> projectList = new ArrayList<>();
            projectList.add(projectId);
            //2.查询数据库
            List<WorksheetAbnormityOutputPO> abnormityPOList = workBoardMapper.queryWorksheetAbnormityList(queryPO,projectList);
            //3.toVO
            for (WorksheetAbnormityOutputPO temp : abnormityPOList) {
                AbnormityBoardOutputVO abnormityBoardOutputVO = new AbnormityBoardOutputVO();
                BeanUtils.copyProperties(temp,abnormityBoardOutputVO);
                abnormityBoardVOList.add(abnormityBoardOutputVO);
            }

            // Same type 14 executor merging as the plan and warning lists.
            for (int i = 0; i < abnormityBoardVOList.size(); i++) {
                List<ExecuteUserOutputVO> executeUserList = new ArrayList<>();
                ExecuteUserOutputVO executeUserOutputVO = new ExecuteUserOutputVO();
                BeanUtils.copyProperties(abnormityBoardVOList.get(i),executeUserOutputVO);
                executeUserList.add(executeUserOutputVO);
                for (int j = 0; j < abnormityBoardVOList.size(); j++) {
                    if (i != j && abnormityBoardVOList.get(i).getWorksheetId().equals(abnormityBoardVOList.get(j).getWorksheetId()) &&
                            "14".equals(abnormityBoardVOList.get(j).getType()) && !"02".equals(abnormityBoardVOList.get(j).getInternalType())) {
                        ExecuteUserOutputVO executeUserVO = new ExecuteUserOutputVO();
                        BeanUtils.copyProperties(abnormityBoardVOList.get(j),executeUserVO);
                        executeUserList.add(executeUserVO);
                    }
                }
                if ("14".equals(abnormityBoardVOList.get(i).getType()) && !"02".equals(abnormityBoardVOList.get(i).getInternalType())) {
                    abnormityBoardVOList.get(i).setExecuteUserList(executeUserList);
                }
            }

            // One row per worksheet id survives, sorted ascending by id.
            ArrayList<AbnormityBoardOutputVO> newAbnormityBoardVOList = abnormityBoardVOList.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(AbnormityBoardOutputVO::getWorksheetId))), ArrayList::new)
            );

            result.setResult(newAbnormityBoardVOList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * @description 查询本月/今日总工单数量
     * @param type
     * @param projectId
     * @return int
     */
    public int getTotalWorksheet(String type, String projectId) {
        // Counts the worksheets planned for today (type "11") or this month (any other type):
        // every firing of each cron of the matching plan type inside the period, plus the one-off
        // worksheets the mapper counts for the same window. totalWorksheet is assigned only after
        // all crons are processed, so a caught ParseException leaves the whole result at 0.
        int totalWorksheet = 0;
        // 循环定时任务生成的工单数量
        int count = 0;
        try {
            Date startTime = null;
            Date endTime = null;
            if ("11".equals(type)) {
                //获取今日凌晨
                startTime = DateUtils.getFirstHoursOfDay(0);
                endTime = DateUtils.getLastHoursOfDay(0);
            } else {//本月
                // 获取本月第一天零点时间，就是起始时间
                startTime = DateUtils.getFirstDayOfMonth(0);
                //获取本月结束时间
                endTime = DateUtils.getLastDayOfMonth(0);
            }
            log.debug("=========本月第一天凌晨startTime:" + startTime);
            log.debug("=========本月最后一天结束时间endTime:" + endTime);
            // 转成查询数据库所需要的plan_type
            String planType = "0" + type.substring(1);
            log.debug("查询的计划类型是：{}", planType);
            List<WorksheetCronOutputPO> worksheetCronOutputPOList = workBoardMapper.queryWorksheetCronList(planType,projectId);
            List<String> cronList = new ArrayList<>();
            for (WorksheetCronOutputPO temp : worksheetCronOutputPOList) {
                // Plans whose cron string EmptyUtil judges empty are skipped instead of reaching
                // the parser.
                if (EmptyUtil.isNotEmptyString(temp.getPlanCron())) {
                    cronList.add(temp.getPlanCron());
                }
            }
            // 遍历表达式集合，算出本日/本月内该触发多少次，即生成多少循环类型的工单
            for (String cron : cronList) {
                // A malformed expression throws ParseException here and abandons the remaining
                // crons.
                CronExpression cronExpression = new CronExpression(cron);
                Timestamp timestamp = null;
                //获取截至的时间，本日/本月的下一个周期开始
                if ("11".equals(type)) {//本日
                    timestamp = DateUtils.getNextDate();
                } else {//本月
                    timestamp = DateUtils.getNextMonth();
                }
                log.debug("==============timestamp:" + timestamp);
                // 从起始前一秒找起，起始时刻本身的触发也计入
                for (Date beginTime = cronExpression.getNextValidTimeAfter(new Date(startTime.getTime() - 1000)); beginTime != null && beginTime.getTime() < timestamp.getTime(); beginTime = cronExpression.getNextValidTimeAfter(beginTime)) {
                    count++;
                }
            }
            //查询一次性工单的数量
            WorksheetCronQueryPO worksheetCronQueryPO = new WorksheetCronQueryPO(type, startTime, endTime);
            Integer onceWorksheetCount = workBoardMapper.queryOnceWorksheetCount(worksheetCronQueryPO,projectId);
            totalWorksheet = count + onceWorksheetCount;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return totalWorksheet;
    }

    /**
     * @description  查询本月/今日已生成的工单数量
     * @param type
     * @param projectId
     * @return int
     */
    public int getCurrentWorksheet(String type,String projectId) {
        // Counts worksheets in the window from the period start to the current moment, so firings
        // still to come later today or this month are not included. The two branches differ only
        // in their start time; any exception is printed and yields 0.
        int totalWorksheet = 0;
        try {
            int currentWorksheetCount = 0;
            //根据当前日期在统计当前工单数量
            WorksheetCronQueryPO worksheetCronQueryPO = null;
            if ("11".equals(type)) {
                //获取今日凌晨
                Date startTime = DateUtils.getFirstHoursOfDay(0);
                log.debug("=========startTime:" + startTime);
                Date endTime = DateUtils.getCurrentDate();
                log.debug("=========endTime:" + endTime);
                //今日当前生成的工单数量
                worksheetCronQueryPO = new WorksheetCronQueryPO(type, startTime, endTime);
            } else {//本月
                //获取本月第一天凌晨
                Date startTime = DateUtils.getFirstDayOfMonth(0);
                log.debug("=========startTime:" + startTime);
                //获取本日时间
                Date endTime = DateUtils.getCurrentDate();
                log.debug("=========endTime:" + endTime);
                //本月当前生成的工单数量
                worksheetCronQueryPO = new WorksheetCronQueryPO(type, startTime, endTime);
            }
            currentWorksheetCount = workBoardMapper.queryCurrentWorksheetCount(worksheetCronQueryPO,projectId);
            totalWorksheet = currentWorksheetCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalWorksheet;
    }

    /**
     * @description  查询本日/本月未完成的工单数量
     * @param type
     * @param projectId
     * @return int
     */
    public int getUnfinishedWorksheet(String type,String projectId) {
        // Uses the same window and mapper method as getCurrentWorksheet, plus the unfinished
        // status list, so it reports how many of the worksheets created so far are still open; any
        // failure yields 0.
        int totalWorksheet = 0;
        try {
            List<String> unfinishStatusList = initUnfinishStatus();
            //根据当前日期在统计当前工单数量
            WorksheetCronQueryPO worksheetCronQueryPO = null;
            if ("11".equals(type)) {
                //获取今日凌晨
                Date startTime = DateUtils.getFirstHoursOfDay(0);
                log.debug("=========startTime:" + startTime);
                Date endTime = DateUtils.getCurrentDate();
                log.debug("=========endTime:" + endTime);
                //今日当前生成的工单数量
                worksheetCronQueryPO = new WorksheetCronQueryPO(type, startTime, endTime, unfinishStatusList);
            } else {//本月
                //获取本月第一天凌晨
                Date startTime = DateUtils.getFirstDayOfMonth(0);
                log.debug("=========startTime:" + startTime);
                //获取本日时间
                Date endTime = DateUtils.getCurrentDate();
                log.debug("=========endTime:" + endTime);
                //本月当前生成的工单数量
                worksheetCronQueryPO = new WorksheetCronQueryPO(type, startTime, endTime, unfinishStatusList);
            }
            int unfinishedWorksheetCount = workBoardMapper.queryCurrentWorksheetCount(worksheetCronQueryPO,projectId);
            totalWorksheet = unfinishedWorksheetCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalWorksheet;
    }


    /**
     * @description 统计指定一周的工单完成的平均时间（分钟）
     * @param startTime
     * @param endTime
     * @param weekIndex
     * @return
     */
    public double getResponseTimeAvgOfWeek(Date startTime,Date endTime,int weekIndex,String projectId) {
        // Averages end time minus create time, in minutes, over the flow rows the mapper returns
        // for the window, rounded half-up to one decimal. An empty result returns 0 early, which
        // also keeps the division from running on zero rows; any exception yields 0.0.
        double avg = 0.0;
        try {
            double minutes = 0.0;
            WorksheetFlowQueryInputVO inputVO = new WorksheetFlowQueryInputVO(startTime,endTime);
            List<WorksheetFlowBoardPO> flowBoardPOList = worksheetFlowMapper.queryExecuteWorksheetFlowList(inputVO,projectId);
            //判断flowBoardPOList是否为空
            if (!EmptyUtil.isNotEmptyList(flowBoardPOList)) {
                return 0d;
            }
            for (WorksheetFlowBoardPO temp : flowBoardPOList) {
                // A flow whose end time precedes its create time contributes negative minutes to
                // the sum.
                long diff = temp.getEndTime().getTime() - temp.getCreateTime().getTime();//这样得到的差值是毫秒级别
                //计算出 回复时间间隔
                minutes += diff / 1000.0 / 60.0;
            }
            // Example: flows of 10, 10 and 11 minutes sum to 31, averaging 10.333..., which the
            // next step rounds to 10.3; flows of 30 and 45 minutes give 37.5 unchanged.
            avg = minutes * 1.0 / flowBoardPOList.size() * 1.0;
            //进行精度截取，截取出一位小数
            avg = new BigDecimal(avg).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            log.debug("第" + weekIndex + "周响应总分钟是："+minutes);
            log.debug("第" + weekIndex + "周响应时间平均值是："+avg);
        } catch (Exception e) {
            e.printStackTrace();
            avg = 0.0;
        }
        return avg;
    }
    /**
     * @description 初始化计划工单大盘的类型
     *  计划工单
     *  case "11":
     *  case "12":
     *  case "13":
     *  case "14":
     *  case "15":
     */
    public List<String> initPlanBoradWorksheetType() {
        // A new mutable list is built on each call, so a caller changing it affects no other
        // caller.
        List<String> list = new ArrayList<>();
        //11:日常巡视  12:设备巡检 13:能耗抄表 14:定期维保 15:公共事项
        list.add("11");
        list.add("12");
        list.add("13");
        list.add("14");
        list.add("15");
        return list;
    }

    /**
     * @description 初始化未完成工单的状态
     */
    public List<String> initUnfinishStatus() {
        // The eight status codes treated as unfinished by the plan list, the maintenance list and
        // counts, the warning list and the unfinished plan count; editing this list changes all of
        // them at once. A fresh list is returned on each call.
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("100");
        list.add("210");
        list.add("220");
        list.add("230");
        list.add("301");
        list.add("310");
        list.add("320");
        return list;
    }

    /**
     * @description 初始化异常管理的工单状态
     */
    public List<String> initAbnormityWorksheetStatus() {
        // Nine status codes; it shares 220 through 320 with the unfinished list and adds 410, 420,
        // 430 and 600.
        List<String> list = new ArrayList<>();
        list.add("220");
        list.add("230");
        list.add("301");
        list.add("310");
        list.add("320");
        list.add("410");
        list.add("420");
        list.add("430");
        list.add("600");
        return list;
    }

    /**
     * @description: 查询当前登录用户
     * @return:  com.syrorex.poms.common.system.vo.LoginUser
     */
    public LoginUser getLoginUser() {
        // Returns the Shiro principal cast to LoginUser, or null when there is no principal or
        // Shiro throws, for example when no SecurityManager is available to the current thread. A
        // principal of another type makes the cast throw, which is also caught and turned into
        // null.
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
