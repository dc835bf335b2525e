/*
 * Builds a monthly calendar spreadsheet of daily-operation worksheets for the logged-in user's
 * project, uploads it to OSS and records each export. exportXls checks the target record and
 * month, then saves a sys_resource row. It has buildCalendarWorkbook count worksheets per plan and
 * day, uploads the written workbook, and stores the returned URL on both the resource and the
 * export record. writeCountRow, setCell and createFillStyle format the sheet. getLoginUser
 * supplies the project ID that scopes the worksheet queries, listings and new records.
 */
package com.syrorex.poms.modules.manager.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.manager.entity.WorksheetPlanDailyExport;
import com.syrorex.poms.modules.manager.mapper.WorksheetPlanDailyExportMapper;
import com.syrorex.poms.modules.manager.service.IWorksheetPlanDailyExportService;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanDailyExportVO;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 日常运行计划工单导出（按月导出工单日历）
 */
@Service
public class WorksheetPlanDailyExportServiceImpl extends ServiceImpl<WorksheetPlanDailyExportMapper, WorksheetPlanDailyExport> implements IWorksheetPlanDailyExportService {

    private static final Logger log = LoggerFactory.getLogger(WorksheetPlanDailyExportServiceImpl.class);

    /**
     * 日常运行计划 / 日常运行工单
     */
    private static final String PLAN_TYPE_DAILY = "01";
    /**
     * PLAN_TYPE_DAILY is compared with Worksheet.type to find the template worksheets of daily
     * plans, while this value finds the worksheets generated for each day; both are matched
     * against the same column.
     */
    private static final String WORKSHEET_TYPE_DAILY = "11";

    /**
     * 已完成的工单状态：必检(320)及之后，同 WorksheetStatusEnum.Constant.FINISH_DONE_LIST
     */
    private static final List<String> FINISHED_STATUS = Arrays.asList("320", "410", "420", "430", "600");

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to the first entry.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    @Autowired
    private WorksheetMapper worksheetMapper;

    @Autowired
    private WorksheetPlanMapper worksheetPlanMapper;

    @Autowired
    private SysProjectMapper sysProjectMapper;

    @Resource
    private ISysResourceService resourceService;

    @Override
    public IPage<WorksheetPlanDailyExport> pageList(Page<WorksheetPlanDailyExport> page) {
        return baseMapper.queryPageList(page, getLoginUser().getProjectId());
    }

    /**
     * 新增的导出记录归属当前登录项目（列表按项目查询）
     */
    @Override
    public boolean save(WorksheetPlanDailyExport entity) {
        // A project ID set by the caller is kept; only a blank one is replaced.
        if (StringUtils.isBlank(entity.getProjectId())) {
            entity.setProjectId(getLoginUser().getProjectId());
        }
        if (entity.getCreateTime() == null) {
            entity.setCreateTime(new Date());
        }
        return super.save(entity);
    }

    /**
     * 按月导出日常运行工单日历：每个日常运行计划一行，每天一列，单元格为 已完成数/工单数。
     * 文件上传到OSS并记录为 sys_resource，导出记录写入 worksheet_plan_daily_export
     * （VO 带主键时更新本项目的该记录，否则新增一条）。
     */
    @Override
    public void exportXls(WorksheetPlanDailyExportVO vo) {
        String projectId = getLoginUser().getProjectId();
        // A given record ID must belong to the current project. Checking first means an unknown or
        // foreign ID fails before any resource row or file is created.
        if (StringUtils.isNotBlank(vo.getWorksheetPlanDailyExportId()) && this.lambdaQuery().eq(WorksheetPlanDailyExport::getProjectId, projectId)
                .eq(WorksheetPlanDailyExport::getWorksheetPlanDailyExportId, vo.getWorksheetPlanDailyExportId()).count() == 0) {
            throw new PomsException("导出记录不存在");
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        // Strict parsing rejects a month part of 13 instead of rolling it into the next year.
        monthFormat.setLenient(false);
        String exportMonth = StringUtils.isBlank(vo.getExportMonth()) ? monthFormat.format(new Date()) : vo.getExportMonth();
        Calendar monthStart = Calendar.getInstance();
        try {
            // The parsed value is the first day of the month at midnight in the server's default
            // time zone.
            monthStart.setTime(monthFormat.parse(exportMonth));
        } catch (ParseException e) {
            throw new PomsException("导出月份格式应为yyyy-MM");
        }
        Calendar monthEnd = (Calendar) monthStart.clone();
        // monthEnd is the first instant of the next month. The worksheet query uses >= monthStart
        // and < monthEnd, so exactly one month is covered, and adding to December moves into
        // January of the next year.
        monthEnd.add(Calendar.MONTH, 1);

        SysProject project = sysProjectMapper.selectById(projectId);
        // A missing project gives an empty name, so the file name then has two underscores in a
        // row.
        String projectName = project == null ? "" : project.getProjectName();
        String fileName = "日常运行工单日历_" + projectName + "_" + exportMonth + ".xlsx";
        // The same string serves as the OSS object path and the resource's local path, so it is
        // fixed by project name and month.
        String relativePath = "poms/worksheetPlanDaily/" + fileName;
        SysResource resource = new SysResource();
        resource.setShortName(fileName);
        resource.setLocalPath(relativePath);
        // referType 区分导出业务
        resource.setReferType("worksheetPlanDaily_export");
        // Saved before the upload so its resource ID is available to link the upload URL and the
        // export record.
        resourceService.save(resource);

        String ossFileUrl;
        // try-with-resources closes the workbook after writing. An IOException from writing or
        // closing is logged and rethrown as PomsException.
        try (Workbook workbook = buildCalendarWorkbook(projectId, projectName, exportMonth, monthStart, monthEnd)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            workbook.write(stream);
            ossFileUrl = OssBootUtil.upload(new ByteArrayInputStream(stream.toByteArray()), relativePath);
        } catch (IOException e) {
            log.error("日常运行工单日历导出异常", e);
            throw new PomsException("导出失败");
        }
        SysResource uploaded = new SysResource();
        uploaded.setResourceId(resource.getResourceId());
        uploaded.setUrl(ossFileUrl);
        resourceService.updateById(uploaded);

        WorksheetPlanDailyExport record = new WorksheetPlanDailyExport();
        record.setExportMonth(exportMonth);
        record.setResourceId(resource.getResourceId());
        record.setFileName(fileName);
        record.setFileUrl(ossFileUrl);
        // With an ID, the existing record, already checked to belong to this project, gets the new
        // month and file. Without one, the overridden save inserts a row and stamps its creation
        // time.
        if (StringUtils.isNotBlank(vo.getWorksheetPlanDailyExportId())) {
            record.setWorksheetPlanDailyExportId(vo.getWorksheetPlanDailyExportId());
            this.updateById(record);
        } else {
            record.setProjectId(projectId);
            this.save(record);
        }
    }

    /**
     * Counts this month's daily worksheets per plan and per day. It then lays them out as a sheet
     * with one row per plan, one column per day, a total column and a final total row.
     */
    private Workbook buildCalendarWorkbook(String projectId, String projectName, String exportMonth,
                                           Calendar monthStart, Calendar monthEnd) {
        // Days in the export month, 28 to 31; the count arrays and day columns are sized from it.
        int days = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 计划：本项目的日常运行计划（模板工单类型01），以及本月工单所属的计划
        Map<String, int[][]> planCells = new LinkedHashMap<>();
        // Template worksheets of type 01 name the project's daily plans even in months when those
        // plans produced no worksheets; only plan ID and title are read.
        List<Worksheet> templateList = worksheetMapper.selectList(new LambdaQueryWrapper<Worksheet>()
                .select(Worksheet::getWorksheetPlanId, Worksheet::getTitle)
                .eq(Worksheet::getProjectId, projectId)
                .eq(Worksheet::getType, PLAN_TYPE_DAILY)
                .eq(Worksheet::getDelFlag, CommonConstant.DEL_FLAG_0));
        List<Worksheet> worksheetList = worksheetMapper.selectList(new LambdaQueryWrapper<Worksheet>()
                .select(Worksheet::getWorksheetPlanId, Worksheet::getCreateTime, Worksheet::getFinishStatus)
                .eq(Worksheet::getProjectId, projectId)
                .eq(Worksheet::getType, WORKSHEET_TYPE_DAILY)
                .eq(Worksheet::getDelFlag, CommonConstant.DEL_FLAG_0)
                .ge(Worksheet::getCreateTime, monthStart.getTime())
                .lt(Worksheet::getCreateTime, monthEnd.getTime()));
        List<String> planIds = new ArrayList<>();
        // 计划无名称时(如老系统导入的计划)以模板工单标题显示
        Map<String, String> templateTitles = new HashMap<>();
        // Keeps each plan ID once in first-seen order; if a plan has several templates, the first
        // title is the one kept.
        for (Worksheet template : templateList) {
            if (StringUtils.isNotBlank(template.getWorksheetPlanId()) && !planIds.contains(template.getWorksheetPlanId())) {
                planIds.add(template.getWorksheetPlanId());
                templateTitles.put(template.getWorksheetPlanId(), template.getTitle());
            }
        }
        // Adds plans that appear only through this month's worksheets, for example a plan with no
        // live template worksheet.
        for (Worksheet worksheet : worksheetList) {
            if (StringUtils.isNotBlank(worksheet.getWorksheetPlanId()) && !planIds.contains(worksheet.getWorksheetPlanId())) {
                planIds.add(worksheet.getWorksheetPlanId());
            }
        }
        Map<String, String> planNames = new LinkedHashMap<>();
        // With no plan IDs nothing is looked up, and only the temporary-worksheet row and the
        // total row can appear.
        if (!planIds.isEmpty()) {
            // Sorted by plan name. Because planCells keeps insertion order, the sheet rows follow
            // that order.
            List<WorksheetPlan> planList = worksheetPlanMapper.selectList(new LambdaQueryWrapper<WorksheetPlan>()
                    .in(WorksheetPlan::getWorksheetPlanId, planIds)
                    .orderByAsc(WorksheetPlan::getPlanName));
            for (WorksheetPlan plan : planList) {
                boolean running = CommonConstant.DEL_FLAG_0.equals(plan.getDelFlag())
                        && CommonConstant.PLAN_DISABLED_N.equals(plan.getDisabled());
                // 已停用/删除的计划只在本月有工单时列出
                if (running || worksheetList.stream().anyMatch(w -> plan.getWorksheetPlanId().equals(w.getWorksheetPlanId()))) {
                    // Falls back to the template title when the plan name is blank. A plan found
                    // only through this month's worksheets has no template title, so its label is
                    // then null.
                    planNames.put(plan.getWorksheetPlanId(), StringUtils.isNotBlank(plan.getPlanName()) ? plan.getPlanName()
                            : templateTitles.get(plan.getWorksheetPlanId()));
                    planCells.put(plan.getWorksheetPlanId(), new int[days][2]);
                }
            }
        }
        // 不属于任何计划的日常运行工单单独一行
        String oncePlanKey = "";
        // 每天的 [已完成数, 工单数]
        int[][] dayTotal = new int[days][2];
        Calendar createTime = Calendar.getInstance();
        // Worksheets whose plan ID is blank, or whose plan did not become a row, are counted in
        // one shared temporary row. That row is added on first need and is therefore placed after
        // every plan row.
        for (Worksheet worksheet : worksheetList) {
            String planKey = planCells.containsKey(worksheet.getWorksheetPlanId()) ? worksheet.getWorksheetPlanId() : oncePlanKey;
            if (!planCells.containsKey(planKey)) {
                planNames.put(planKey, "临时工单");
                planCells.put(planKey, new int[days][2]);
            }
            createTime.setTime(worksheet.getCreateTime());
            // Zero-based day index: a worksheet created on the 1st goes to index 0, one on the
            // 31st to index 30.
            int day = createTime.get(Calendar.DAY_OF_MONTH) - 1;
            // Counts as finished only when its status is one of the FINISHED_STATUS codes.
            int finished = FINISHED_STATUS.contains(worksheet.getFinishStatus()) ? 1 : 0;
            planCells.get(planKey)[day][0] += finished;
            // Example: two finished and one unfinished worksheet of a plan on the 5th leave that
            // plan's index 4 at [2, 3].
            planCells.get(planKey)[day][1]++;
            // dayTotal adds every worksheet, temporary ones included, so the total row equals the
            // per-day sum of all rows above it.
            dayTotal[day][0] += finished;
            dayTotal[day][1]++;
        }

        Workbook workbook = new XSSFWorkbook();
        CellStyle headStyle = workbook.createCellStyle();
        headStyle.setFillForegroundColor(IndexedColors.ROYAL_BLUE.getIndex());
        headStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        headStyle.setAlignment(HorizontalAlignment.CENTER);
        Font headFont = workbook.createFont();
        headFont.setColor(IndexedColors.WHITE.getIndex());
        headStyle.setFont(headFont);
        CellStyle finishedStyle = createFillStyle(workbook, IndexedColors.LIGHT_GREEN);
        CellStyle unfinishedStyle = createFillStyle(workbook, IndexedColors.ROSE);
        CellStyle centerStyle = workbook.createCellStyle();
        centerStyle.setAlignment(HorizontalAlignment.CENTER);

        Sheet sheet = workbook.createSheet(exportMonth);
        // POI widths are in 1/256 of a character, so the label column is 30 characters wide and
        // the others 7.
        sheet.setColumnWidth(0, 30 * 256);
        for (int i = 1; i <= days + 1; i++) {
            sheet.setColumnWidth(i, 7 * 256);
        }
        // 标题
        Row titleRow = sheet.createRow(0);
        titleRow.createCell(0).setCellValue(projectName + " " + exportMonth + " 日常运行工单日历（已完成数/工单数）");
        // The title spans every used column, from the label column through the total column.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, days + 1));
        // 日期、星期
        Row dayRow = sheet.createRow(1);
        Row weekRow = sheet.createRow(2);
        setCell(dayRow, 0, "计划名称", headStyle);
        setCell(weekRow, 0, "星期", headStyle);
        // A clone is stepped one day at a time so monthStart itself is not changed.
        Calendar date = (Calendar) monthStart.clone();
        for (int i = 0; i < days; i++) {
            setCell(dayRow, i + 1, String.valueOf(i + 1), headStyle);
            setCell(weekRow, i + 1, WEEK_DAYS[date.get(Calendar.DAY_OF_WEEK) - 1], headStyle);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        setCell(dayRow, days + 1, "合计", headStyle);
        // An empty styled cell keeps the header fill under the total heading.
        setCell(weekRow, days + 1, "", headStyle);
        // 每个计划一行，最后一行为每天合计
        int rowNum = 3;
        for (Map.Entry<String, int[][]> entry : planCells.entrySet()) {
            writeCountRow(sheet.createRow(rowNum++), planNames.get(entry.getKey()), entry.getValue(),
                    finishedStyle, unfinishedStyle, centerStyle);
        }
        writeCountRow(sheet.createRow(rowNum), "合计", dayTotal, finishedStyle, unfinishedStyle, centerStyle);
        return workbook;
    }

    /**
     * Writes the label, a finished/total cell for each day with worksheets, and a sum in the last
     * column. For example, days at [2, 3] and [1, 1] show 2/3 in rose and 1/1 in green, and they
     * sum to 3/4. Empty days get no cell, but the sum is always written, so a plan without
     * worksheets shows 0/0.
     */
    private void writeCountRow(Row row, String name, int[][] counts, CellStyle finishedStyle,
                               CellStyle unfinishedStyle, CellStyle centerStyle) {
        row.createCell(0).setCellValue(name);
        int finishedTotal = 0;
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            finishedTotal += counts[i][0];
            total += counts[i][1];
            if (counts[i][1] > 0) {
                setCell(row, i + 1, counts[i][0] + "/" + counts[i][1],
                        counts[i][0] < counts[i][1] ? unfinishedStyle : finishedStyle);
            }
        }
        setCell(row, counts.length + 1, finishedTotal + "/" + total, centerStyle);
    }

    /**
     * Solid, centred fill used for the green finished and rose unfinished day cells.
     */
    private CellStyle createFillStyle(Workbook workbook, IndexedColors color) {
        CellStyle style = workbook.createCellStyle();
        style.setFillForegroundColor(color.getIndex());
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setAlignment(HorizontalAlignment.CENTER);
        return style;
    }

    private void setCell(Row row, int column, String value, CellStyle style) {
        Cell cell = row.createCell(column);
        cell.setCellValue(value);
        cell.setCellStyle(style);
    }

    /**
     * 获取登录用户
     */
    public LoginUser getLoginUser() {
        // Returns null when no principal is present and when Shiro throws, for example with no
        // security manager available.
        LoginUser sysUser = null;
        try {
            sysUser = (SecurityUtils.getSubject().getPrincipal() != null) ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
