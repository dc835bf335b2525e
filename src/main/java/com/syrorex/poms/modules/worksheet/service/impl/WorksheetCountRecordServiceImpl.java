/*
 * Records a running daily summary of worksheet activity for each project. The per-project task
 * reads the index service's counts and delay averages for the window DateUtils gives at offset 0,
 * and adds them to the project's single stored total row. It then recomputes the per-day averages
 * from those totals and inserts or updates the row. The all-projects task runs that step once for
 * every project whose delete flag is 0.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.index.service.impl.IndexServiceImpl;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.workboard.service.impl.WorkBoardServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetCountRecord;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetCountRecordMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetCountRecordService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 统计记录 服务实现类
 * </p>
 *
 */
@Service("WorksheetCountRecordServiceImpl")
public class WorksheetCountRecordServiceImpl extends ServiceImpl<WorksheetCountRecordMapper, WorksheetCountRecord> implements IWorksheetCountRecordService {
    private static final Logger log = LoggerFactory.getLogger(WorksheetCountRecordServiceImpl.class);

    @Autowired
    private WorksheetCountRecordMapper worksheetCountRecordMapper;
    @Autowired
    private SysProjectMapper sysProjectMapper;
    @Resource(name = "WorkBoardServiceImpl")
    private WorkBoardServiceImpl workBoardService;
    @Resource(name = "IndexServiceImpl")
    private IndexServiceImpl indexService;

    @Override
    public Result WorksheetCountRecordTask(String projectId) {
        Result result = new Result();
        // Offset 0 is passed to both DateUtils calls, and the same start and end pair feeds all
        // four index queries and both log lines.
        Date startTime = DateUtils.getFirstHoursOfDay(0);
        Date endTime = DateUtils.getLastHoursOfDay(0);
        log.info("开始记录{}到{}一天时间的工单分布情况", startTime, endTime);
        try {
            // The response-delay query takes a list of project ids while the other three take one
            // id, so the single id is wrapped here.
            List<String> projectList = new ArrayList<>();
            projectList.add(projectId);
            // This is the existing running-total row for the project, or null on the first run,
            // which decides between insert and update below.
            WorksheetCountRecord beforeRecord = getdaysOfProjectId(projectId);
            int worksheetCount = indexService.getIndexWorksheetTotalCount(startTime, endTime, projectId);
            int receivingWorksheetCount = indexService.getIndexReceivingWorksheetTotalCount(startTime, endTime, projectId);
            double responseWorksheetAvg = indexService.getIndexResponseDelay(startTime, endTime, projectList);
            double executeWorksheetAvg = indexService.getIndexExecuteDelay(startTime, endTime, projectId);
            // 累加
            WorksheetCountRecord worksheetRecord = new WorksheetCountRecord();
            // On each run the day's figures are added to the stored totals and the day counter
            // rises by one, e.g. stored count 30 over 3 days plus 6 today gives 36 over 4 days.
            worksheetRecord.setWorksheetCount(beforeRecord == null ? worksheetCount : beforeRecord.getWorksheetCount() + worksheetCount);
            worksheetRecord.setReceivingWorksheetCount(beforeRecord == null ? receivingWorksheetCount : beforeRecord.getReceivingWorksheetCount() + receivingWorksheetCount);
            worksheetRecord.setResponseWorksheetAvg(beforeRecord == null ? responseWorksheetAvg : beforeRecord.getResponseWorksheetAvg() + responseWorksheetAvg);
            worksheetRecord.setExecuteWorksheetAvg(beforeRecord == null ? executeWorksheetAvg : beforeRecord.getExecuteWorksheetAvg() + executeWorksheetAvg);
            worksheetRecord.setDays(beforeRecord == null ? 1 : beforeRecord.getDays() + 1);
            worksheetRecord.setProjectId(projectId);
            worksheetRecord.setDelFlag(0);

            // 记录平均
            worksheetRecord.setWorksheetBeforeCount((int) Math.ceil(worksheetRecord.getWorksheetCount() / (worksheetRecord.getDays() * 1.0)));
            // Counts are averaged per day and rounded up, e.g. 36 over 4 days gives 9 but 37 over
            // 4 days gives 10.
            worksheetRecord.setReceivingWorksheetBeforeCount((int) Math.ceil(worksheetRecord.getReceivingWorksheetCount() / (worksheetRecord.getDays() * 1.0)));
            // Delay figures are stored as the sum of daily averages, so this division gives the
            // mean of the daily averages as a plain double with no rounding.
            worksheetRecord.setResponseWorksheetBeforeAvg(worksheetRecord.getResponseWorksheetAvg() / worksheetRecord.getDays());
            worksheetRecord.setExecuteWorksheetBeforeAvg(worksheetRecord.getExecuteWorksheetAvg() / worksheetRecord.getDays());
            // The update matches on projectId alone, so every row with that project id is
            // overwritten with the new totals.
            if (null == beforeRecord) {
                worksheetCountRecordMapper.insert(worksheetRecord);
            } else {
                worksheetCountRecordMapper.update(worksheetRecord, new LambdaQueryWrapper<WorksheetCountRecord>()
                        .eq(WorksheetCountRecord::getProjectId, projectId));
            }

            log.info("工单分布情况记录成功,结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } catch (Exception e) {
            log.error("记录{}到{}时间的工单分布情况异常，请重新操作", startTime, endTime);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void WorksheetCountRecordOfAllProjectTask() {
        // Only projects with delete flag 0 are visited, one after another. A failing project does
        // not stop the loop because the per-project task catches its own exceptions.
        List<SysProject> projectList = sysProjectMapper.selectList(new LambdaQueryWrapper<SysProject>()
                .eq(SysProject::getDelFlag, CommonConstant.DEL_FLAG_0));
        for (SysProject sysProject : projectList) {
            WorksheetCountRecordTask(sysProject.getProjectId());
        }
    }

    /**
     * Returns the first row stored for the project, or null when there is none.
     */
    public WorksheetCountRecord getdaysOfProjectId(String projectId) {
        List<WorksheetCountRecord> recordList = worksheetCountRecordMapper.selectList(new LambdaQueryWrapper<WorksheetCountRecord>()
                .eq(WorksheetCountRecord::getProjectId, projectId));
        if (EmptyUtil.isNotEmptyList(recordList)) {
            return recordList.get(0);
        }
        return null;
    }
}
