/*
 * Builds the home-page work-order dashboard: today's per-project statistics with average response
 * and execution delays, a total across projects, and a comparison against stored per-project
 * "before" figures kept in count records. getWorksheetAllProjectId calls
 * getWorksheetStatisticsByProjectId for today's figures, then getWorksheetBeforeAvgAllProject,
 * which sums getWorksheetBeforeAvgByProject over each project id. The two delay helpers average
 * flow durations in minutes, and the statistics method divides that by 60, giving hours.
 * recoverWorksheetBeforeAvg recomputes the stored before figures from running totals and a day
 * count, and updateWorksheetBeforeAvgByProject overwrites them from input. The public methods
 * report failure through the Result flag, while the delay helpers rethrow.
 */
package com.syrorex.poms.modules.index.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.index.entity.WorksheetIndexQueryPO;
import com.syrorex.poms.modules.index.mapper.IndexMapper;
import com.syrorex.poms.modules.index.service.IndexService;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgUpdateInputVO;
import com.syrorex.poms.modules.index.vo.WorksheetOfTotalProjectOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetStatisticsOutputVO;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.workboard.mapper.WorkBoardMapper;
import com.syrorex.poms.modules.workboard.service.impl.WorkBoardServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetCountRecord;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlowBoardPO;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetCountRecordMapper;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryInputVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 首页工单模块功能接口实现类
 */
@Service("IndexServiceImpl")
public class IndexServiceImpl implements IndexService {

    private static final Logger log = LoggerFactory.getLogger(IndexServiceImpl.class);

    @Autowired
    private IndexMapper indexMapper;
    @Autowired
    private SysProjectMapper projectMapper;
    @Autowired
    private WorkBoardMapper workBoardMapper;
    @Autowired
    private WorksheetCountRecordMapper worksheetCountRecordMapper;
    /**
     * Injected by bean name, so it resolves to the bean registered as "WorkBoardServiceImpl"
     * rather than by type alone.
     */
    @Resource(name = "WorkBoardServiceImpl")
    private WorkBoardServiceImpl workBoardService;

    /**
     * The window runs from the first hour of today to now. One mapper query returns the
     * per-project rows. The delays are then computed once over all listed projects combined and
     * written onto the first row only, so the other rows keep whatever delay values the mapper
     * filled in.
     */
    @Override
    public Result<List<WorksheetStatisticsOutputVO>> getWorksheetStatisticsByProjectId(List<String> projectList) {
        Result<List<WorksheetStatisticsOutputVO>> result = new Result<>();
        try {
            //获取今日的时间段
            Date startTime = DateUtils.getFirstHoursOfDay(0);
            Date endTime = DateUtils.getCurrentDate();
            log.debug("今日凌晨：" + startTime);
            log.debug("当前时间：" + endTime);

            //查询所有项目的工单当日数量（已执行、已完成、已超时、预警）
            WorksheetIndexQueryPO queryPO = new WorksheetIndexQueryPO(startTime, endTime, projectList);
            // Each query is timed separately and logged at debug level, so the timing appears only
            // when debug logging is enabled.
            long st = System.currentTimeMillis();
            List<WorksheetStatisticsOutputVO> worksheetVOList = indexMapper.queryWorksheetByProjectId(queryPO);
            log.debug("sql1 耗时：{}毫秒", System.currentTimeMillis() - st);

            //设置响应延时和执行延时
            if (EmptyUtil.isNotEmptyList(worksheetVOList)) {
                WorksheetStatisticsOutputVO tempVO = new WorksheetStatisticsOutputVO();
                long st2 = System.currentTimeMillis();
                // The helper returns minutes, so dividing by 60 gives hours, rounded to one
                // decimal. For example, a 75-minute average gives 1.25, which HALF_UP rounds to
                // 1.3.
                double responseDelay = (double) getIndexResponseDelay(startTime, endTime, projectList) / 60.0;
                responseDelay = new BigDecimal(responseDelay).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                log.debug("sql2 耗时：{}毫秒", System.currentTimeMillis() - st2);

                long st3 = System.currentTimeMillis();
                // The execute-delay query takes one id or a comma-joined list, here all listed projects.
                double executeDelay = (double) getIndexExecuteDelay(startTime, endTime, String.join(",", projectList)) / 60.0;
                executeDelay = new BigDecimal(executeDelay).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                log.debug("sql3 耗时：{}毫秒", System.currentTimeMillis() - st3);
                //先放到第一个位置
                (worksheetVOList.get(0)).setIndexCurrentDayResponseDelay(responseDelay);
                (worksheetVOList.get(0)).setIndexCurrentDayExecuteDelay(executeDelay);
            }
            // Reached even for an empty list, so an empty result still reports success.
            result.setResult(worksheetVOList);
            result.setSuccess(true);
            result.setMessage("查询成功");
        } catch (Exception e) {
            // Any exception ends up here, including the RuntimeException rethrown by the delay
            // helpers. The result payload is then left unset.
            result.setSuccess(false);
            result.error500("查询异常，请重试");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Totals today's per-project rows and subtracts the summed before figures to give each
     * "compare before" value. Count figures are plain integer differences, and delay figures are
     * rounded to one decimal at the end.
     */
    @Override
    public Result<WorksheetOfTotalProjectOutputVO> getWorksheetAllProjectId(List<String> projectIdList) {
        Result<WorksheetOfTotalProjectOutputVO> result = new Result<>();
        WorksheetOfTotalProjectOutputVO worksheetVO = new WorksheetOfTotalProjectOutputVO();
        log.info("--------------查询所有工单的工单分布--------------");
        try {
            // Every accumulator starts at zero, so each total is just the sum of the rows
            // returned.
            int worksheetCount = 0;            //工单数
            int worksheetCountAvgCompareBefore = 0;   //较前天平均工单数
            int worksheetReceivingCount = 0;    //接收工单量
            int worksheetReceivingCountAvgCompareBefore = 0;   //较前天平均接收工单量
            // The long literal widens to 0.0 in these double fields.
            double worksheetResponseDelay = 0L;   //响应延时
            double worksheetResponseDelayAvgCompareBefore = 0L;   //较前天平均响应延时
            double worksheetExecuteDelay = 0L;    //执行延时
            double worksheetExecuteDelayAvgCompareBefore = 0L;    //较前天执行延时
            int worksheetExecutingCount = 0;    //执行工单量
            int worksheetCompleteCount = 0;     //完成工单量
            int worksheetTimeoutCount = 0;      //超时工单量
            int worksheetWarningCount = 0;      //预警工单量

            //获取单个项目汇总
            List<WorksheetStatisticsOutputVO> worksheetByProjectVOList = getWorksheetStatisticsByProjectId(projectIdList).getResult();
            // Delays are summed, not averaged, across rows. With one project whose row carries 1.5
            // hours, the total is 1.5; with a second row carrying 0.5, the total becomes 2.0.
            for (WorksheetStatisticsOutputVO worksheetByProjectVO : worksheetByProjectVOList) {
                //工单数量
                worksheetCount += worksheetByProjectVO.getIndexCurrentDayCount();
                //接收工单量
                worksheetReceivingCount += worksheetByProjectVO.getIndexCurrentDayReceivingCount();
                //响应延时
                worksheetResponseDelay += worksheetByProjectVO.getIndexCurrentDayResponseDelay();
                //执行延时
                worksheetExecuteDelay += worksheetByProjectVO.getIndexCurrentDayExecuteDelay();
                //执行工单量
                worksheetExecutingCount += worksheetByProjectVO.getIndexCurrentDayExecutingCount();
                //完成工单量
                worksheetCompleteCount += worksheetByProjectVO.getIndexCurrentDayCompleteCount();
                //超时工单量
                worksheetTimeoutCount += worksheetByProjectVO.getIndexCurrentDayTimeoutCount();
                //预警工单量
                worksheetWarningCount += worksheetByProjectVO.getIndexCurrentDayWarningCount();
            }

            //工单较前天平均数据
            WorksheetBeforeAvgOutputVO beforeAvgAllProjectVO = getWorksheetBeforeAvgAllProject(projectIdList).getResult();
            if (EmptyUtil.isNotEmptyObject(beforeAvgAllProjectVO)) {
                //响应平均延时
                double responseWorksheetBeforeAvg = (double) beforeAvgAllProjectVO.getResponseWorksheetBeforeAvg() / 60.0;
                //执行平均延时
                double executeWorksheetBeforeAvg = (double) beforeAvgAllProjectVO.getExecuteWorksheetBeforeAvg() / 60.0;

                // Today minus the stored figure gives the difference: 12 orders today against a
                // stored 10 gives +2, and 8 gives −2.
                worksheetCountAvgCompareBefore = worksheetCount - (beforeAvgAllProjectVO.getWorksheetCountAvg());
                worksheetReceivingCountAvgCompareBefore = worksheetReceivingCount - (beforeAvgAllProjectVO.getReceivingWorksheetCountAvg());
                // The stored delay is divided by 60 first so it is on the same scale as today's
                // delay. A stored 90 becomes 1.5, so a delay of 2.0 today gives 0.5.
                worksheetResponseDelayAvgCompareBefore = (double) (worksheetResponseDelay - responseWorksheetBeforeAvg) * 1.0;
                worksheetExecuteDelayAvgCompareBefore = (double) (worksheetExecuteDelay - executeWorksheetBeforeAvg) * 1.0;
            } else {
                // When the before-averages lookup fails, the catch below reports an error.
                throw new IllegalStateException("往日均值获取异常");
            }

            // Counts are copied as they are. Only the delay values are rounded, using BigDecimal
            // HALF_UP at scale 1.
            worksheetVO.setIndexCurrentDayCount(worksheetCount);
            worksheetVO.setIndexCurrentDayReceivingCount(worksheetReceivingCount);
            worksheetVO.setIndexCurrentDayResponseDelay(new BigDecimal(worksheetResponseDelay).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            worksheetVO.setIndexCurrentDayExecuteDelay(new BigDecimal(worksheetExecuteDelay).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            worksheetVO.setIndexCurrentDayExecutingCount(worksheetExecutingCount);
            worksheetVO.setIndexCurrentDayCompleteCount(worksheetCompleteCount);
            worksheetVO.setIndexCurrentDayTimeoutCount(worksheetTimeoutCount);
            worksheetVO.setIndexCurrentDayWarningCount(worksheetWarningCount);

            worksheetVO.setIndexCountAvgCompareBefore(worksheetCountAvgCompareBefore);
            worksheetVO.setIndexReceivingCountAvgCompareBefore(worksheetReceivingCountAvgCompareBefore);
            worksheetVO.setIndexResponseDelayAvgCompareBefore(new BigDecimal(worksheetResponseDelayAvgCompareBefore).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            worksheetVO.setIndexExecuteDelayAvgCompareBefore(new BigDecimal(worksheetExecuteDelayAvgCompareBefore).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());

            result.setResult(worksheetVO);
            result.setSuccess(true);
            result.setMessage("获取成功");
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("获取异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the before figures stored for a single project. When no record exists, every figure is
     * zero, and the project id and name are filled in only if the project row is found.
     */
    @Override
    public Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgByProject(String projectId) {
        Result<WorksheetBeforeAvgOutputVO> result = new Result<>();
        try {
            // Loads every count record whose project id matches, with no other condition.
            List<WorksheetCountRecord> recordList = worksheetCountRecordMapper.selectList(new LambdaQueryWrapper<WorksheetCountRecord>()
                    .eq(WorksheetCountRecord::getProjectId, projectId));

            WorksheetBeforeAvgOutputVO beforeAvgVO = new WorksheetBeforeAvgOutputVO();
            if (EmptyUtil.isNotEmptyList(recordList)) {
                // Each pass overwrites all four fields, so the record that comes last in the list
                // supplies the values.
                for (WorksheetCountRecord temp : recordList) {
                    //平均值
                    beforeAvgVO.setWorksheetCountAvg(temp.getWorksheetBeforeCount());
                    //接单量平均值
                    beforeAvgVO.setReceivingWorksheetCountAvg(temp.getReceivingWorksheetBeforeCount());
                    //响应平均延时
                    beforeAvgVO.setResponseWorksheetBeforeAvg(temp.getResponseWorksheetBeforeAvg());
                    //执行平均延时
                    beforeAvgVO.setExecuteWorksheetBeforeAvg(temp.getExecuteWorksheetBeforeAvg());
                }
            } else {
                //平均值
                beforeAvgVO.setWorksheetCountAvg(0);
                //接单量平均值
                beforeAvgVO.setReceivingWorksheetCountAvg(0);
                //响应平均延时
                beforeAvgVO.setResponseWorksheetBeforeAvg(0.d);
                //执行平均延时
                beforeAvgVO.setExecuteWorksheetBeforeAvg(0.d);
            }

            //项目信息
            SysProject sysProject = projectMapper.selectById(projectId);
            // When the project is not found, the id and name are left unset on the output object,
            // but the figures are still returned.
            if (EmptyUtil.isNotEmptyObject(sysProject)) {
                beforeAvgVO.setProjectId(projectId);
                beforeAvgVO.setProjectName(sysProject.getProjectName());
            }
            result.setResult(beforeAvgVO);
            result.setSuccess(true);
        } catch (Exception e) {
            // A failure sets only the success flag. No message or payload is set.
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds each project's before figures into a single combined object labeled with a fixed name.
     * Two projects with count figures of 4 and 6 give 10, and the delay values are added the same
     * way.
     */
    @Override
    public Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgAllProject(List<String> projectIds) {
        Result<WorksheetBeforeAvgOutputVO> result = new Result<>();
        try {
            //工单平均数
            int tempWorksheetCountAvg = 0;
            //工单接单量平均数
            int tempReceivingWorksheetCountAvg = 0;
            //响应平均延时
            double tempResponseWorksheetBeforeAvg = 0.d;
            //执行平均延时
            double tempExecuteWorksheetBeforeAvg = 0.d;

            // When the list is empty, the totals stay at their initial zeros, so the caller
            // receives an all-zero object that still reports success.
            if (EmptyUtil.isNotEmptyList(projectIds)) {
                for (String projectId : projectIds) {
                    Result<WorksheetBeforeAvgOutputVO> re = getWorksheetBeforeAvgByProject(projectId);
                    // Each per-project call builds a new Result in the shown code. A project that
                    // failed therefore still reaches the loop body with whatever payload its
                    // Result carries.
                    if (re != null) {
                        WorksheetBeforeAvgOutputVO avgOutputVO = re.getResult();
                        tempWorksheetCountAvg += avgOutputVO.getWorksheetCountAvg();
                        tempReceivingWorksheetCountAvg += avgOutputVO.getReceivingWorksheetCountAvg();
                        tempResponseWorksheetBeforeAvg += avgOutputVO.getResponseWorksheetBeforeAvg();
                        tempExecuteWorksheetBeforeAvg += avgOutputVO.getExecuteWorksheetBeforeAvg();
                    }
                }
            } else {
                //工单平均数
                tempWorksheetCountAvg = 0;
                //工单接单量平均数
                tempReceivingWorksheetCountAvg = 0;
                //响应平均延时
                tempResponseWorksheetBeforeAvg = 0.d;
                //执行平均延时
                tempExecuteWorksheetBeforeAvg = 0.d;
            }

            WorksheetBeforeAvgOutputVO beforeAvgVO = new WorksheetBeforeAvgOutputVO();
            beforeAvgVO.setWorksheetCountAvg(tempWorksheetCountAvg);
            beforeAvgVO.setReceivingWorksheetCountAvg(tempReceivingWorksheetCountAvg);
            beforeAvgVO.setResponseWorksheetBeforeAvg(tempResponseWorksheetBeforeAvg);
            beforeAvgVO.setExecuteWorksheetBeforeAvg(tempExecuteWorksheetBeforeAvg);
            beforeAvgVO.setProjectName("往日均值");
            result.setResult(beforeAvgVO);
            result.setSuccess(true);
        } catch (Exception e) {
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the input's matching properties onto a new record and applies it to every
     * count-record row with this project id.
     */
    @Override
    public Result updateWorksheetBeforeAvgByProject(WorksheetBeforeAvgUpdateInputVO updateInputVO, String projectId) {
        Result result = new Result();
        try {
            WorksheetCountRecord worksheetCountRecord = new WorksheetCountRecord();
            BeanUtils.copyProperties(updateInputVO,worksheetCountRecord);

            worksheetCountRecordMapper.update(worksheetCountRecord, new LambdaQueryWrapper<WorksheetCountRecord>()
                    .eq(WorksheetCountRecord::getProjectId, projectId));
            result.setSuccess(true);
            result.setMessage("修改成功");
        }catch(BeansException e){
            e.printStackTrace();
            result.setSuccess(false);
            result.setMessage("修改异常");
        }
        return result;
    }

    /**
     * Recomputes every project's stored before figures from its running totals and day count.
     * Projects without a count record are skipped.
     */
    @Override
    public Result recoverWorksheetBeforeAvg() {
        Result result = new Result();
        try {
            // The wrapper has no conditions, so every project row is loaded.
            List<SysProject> projectList = projectMapper.selectList(new LambdaQueryWrapper<SysProject>());

            if (EmptyUtil.isNotEmptyList(projectList)) {
                for (SysProject sysProject : projectList) {
                    List<WorksheetCountRecord> recordList = worksheetCountRecordMapper.selectList(new LambdaQueryWrapper<WorksheetCountRecord>()
                            .eq(WorksheetCountRecord::getProjectId,sysProject.getProjectId()));

                    if(EmptyUtil.isNotEmptyList(recordList)){

                        // Only the first record is used. The update below then writes its values
                        // to all rows for that project.
                        WorksheetCountRecord record =recordList.get(0);

                        // Counts are divided in double arithmetic and rounded up: 25 orders over 7
                        // days gives 3.57, stored as 4. A zero day count makes the quotient
                        // infinite (or NaN when the count is also zero), which the int cast turns
                        // into Integer.MAX_VALUE (or 0).
                        record.setWorksheetBeforeCount((int)Math.ceil(record.getWorksheetCount() / (record.getDays().intValue() * (1.0))));
                        record.setReceivingWorksheetBeforeCount((int)Math.ceil(record.getReceivingWorksheetCount() / (record.getDays().intValue() * (1.0))));
                        // The delay values are divided by the day count without rounding up: 700
                        // over 7 days gives 100.
                        record.setResponseWorksheetBeforeAvg(record.getResponseWorksheetAvg() / record.getDays().intValue());
                        record.setExecuteWorksheetBeforeAvg(record.getExecuteWorksheetAvg() / record.getDays().intValue());

                        // Matched by project id rather than by record key, so every record of that
                        // project receives these values.
                        worksheetCountRecordMapper.update(record,new LambdaQueryWrapper<WorksheetCountRecord>()
                                .eq(WorksheetCountRecord::getProjectId,record.getProjectId()));
                    }
                }
            }
            result.setMessage("复原成功");
            result.setSuccess(true);
        }catch(Exception e){
            e.printStackTrace();
            result.setMessage("复原异常");
            result.setSuccess(false);
        }
       return result;
    }

    /**
     * 获取当日响应延时
     */
    public double getIndexResponseDelay(Date startTime, Date endTime, List<String> projectList) {
        // Averages the time from create to end over the response flows of the listed projects
        // within the window, in minutes. For flows of 30 and 45 minutes, the result is 37.5.
        double avg = 0;
        double minutes = 0;
        try {
            WorksheetFlowQueryInputVO inputVO = new WorksheetFlowQueryInputVO(startTime, endTime);
            List<WorksheetFlowBoardPO> flowBoardPOList = indexMapper.queryResponseWorksheetFlowList(inputVO, projectList);
            if (EmptyUtil.isNotEmptyList(flowBoardPOList)) {
                for (WorksheetFlowBoardPO temp : flowBoardPOList) {
                    // A flow whose end time is before its create time adds a negative duration. A
                    // null time throws, and the method passes that failure to the caller.
                    long diff = (temp.getEndTime()).getTime() - (temp.getCreateTime()).getTime();
                    // Milliseconds become seconds, and the seconds become minutes, before they are
                    // added up.
                    double second = (double) diff / 1000.0;
                    minutes += second / 60.0;
                }
                // Dividing by the number of flows gives the mean, rounded to one decimal. The
                // caller divides by 60 and rounds again.
                avg = minutes * 1.0 / flowBoardPOList.size() * 1.0;
                avg = new BigDecimal(avg).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                // Without any flows the result is 0, which the caller cannot tell apart from an
                // average of zero minutes.
                avg = 0;
            }
        } catch (Exception e) {
            // Any failure is passed to the caller, so it is not mistaken for an empty result.
            e.printStackTrace();
            // The failure is wrapped, so the statistics method's catch turns it into an error
            // result.
            throw new RuntimeException(e);
        }
        return avg;
    }

    /**
     * 获取当日执行延时
     */
    public double getIndexExecuteDelay(Date startTime, Date endTime, String projectId) {
        // Works like the response helper, but runs the execute-flow query. Its project argument is
        // a single string, which the statistics method passes as a comma-joined list of ids.
        double avg = 0;
        double minutes = 0;
        try {
            WorksheetFlowQueryInputVO inputVO = new WorksheetFlowQueryInputVO(startTime, endTime);
            List<WorksheetFlowBoardPO> flowBoardPOList = indexMapper.queryExecuteWorksheetFlowList(inputVO, projectId);
            if (EmptyUtil.isNotEmptyList(flowBoardPOList)) {
                for (WorksheetFlowBoardPO temp : flowBoardPOList) {
                    long diff = (temp.getEndTime()).getTime() - (temp.getCreateTime()).getTime();
                    double second = (double) diff / 1000.0;
                    minutes += second / 60.0;
                }
                avg = minutes * 1.0 / flowBoardPOList.size() * 1.0;
                avg = new BigDecimal(avg).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                avg = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is rethrown wrapped, matching the response helper, so the caller sees it
            // as a failure.
            throw new RuntimeException(e);
        }
        return avg;
    }

    /**
     * 初始化待接收
     */
    public List<String> initReceiveWorksheetStatus() {
        // Each call returns a new mutable list, so a caller may change it without affecting later
        // calls. The receiving-count method uses it as its status filter.
        List<String> list = new ArrayList<>();
        list.add("100");
        list.add("210");
        return list;
    }

    /**
     * 初始化已执行
     */
    public List<String> initExexutingWorksheetStatus() {
        // A new list each call, holding the status codes this method groups together.
        List<String> list = new ArrayList<>();
        list.add("220");
        list.add("230");
        list.add("301");
        list.add("310");
        list.add("320");
        return list;
    }

    /**
     * 初始化已完成
     */
    public List<String> initCompleteWorksheetStatus() {
        // A new list each call, holding the status codes this method groups together.
        List<String> list = new ArrayList<>();
        list.add("410");
        list.add("420");
        list.add("430");
        list.add("600");
        return list;
    }

    /**
     * 初始化已超时
     */
    public List<String> initTimeOutWorksheetStatus() {
        // This list holds every code from the receive list followed by every code from the
        // executing list, in the same order.
        List<String> list = new ArrayList<>();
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
     * 初始化计划的类型
     */
    public List<Integer> initPlanWorksheetStyle() {
        // Combines two style constants into one new list on each call.
        List<Integer> list = new ArrayList<>();
        list.add(CommonConstant.WORKSHEET_STYLE_PLANING);
        list.add(CommonConstant.WORKSHEET_STYLE_IMMEDIATELY);
        return list;
    }

    /**
     * 当日产生的总工单量
     */
    public int getIndexWorksheetTotalCount(Date startTime, Date endTime, String projectId) {
        // Counts the work orders within the time window for the given project. The query object
        // carries only the two times, with no status filter.
        WorksheetIndexQueryPO queryPO = new WorksheetIndexQueryPO(startTime, endTime);
        int count = indexMapper.queryCurrentWorksheetTotalCount(queryPO, projectId);
        return count;
    }

    /**
     * 当日待接收的总工单量
     */
    public int getIndexReceivingWorksheetTotalCount(Date startTime, Date endTime, String projectId) {
        // Makes the same count, but passes the receive status codes into the query object as an
        // extra filter.
        List<String> receiveWorksheetStatus = initReceiveWorksheetStatus();
        WorksheetIndexQueryPO queryPO = new WorksheetIndexQueryPO(startTime, endTime, receiveWorksheetStatus);
        int count = indexMapper.queryCurrentWorksheetTotalCount(queryPO, projectId);
        return count;
    }

}
