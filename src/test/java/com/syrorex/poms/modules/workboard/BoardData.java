/*
 * Writes board fixtures straight through the mappers, without going through any controller.
 * project creates a fresh project. The other methods take that project id or a worksheet id, and
 * worksheet and executor return the id read back after their insert, so callers chain project,
 * then worksheet, then executor and flow. All times are derived from NOW, which is cut to the
 * second, so durations between stored times come out as whole minutes. plan writes a plan and then
 * a template worksheet linked to it. reading writes a worksheet library row and one detail holding
 * a value with optional bounds.
 */
package com.syrorex.poms.modules.workboard;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetFlowMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetLibraryDetailMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetLibraryMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetUserDetailMapper;

/**
 * Test rows for the boards and the index statistics, written straight through the mappers into a new project.
 */
@Component
public class BoardData {

    /** Now, to the second, so that durations between stored times are exact. */
    public static final long NOW = System.currentTimeMillis() / 1000 * 1000;

    @Autowired
    private SysProjectMapper projectMapper;
    @Autowired
    private WorksheetMapper worksheetMapper;
    @Autowired
    private WorksheetUserDetailMapper userDetailMapper;
    @Autowired
    private WorksheetFlowMapper flowMapper;
    @Autowired
    private WorksheetPlanMapper planMapper;
    @Autowired
    private WorksheetLibraryMapper libraryMapper;
    @Autowired
    private WorksheetLibraryDetailMapper libraryDetailMapper;

    /**
     * Negative minutes give a future time: minutesAgo(-60) is one hour after NOW.
     */
    public static Date minutesAgo(long minutes) {
        return new Date(NOW - minutes * 60_000);
    }

    public String project(String prefix) {
        SysProject project = new SysProject();
        // The prefix plus 8 random characters gives each test its own project, so rows from one
        // test never show on another test's board.
        project.setProjectId(prefix + UUID.randomUUID().toString().substring(0, 8));
        project.setProjectName("看板-" + project.getProjectId());
        project.setDelFlag(0);
        projectMapper.insert(project);
        return project.getProjectId();
    }

    /** A worksheet created at createTime (null: now) and due minutes from now (negative: overdue). */
    public String worksheet(String projectId, String type, int style, String status, Date createTime, long dueInMinutes) {
        Worksheet worksheet = new Worksheet();
        worksheet.setProjectId(projectId);
        // Titles read type-status, e.g. 11-100.
        worksheet.setTitle(type + "-" + status);
        worksheet.setType(type);
        worksheet.setInternalType("01");
        worksheet.setStyle(style);
        worksheet.setFinishStatus(status);
        worksheet.setIsPlan(0);
        worksheet.setWarning(0);
        worksheet.setDelFlag(0);
        worksheet.setCreateTime(createTime == null ? new Date(NOW) : createTime);
        // dueInMinutes of -60 becomes minutesAgo(60): due an hour before NOW, so overdue.
        worksheet.setRequireCompletionTime(minutesAgo(-dueInMinutes));
        worksheetMapper.insert(worksheet);
        return worksheet.getWorksheetId();
    }

    /**
     * The entity carries only the id and warning = 1, so the update is aimed at the warning flag.
     */
    public void warn(String worksheetId) {
        Worksheet worksheet = new Worksheet();
        worksheet.setWorksheetId(worksheetId);
        worksheet.setWarning(1);
        worksheetMapper.updateById(worksheet);
    }

    /** An executor of the worksheet; master null makes it the main executor. */
    public String executor(String worksheetId, String master, String name) {
        WorksheetUserDetail detail = new WorksheetUserDetail();
        detail.setWorksheetId(worksheetId);
        // "0" marks a main executor; an assistant stores the detail id of its main executor.
        detail.setMasterWorksheetUserDetailId(master == null ? "0" : master);
        // The user id is u- plus the name, so two executors with the same name share one user id.
        detail.setExecuteUserId("u-" + name);
        detail.setExecuteUserName(name);
        detail.setSkillName("技能");
        detail.setReassignmentStatus(0);
        detail.setDelFlag(0);
        userDetailMapper.insert(detail);
        return detail.getWorksheetUserDetailId();
    }

    /**
     * Writes one flow event of an executor at the given time. The board test pairs an f301 and an
     * f303 event to give a stretch of work.
     */
    public void flow(String worksheetId, String userDetailId, String flowType, Date time) {
        WorksheetFlow flow = new WorksheetFlow();
        flow.setWorksheetId(worksheetId);
        flow.setWorksheetUserDetailId(userDetailId);
        flow.setFlowType(flowType);
        flow.setDelFlag(0);
        flow.setCreateTime(time);
        flowMapper.insert(flow);
    }

    /** An enabled or disabled plan with its template worksheet of plan type 01..05. */
    public void plan(String projectId, String planType, String cron, boolean disabled) {
        WorksheetPlan plan = new WorksheetPlan();
        plan.setPlanName("计划" + planType);
        plan.setPlanCron(cron);
        plan.setDisabled(disabled ? 1 : 0);
        plan.setProjectId(projectId);
        plan.setDelFlag(0);
        planMapper.insert(plan);
        Worksheet template = new Worksheet();
        template.setProjectId(projectId);
        template.setType(planType);
        template.setIsPlan(1);
        // The template is linked by the plan id read back from the insert above, so the plan has
        // to be inserted first.
        template.setWorksheetPlanId(plan.getWorksheetPlanId());
        template.setDelFlag(0);
        worksheetMapper.insert(template);
    }

    /** A recorded reading of the worksheet's library item. */
    public void reading(String worksheetId, String value, Integer max, Integer min) {
        WorksheetLibrary library = new WorksheetLibrary();
        library.setWorksheetId(worksheetId);
        // The library id is built from the worksheet id, so all readings of one worksheet share it
        // while each gets its own worksheet library row.
        library.setLibraryId("lib-" + worksheetId);
        library.setDelFlag(0);
        libraryMapper.insert(library);
        WorksheetLibraryDetail detail = new WorksheetLibraryDetail();
        detail.setWorksheetLibraryId(library.getWorksheetLibraryId());
        detail.setUiValue(value);
        // Null bounds stay null, as for a choice reading that has no range.
        detail.setUiAttributeMax(max == null ? null : new BigDecimal(max));
        detail.setUiAttributeMin(min == null ? null : new BigDecimal(min));
        detail.setDelFlag(0);
        libraryDetailMapper.insert(detail);
    }
}
