/*
 * Copies one project's data from an older system's database into the current schema: worksheets,
 * plans, spaces, devices, meters, checklists, cost centers and experience libraries. Each @Async
 * import records its start time in a field of the Redis hash import_data:<projectId> while it runs
 * and deletes the field at the end. Before writing, each import clears what an earlier run wrote,
 * found by a createBy or importBy marker such as import_worksheet or by a derived id, so a rerun
 * replaces rather than duplicates. Old rows come from named JdbcUtil queries and become entities
 * whose ids are the project id followed by the old index, so repeated runs give the same ids and
 * cross references line up. importWorksheet builds lists for the batch insert service and needs
 * cachePlanLibraryInfoMap to fill the plan cache before its detail builders run. The other imports
 * save through the entity services in a transaction that is marked rollback-only when an exception
 * is caught.
 */
package com.syrorex.poms.modules.tools.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.JdbcUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.UUIDGenerator;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.entity.LibraryDetail;
import com.syrorex.poms.modules.library.service.ILibraryDetailService;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.project.entity.CheckList;
import com.syrorex.poms.modules.project.entity.CheckListExd;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.DeviceExd;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.entity.MeterExd;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.CostCenterMapper;
import com.syrorex.poms.modules.project.service.ICheckListExdService;
import com.syrorex.poms.modules.project.service.ICheckListService;
import com.syrorex.poms.modules.project.service.ICostCenterService;
import com.syrorex.poms.modules.project.service.IDeviceExdService;
import com.syrorex.poms.modules.project.service.IDeviceService;
import com.syrorex.poms.modules.project.service.IMeterExdService;
import com.syrorex.poms.modules.project.service.IMeterService;
import com.syrorex.poms.modules.project.service.ISpaceService;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.tools.service.ITransferBatchInsertService;
import com.syrorex.poms.modules.tools.service.ITransferDataService;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 数据导入
 */
@Service
public class TransferDataServiceImpl implements ITransferDataService {
    private static final Logger log = LoggerFactory.getLogger(TransferDataServiceImpl.class);

    /**
     * Saves the single worksheet built for each plan in importPlan. importWorksheet does not use
     * this service; it hands its worksheets to transferBatchInsertService.
     */
    @Resource
    private IWorksheetService worksheetService;
    /**
     * Saves the execution tasks of plan worksheets one at a time. The plan builders save a task
     * before its details so each detail can carry the task id.
     */
    @Resource
    private IWorksheetUserDetailService worksheetUserDetailService;
    /**
     * Saves plan worksheet details one row at a time inside the importPlan helpers.
     */
    @Resource
    private IWorksheetDetailService worksheetDetailService;
    @Resource
    private IWorksheetFlowService worksheetFlowService;
    @Resource
    private IWorksheetLibraryService worksheetLibraryService;
    @Resource
    private IWorksheetLibraryDetailService worksheetLibraryDetailService;

    /**
     * Runs the default cost center lookup: the newest active row of the project with isDefault
     * "1". importWorksheet uses it for worksheets with a blank cost center, and
     * saveWorksheetPlanContent uses it for plans with a blank cc_idx.
     */
    @Resource
    private CostCenterMapper costCenterMapper;

    /**
     * Saves the sub-meter rows that buildUserAndDetailMeter attaches to each plan metering detail.
     */
    @Resource
    private IWorksheetDetailMeterService worksheetDetailMeterService;
    /**
     * Source of the active-skill dictionary (skill id to name) built at the start of
     * importWorksheet and importPlan.
     */
    @Resource
    private ISysSkillService skillService;
    /**
     * Source of the active-user dictionary (user id to real name). The builders use it to turn
     * stored user ids into operator, executor and reporter names.
     */
    @Resource
    private ISysUserService sysUserService;
    /**
     * Saves the WorksheetPlan row that savePlanData builds for each source plan.
     */
    @Resource
    private IWorksheetPlanService worksheetPlanService;
    /**
     * Holds every delete that clears an earlier import before rows are written again. Each delete
     * is keyed by the project id and a creator marker, or by a derived worksheet, plan or project
     * id.
     */
    @Resource
    private WorksheetPlanMapper worksheetPlanMapper;
    /**
     * Saves the whole rebuilt space list in one saveBatch call at the end of importSpace.
     */
    @Resource
    private ISpaceService spaceService;
    /**
     * Saves all devices in one batch. The device extension rows are saved right after, in the same
     * transaction.
     */
    @Resource
    private IDeviceService deviceService;

    @Resource
    private ISysResourceService resourceService;

    @Resource
    private IDeviceExdService deviceExdService;

    /**
     * Saves all meters in one batch, followed by their extension rows.
     */
    @Resource
    private IMeterService meterService;
    /**
     * Saves the imported cost centers. Their ids are the ones that worksheets and plans reference.
     */
    @Resource
    private ICostCenterService costCenterService;
    @Resource
    private IMeterExdService meterExdService;
    /**
     * Saves all checklist rows in one batch, followed by their extension rows.
     */
    @Resource
    private ICheckListService checkListService;
    @Resource
    private ICheckListExdService checkListExdService;

    /**
     * Saves each library category's list in one batch. Each category saves its libraries before
     * its details.
     */
    @Resource
    private ILibraryService libraryService;
    @Resource
    private ILibraryDetailService libraryDetailService;

    /**
     * Holds two per-project hashes. import_data:<projectId> has one field per running import,
     * holding the start time. oldPlanVersion:<projectId> maps each plan fingerprint to its plan
     * extension JSON.
     */
    @Resource
    private RedisUtil redisUtil;

    /**
     * Receives the entity lists built by importWorksheet through its asyncInsert methods. This
     * class does not use any result from those calls.
     */
    @Resource
    private ITransferBatchInsertService transferBatchInsertService;

    @Override
    public void importAccount() {


    }

    // 拼接进SQL条件前转义字符串值
    private static String escapeSql(String value) {
        // Doubles each backslash and each single quote so the value can sit inside a single-quoted
        // literal in the whereSql fragments. For example, a\b'c becomes a\\b''c. Every caller
        // checks the value with isNotBlank first, so null never reaches the replace calls.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * @param workOrderNo 填工单编号(workOrderNo)代表只导入一个编号工单
     * @desc 导入工单数据
     */
    @Override
    @Async("commonServiceExecutor")
    public void importWorksheet(SysProject project, String workOrderNo) {

        // Start of the measured run. The final log divides the elapsed milliseconds by 1000 as
        // integers, so a 2999 ms import logs 0 seconds and 61500 ms logs 61.
        long start = System.currentTimeMillis();

        // Marks the worksheet import as running for this project. The field is removed on the
        // early return for an empty result and after the try block, including after a caught
        // exception.
        redisUtil.hset("import_data:" + project.getProjectId(), "worksheet", DateUtils.formatDateTime());

        try {
            // When no order number is given the map stays empty, so the named query runs without a
            // whereSql filter and returns every source worksheet.
            Map<String, String> workParams = new HashMap<String, String>();
            if (StringUtils.isNotBlank(workOrderNo)) {
                // Narrows the source query to one order number through the w_sn column of alias
                // t2. The value is escaped because it is spliced into the SQL text.
                workParams.put("whereSql", "`t2`.`w_sn`  = '" + escapeSql(workOrderNo) + "'");
            }
            // Each row carries worksheet columns such as w_idx and execution-task columns such as
            // wm_idx and wm_last_status. The loop turns every row into a task, and some rows into
            // a worksheet as well.
            List<JSONObject> worksheetJsonList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryWorksheetList", workParams);
            log.info("导入数量：{}", worksheetJsonList.size());

            // No source rows: the marker is cleared and the method returns before any delete runs.
            // With an empty source, the data imported earlier is left in place.
            if (worksheetJsonList.size() == 0) {
                redisUtil.hdel("import_data:" + project.getProjectId(), "worksheet");
                return;
            }

            //查询所有技能字典
            List<SysSkill> skillList = skillService.lambdaQuery().eq(SysSkill::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            // Active skills keyed by id. buildWorksheetUserDetail fills skillName from this
            // dictionary, and an unknown id gives null.
            JSONObject skillDict = new JSONObject();
            for (SysSkill skill : skillList) {
                skillDict.put(skill.getSkillId(), skill.getName());
            }

            //查询所有用户字典
            List<SysUser> userList = sysUserService.lambdaQuery().eq(SysUser::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            // Active users keyed by id, shared by every builder in this import. An id that belongs
            // to no active user gives a null name.
            JSONObject userDict = new JSONObject();
            for (SysUser user : userList) {
                userDict.put(user.getUserId(), user.getRealname());
            }

            //获取默认成本中心costId
            CostCenter defaultCostCenter = costCenterMapper.selectOne(new QueryWrapper<CostCenter>().lambda()
                    .eq(CostCenter::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .eq(CostCenter::getProjectId, project.getProjectId())
                    .eq(CostCenter::getIsDefault, "1").orderByDesc(CostCenter::getCreateTime).last("limit 1"));

            // Full import, with no order number: every row this import wrote earlier for the
            // project is deleted up front, table by table, so the rebuilt lists can be inserted
            // without clashing ids. A single-order import deletes per worksheet inside the loop
            // instead.
            if (StringUtils.isBlank(workOrderNo)) {
                worksheetPlanMapper.deleteImportAllWorksheet(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetUserDetail(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetDetail(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetDetailMeter(project.getProjectId(), "import_worksheet");
                // 资源先于流程删除：流程关联的资源经 worksheet_flow 查找
                worksheetPlanMapper.deleteImportAllWorksheetResource(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetFlow(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetLibraryDetail(project.getProjectId(), "import_worksheet");
                worksheetPlanMapper.deleteImportAllWorksheetLibrary(project.getProjectId(), "import_worksheet");
            }

            // Collector lists filled by the loop and the builders, then handed to
            // transferBatchInsertService. During the loop nothing is written except the per-order
            // deletes.
            List<Worksheet> worksheetList = new ArrayList<>();//工单
            List<WorksheetUserDetail> worksheetUserDetailList = new ArrayList<>();//执行任务
            List<WorksheetDetail> worksheetDetailList = new ArrayList<>();//执行内容
            List<WorksheetFlow> worksheetFlowList = new ArrayList<>();//附属流程
            List<WorksheetLibrary> worksheetLibraryList = new ArrayList<>();//附属经验库
            List<WorksheetLibraryDetail> worksheetLibDetailList = new ArrayList<>();//附属经验库详情

            List<WorksheetDetailMeter> worksheetDetailMeterList = new ArrayList<>();//执行内容的表记

            // Maps each built worksheet id to its flow map, which pairs repairCreate, repairArrive
            // and repairFinish with flow ids. Only worksheets that were actually built get an
            // entry. The resource step at the end uses it to attach flow-level copies of
            // resources.
            Map<String, Map<String, String>> flowReferMapMap = new HashMap<>();

            for (JSONObject worksheetJson : worksheetJsonList) {
                // New ids are the project id with the old index appended. Project P1 and w_idx 42
                // give P142. The deletes, the detail builders and the resource linking all depend
                // on this same rule.
                String worksheetId = project.getProjectId() + worksheetJson.getString("w_idx");

                if (StringUtils.isNotBlank(workOrderNo)) {
                    // Single-order mode: clears whatever an earlier run stored under this
                    // worksheet id. The tables are cleared in the same order as the bulk delete
                    // above, with resources before flows.
                    worksheetPlanMapper.deleteImportWorksheet(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetUserDetailByWorksheetId(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetDetailByWorksheetId(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetDetailMeterByWorksheetId(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetResource(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetFlowByWorksheetId(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetLibraryDetail(worksheetId);
                    worksheetPlanMapper.deleteImportWorksheetLibrary(worksheetId);
                }

                // Computed before the reassignment check because the execution task built next
                // needs the finish status even when the row produces no worksheet.
                Integer lastStatus = worksheetJson.getInteger("wm_last_status");
                String finishStatus = getFinishStatus(lastStatus);

                //执行任务(执行内容) 默认执行人执行工单
                WorksheetUserDetail worksheetUserDetail = buildWorksheetUserDetail(project, skillDict, userDict, worksheetUserDetailList, worksheetJson, worksheetId, finishStatus);

                // The task above is collected for every row. The worksheet, its repair detail and
                // its flows are built only when reassignmentStatus is 0.
                Integer reassignmentStatus = worksheetJson.getInteger("reassignmentStatus");
                if (reassignmentStatus == 0) {
                    //工单信息
                    Worksheet worksheet = JSON.parseObject(worksheetJson.toJSONString(), Worksheet.class);
                    worksheet.setWorksheetId(worksheetId);
                    worksheet.setFinishStatus(finishStatus);
                    worksheet.setProjectId(project.getProjectId());
                    // A worksheet with a blank cost center takes the project default that was
                    // looked up once before the loop, copying both its id and its name.
                    if (StringUtils.isBlank(worksheet.getCostId())) {
                        worksheet.setCostId(defaultCostCenter.getCostId());
                        worksheet.setCostName(defaultCostCenter.getName());
                    }
                    // The reporter name is the display name of the worksheet's creator, looked up
                    // in the user dictionary.
                    worksheet.setReportPerson(userDict.getString(worksheet.getCreateBy()));
                    worksheet.setImportBy("import_worksheet");
                    worksheet.setImportTime(new Date());

                    //维修工单
                    buildRepairWorksheet(project, worksheetDetailList, worksheetJson, worksheetUserDetail, worksheet);

                    // The worksheet is collected only after buildRepairWorksheet, which for type
                    // 16 sets the libraryId and jsaLibraryId that buildWorksheetFlow copies into
                    // the assignment flow. Calling the flow builder first would leave those fields
                    // empty on the flow.
                    worksheetList.add(worksheet);

                    //工单流程
                    Map<String, String> referTypeMap = buildWorksheetFlow(userDict, worksheetFlowList, worksheetJson, worksheetUserDetail, worksheet);
                    // Keyed by the new worksheet id. The resource loop looks up resources by their
                    // referId under this key.
                    flowReferMapMap.put(worksheetId, referTypeMap);
                }
            }
            // Worksheets, tasks and flows are handed over as soon as the loop ends. The detail,
            // library and meter lists follow once the plan cache exists.
            transferBatchInsertService.asyncInsertWorksheetList(worksheetList);
            transferBatchInsertService.asyncInsertWorksheetUserList(worksheetUserDetailList);
            transferBatchInsertService.asyncInsertWorksheetFlowlList(worksheetFlowList);

            // Must run before both detail builders. They read plan extensions from the
            // oldPlanVersion hash that this call fills, and they quietly skip every row whose
            // fingerprint is not in it.
            cachePlanLibraryInfoMap(project);

            //工单内容
            buildWorksheetDetailAndLibraryList(project, workOrderNo, worksheetDetailList, worksheetLibraryList, userDict);
            // This list already holds the repair details added in the loop. The builder above
            // appended the plan-based details to the same list, so one call inserts both kinds.
            transferBatchInsertService.asyncInsertWorksheetDetailList(worksheetDetailList);
            transferBatchInsertService.asyncInsertWorksheetLibraryList(worksheetLibraryList);

            // One pass over the operate rows fills both lists: library detail answers for types 11
            // and 12, and meter readings for type 15.
            buildWorksheetLibraryDetailList(project, workOrderNo, worksheetLibDetailList, worksheetDetailMeterList);
            transferBatchInsertService.asyncInsertWorksheetLibDetailList(worksheetLibDetailList);
            transferBatchInsertService.asyncInsertWorksheetDetailMeterList(worksheetDetailMeterList);

            //工单资源
            Map<String, String> resourceParams = new HashMap<>();
            // The resource query always receives the project id. whereSql stays empty for a full
            // import, or selects one order number through alias w.
            resourceParams.put("projectId", project.getProjectId());
            String whereSql = "";
            if (StringUtils.isNotBlank(workOrderNo)) {
                whereSql = "w.w_sn ='" + escapeSql(workOrderNo) + "' ";
            }
            resourceParams.put("whereSql", whereSql);
            List<JSONObject> resourceJsonList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryWorksheetResourceList", resourceParams);
            // A null result is treated as an empty list, so the count log and the parse below
            // still work.
            if (resourceJsonList == null) {
                resourceJsonList = new ArrayList<>();
            }
            log.info("资源数量：{}", resourceJsonList.size());

            //资源保存
            List<SysResource> resourceEntityList = JSON.parseArray(JSON.toJSONString(resourceJsonList), SysResource.class);

            // These entities keep the resourceId and referId returned by the query, which ties
            // each resource to its worksheet.
            transferBatchInsertService.asyncInsertResourceList(resourceEntityList);

            //维修资源关联
            List<SysResource> flowResourceEntityList = new ArrayList<>();
            // 流程关联用独立副本：原列表已交给异步插入(关联工单)，不能再改其中对象
            for (SysResource resource : JSON.parseArray(JSON.toJSONString(resourceJsonList), SysResource.class)) {
                // Each resource is handled in its own try, so a bad row is logged together with
                // the whole flow map and the loop continues with the next resource.
                try {
                    // A resource gets no flow copy when its referId is blank or is not a worksheet
                    // built in this run. A row with nonzero reassignmentStatus, for example, has
                    // no map entry.
                    if (StringUtils.isBlank(resource.getReferId())) {
                        continue;
                    }
                    Map<String, String> flowIdReferMap = flowReferMapMap.get(resource.getReferId());
                    if (flowIdReferMap == null) {
                        continue;
                    }
                    //重新设置resourceId
                    resource.setResourceId(UUIDGenerator.generate());
                    // referType chooses the flow. repairCreate, repairArrive and repairFinish
                    // point to the f101, f301 and f303 flows. Any other type, or a flow that was
                    // never built because its time was null, leaves the copy out.
                    String flowReferId = flowIdReferMap.get(resource.getReferType());
                    if (StringUtils.isBlank(flowReferId)) {
                        continue;
                    }
                    resource.setReferId(flowReferId);
                    flowResourceEntityList.add(resource);
                } catch (Exception e) {
                    log.error("resource error:" + JSON.toJSONString(flowReferMapMap), e);
                }
            }
            // Handed over as a second batch. A resource that matches a flow is therefore stored
            // twice: once under the worksheet and once under the flow.
            transferBatchInsertService.asyncInsertResourceList(flowResourceEntityList);
        } catch (Exception e) {
            // Any failure ends the import at this point. The method has no transaction, so it does
            // not withdraw the lists already handed to the batch insert service. The marker below
            // is still cleared.
            log.error("导入工单数据异常:", e);
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "worksheet");
        long end = System.currentTimeMillis();
        log.info("导入[{}]工单耗时: {}秒", project.getProjectName(), (end - start) / 1000);
    }

    /**
     * Turns the old system's filled-in form values (operate rows) into entities by matching each
     * row against its cached plan extension. Types 11 and 12 give WorksheetLibraryDetail answers,
     * and type 15 gives WorksheetDetailMeter readings. Each row is matched twice: f_idx picks the
     * plan item, then p_idx picks the library item or sub-meter inside it. A row adds nothing when
     * its fingerprint is not cached, its type is blank or another value, or no item matches.
     */
    private void buildWorksheetLibraryDetailList(SysProject project, String workOrderNo,
                                                 List<WorksheetLibraryDetail> worksheetLibDetailList, List<WorksheetDetailMeter> worksheetDetailMeterList) {
        //填报数据
        Map<String, String> operateParams = new HashMap<>();
        // Uses the same order-number filter as buildWorksheetDetailAndLibraryList, on the
        // a.orderNo column.
        String whereSql = "";
        if (StringUtils.isNotBlank(workOrderNo)) {
            whereSql = "a.orderNo='" + escapeSql(workOrderNo) + "'";
        }
        operateParams.put("whereSql", whereSql);
        List<JSONObject> worksheetDetailOperateJsonList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryWorksheetDetailOperateList", operateParams);
        for (JSONObject worksheetDetailOperateJson : worksheetDetailOperateJsonList) {
            WorksheetLibraryDetail worksheetLibraryDetail = JSON.parseObject(worksheetDetailOperateJson.toJSONString(), WorksheetLibraryDetail.class);

            //新的id
            worksheetLibraryDetail.setWorksheetLibraryDetailId(project.getProjectId() + worksheetLibraryDetail.getWorksheetLibraryDetailId());
            // Both ids get the project prefix like every other imported id. For example, P1 and 30
            // give P130, so the same source row gives the same id on every run.
            worksheetLibraryDetail.setWorksheetLibraryId(project.getProjectId() + worksheetLibraryDetail.getWorksheetLibraryId());
            worksheetLibraryDetail.setCreateBy("import_worksheet");
            worksheetLibraryDetail.setCreateTime(new Date());

            String planFingerprint = worksheetDetailOperateJson.getString("planFingerprint");
            String redisKey = "oldPlanVersion:" + project.getProjectId();
            // Reads the hash that cachePlanLibraryInfoMap filled. An absent fingerprint skips the
            // row with nothing logged.
            JSONObject planExtension = (JSONObject) redisUtil.hget(redisKey, planFingerprint);
            if (planExtension == null) {
                continue;
            }

            String type = worksheetDetailOperateJson.getString("type");
            if (StringUtils.isBlank(type)) {
                continue;
            }

            if (StringUtils.equals(type, "11")) {
                JSONArray details = planExtension.getJSONArray("TWorkPlanInspectionDetails");
                if (details == null || details.size() == 0) {
                    continue;
                }
                for (Object detailObj : details) {
                    JSONObject detailJSONObj = (JSONObject) detailObj;
                    // Only the plan inspection item whose WpidIdx equals the row's f_idx is
                    // considered. Other items in the plan are skipped.
                    if (!StringUtils.equals(detailJSONObj.getString("WpidIdx"), worksheetDetailOperateJson.getString("f_idx"))) {
                        continue;
                    }
                    JSONObject libraryJson = detailJSONObj.getJSONObject("Library");
                    if (libraryJson == null) {
                        continue;
                    }
                    //获取填报数据信息
                    JSONArray libDetailList = libraryJson.getJSONArray("ZLibraryInspectionDetails");
                    if (libDetailList == null || libDetailList.size() == 0) {
                        continue;
                    }
                    for (Object libDetailObj : libDetailList) {
                        JSONObject libDetail = (JSONObject) libDetailObj;
                        String lidIdx = libDetail.getString("LidIdx");
                        // Inside that item's library, the entry whose LidIdx equals p_idx supplies
                        // the question text and input settings for the answer.
                        if (!StringUtils.equals(worksheetDetailOperateJson.getString("p_idx"), lidIdx)) {
                            continue;
                        }
                        // Uses the lib01 prefix of inspection libraries, so project P1 and LidIdx
                        // 8 give P1lib018.
                        worksheetLibraryDetail.setDetailId(project.getProjectId() + "lib01" + lidIdx);
                        worksheetLibraryDetail.setContent(libDetail.getString("LidContent"));

                        // Old widget names become the new codes Radio 1, Number 2, TextBox 3 and
                        // Switch 4. Any other name leaves an empty code. The maintenance branch
                        // and the project library import use the same table.
                        String oldUiType = libDetail.getString("TUiType");
                        String newUiType = "";
                        if (StringUtils.equals("Radio", oldUiType)) {
                            newUiType = "1";
                        } else if (StringUtils.equals("Number", oldUiType)) {
                            newUiType = "2";
                        } else if (StringUtils.equals("TextBox", oldUiType)) {
                            newUiType = "3";
                        } else if (StringUtils.equals("Switch", oldUiType)) {
                            newUiType = "4";
                        }
                        worksheetLibraryDetail.setUiType(newUiType);
                        worksheetLibraryDetail.setUiAdditions(libDetail.getString("TUiAdditions"));
                        worksheetLibraryDetail.setUiAttributeOrder(libDetail.getInteger("TUiAttributeOrder"));
                        worksheetLibraryDetail.setUiAttributeUnit(libDetail.getString("TUiAttributeUnit"));
                        worksheetLibraryDetail.setUiAttributeMax(libDetail.getBigDecimal("TUiUiAttributeMax"));
                        worksheetLibraryDetail.setUiAttributeMin(libDetail.getBigDecimal("UiAttributeMin"));
                        worksheetLibraryDetail.setScene(libDetail.getInteger("LidScene"));

                        worksheetLibDetailList.add(worksheetLibraryDetail);
                    }
                }
            } else if (StringUtils.equals(type, "12")) {
                // The maintenance branch matches on the Wpmd and Lmd keys and uses the lib02
                // prefix. Unlike inspection it also copies a title from LmdName and sets no scene.
                JSONArray details = planExtension.getJSONArray("TWorkPlanMaintainDetails");
                if (details == null || details.size() == 0) {
                    continue;
                }
                for (Object detailObj : details) {
                    JSONObject detailJSONObj = (JSONObject) detailObj;
                    if (!StringUtils.equals(detailJSONObj.getString("WpmdIdx"), worksheetDetailOperateJson.getString("f_idx"))) {
                        continue;
                    }
                    JSONObject libraryJson = detailJSONObj.getJSONObject("Library");
                    if (libraryJson == null) {
                        continue;
                    }
                    //获取填报数据信息
                    JSONArray libDetailList = libraryJson.getJSONArray("ZLibraryMaintainDetails");
                    if (libDetailList == null || libDetailList.size() == 0) {
                        continue;
                    }
                    for (Object libDetailObj : libDetailList) {
                        JSONObject libDetail = (JSONObject) libDetailObj;
                        String lidIdx = libDetail.getString("LmdIdx");
                        if (!StringUtils.equals(worksheetDetailOperateJson.getString("p_idx"), lidIdx)) {
                            continue;
                        }
                        // Project P1 and LmdIdx 8 give P1lib028. This matches the lib02 prefix
                        // used for maintenance libraries elsewhere.
                        worksheetLibraryDetail.setDetailId(project.getProjectId() + "lib02" + lidIdx);
                        worksheetLibraryDetail.setTitle(libDetail.getString("LmdName"));
                        worksheetLibraryDetail.setContent(libDetail.getString("LmdContent"));

                        String oldUiType = libDetail.getString("TUiType");
                        String newUiType = "";
                        if (StringUtils.equals("Radio", oldUiType)) {
                            newUiType = "1";
                        } else if (StringUtils.equals("Number", oldUiType)) {
                            newUiType = "2";
                        } else if (StringUtils.equals("TextBox", oldUiType)) {
                            newUiType = "3";
                        } else if (StringUtils.equals("Switch", oldUiType)) {
                            newUiType = "4";
                        }
                        worksheetLibraryDetail.setUiType(newUiType);
                        worksheetLibraryDetail.setUiAdditions(libDetail.getString("TUiAdditions"));
                        worksheetLibraryDetail.setUiAttributeOrder(libDetail.getInteger("TUiAttributeOrder"));
                        worksheetLibraryDetail.setUiAttributeUnit(libDetail.getString("TUiAttributeUnit"));
                        worksheetLibraryDetail.setUiAttributeMax(libDetail.getBigDecimal("TUiUiAttributeMax"));
                        worksheetLibraryDetail.setUiAttributeMin(libDetail.getBigDecimal("UiAttributeMin"));

                        worksheetLibDetailList.add(worksheetLibraryDetail);
                    }
                }
            } else if (StringUtils.equals(type, "15")) {
                // Metering rows produce readings only. worksheetLibraryDetail serves here just as
                // the source of the prefixed ids and is never added to the answer list.
                JSONArray details = planExtension.getJSONArray("TWorkPlanMeterDetails");
                if (details == null || details.size() == 0) {
                    continue;
                }
                for (Object detailObj : details) {
                    JSONObject detailJSONObj = (JSONObject) detailObj;
                    if (!StringUtils.equals(detailJSONObj.getString("WpmdIdx"), worksheetDetailOperateJson.getString("f_idx"))) {
                        continue;
                    }

                    JSONArray meterDetailList = detailJSONObj.getJSONArray("TWorkPlanMeterDetailSupplies");
                    if (meterDetailList == null || meterDetailList.size() == 0) {
                        continue;
                    }
                    // An indexed loop because the position i of the supply inside the plan item
                    // becomes part of subNo.
                    for (int i = 0; i < meterDetailList.size(); i++) {
                        JSONObject libDetail = (JSONObject) meterDetailList.get(i);
                        String lidIdx = libDetail.getString("WpmdsIdx");
                        if (!StringUtils.equals(worksheetDetailOperateJson.getString("p_idx"), lidIdx)) {
                            continue;
                        }

                        // The reading starts from the operate row's columns, mapped by name. It
                        // then takes its own id and its detail id from the prefixed ids computed
                        // above.
                        WorksheetDetailMeter worksheetDetailMeter = JSON.parseObject(worksheetDetailOperateJson.toJSONString(), WorksheetDetailMeter.class);

                        worksheetDetailMeter.setWorksheetDetailMeterId(worksheetLibraryDetail.getWorksheetLibraryDetailId());
                        worksheetDetailMeter.setWorksheetDetailId(worksheetLibraryDetail.getWorksheetLibraryId());
                        // Same worksheet id rule as importWorksheet (project id plus w_idx), so
                        // the reading links to the worksheet built there.
                        worksheetDetailMeter.setWorksheetId(project.getProjectId() + worksheetDetailOperateJson.getString("w_idx"));

                        worksheetDetailMeter.setUnit(libDetail.getString("TUiAttributeUnit"));
                        worksheetDetailMeter.setCode(libDetail.getString("WpmdsCode"));

                        String worksheetPlanId = project.getProjectId() + worksheetDetailOperateJson.getString("wp_idx");
                        worksheetDetailMeter.setWorksheetPlanId(worksheetPlanId);
                        // Built the same way as subNo in buildUserAndDetailMeter, plan id plus
                        // _meter_ plus the index. Project P1, wp_idx 9 and i 0 give P19_meter_0.
                        worksheetDetailMeter.setSubNo(worksheetPlanId + "_meter_" + i);
                        // The measured amount comes from the operate row's uiValue. A value that
                        // cannot be read as a number would raise an error in fastjson.
                        worksheetDetailMeter.setMeterAmount(worksheetDetailOperateJson.getBigDecimal("uiValue"));
                        worksheetDetailMeter.setCreateBy("import_worksheet");
                        worksheetDetailMeter.setCreateTime(new Date());

                        worksheetDetailMeterList.add(worksheetDetailMeter);
                    }
                }
            }
        }
    }

    /**
     * 缓存计划方案信息
     */
    private void cachePlanLibraryInfoMap(SysProject project) {
        // If the hash already exists it is reused as it is and no source query runs. Plans edited
        // in the source after the first caching are not picked up while the key remains.
        String redisKey = "oldPlanVersion:" + project.getProjectId();
        if (redisUtil.hasKey(redisKey)) {
            return;
        }

        //查询老系统方案和版本的数据
        List<com.alibaba.fastjson.JSONObject> workPlanExtensionList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryWorkPlanExtensionList", null);

        // Plan fingerprint mapped to its parsed extension, written to Redis in one hmset call.
        // When two rows share a fingerprint, the later row's extension is the one kept.
        Map<String, Object> workPlanExtensionMap = new HashMap<>();
        for (com.alibaba.fastjson.JSONObject workPlanExension : workPlanExtensionList) {
            String fingerprintKey = workPlanExension.getString("wpe_plan_fingerprint");
            JSONObject planExtension = workPlanExension.getJSONObject("wpe_plan_extension");
            workPlanExtensionMap.put(fingerprintKey, planExtension);
        }
        redisUtil.hmset(redisKey, workPlanExtensionMap);
    }

    /**
     * Builds one WorksheetDetail per source detail row, for all orders or for one. Its worksheet
     * id and task id come from w_idx and wm_idx by the same rule importWorksheet uses, so each
     * detail links to entities built there. buildWorksheetDetailForPlanWorkSheet then adds the
     * plan-based fields and an optional WorksheetLibrary.
     */
    private void buildWorksheetDetailAndLibraryList(SysProject project, String workOrderNo,
                                                    List<WorksheetDetail> worksheetDetailList, List<WorksheetLibrary> worksheetLibraryList,
                                                    JSONObject userDict) {
        //计划对应的内容
        Map<String, String> detailParams = new HashMap<>();
        String whereSql = "";
        if (StringUtils.isNotBlank(workOrderNo)) {
            whereSql = "a.orderNo='" + escapeSql(workOrderNo) + "'";
        }
        detailParams.put("whereSql", whereSql);
        List<JSONObject> worksheetDetailJsonList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryWorksheetDetailList", detailParams);

        for (JSONObject worksheetDetailJson : worksheetDetailJsonList) {
            // Columns are mapped onto the entity by name. The ids read this way are then replaced
            // with project-prefixed ones.
            WorksheetDetail worksheetDetail = JSON.parseObject(worksheetDetailJson.toJSONString(), WorksheetDetail.class);

            //新的id
            String worksheetDetailId = project.getProjectId() + worksheetDetail.getWorksheetDetailId();
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);

            String worksheetId = project.getProjectId() + worksheetDetailJson.getString("w_idx");
            worksheetDetail.setWorksheetId(worksheetId);

            // The task id rule matches buildWorksheetUserDetail, so the detail hangs under the
            // task built for the same wm_idx.
            String worksheetUserDetailId = project.getProjectId() + worksheetDetailJson.getString("wm_idx");
            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);

            // The last operator's display name comes from the user dictionary. An inactive or
            // unknown user gives null.
            worksheetDetail.setLastOperatorName(userDict.getString(worksheetDetail.getLastOperatorId()));
            // Every imported detail gets finishPercent BigDecimal.ONE, whatever the state of its
            // worksheet.
            worksheetDetail.setFinishPercent(BigDecimal.ONE);
            worksheetDetail.setProjectId(project.getProjectId());

            worksheetDetail.setImportBy("import_worksheet");
            worksheetDetail.setImportTime(new Date());

            // Enrichment runs before the detail is collected. When the plan cache has no entry,
            // the detail is still added with only the fields set above.
            buildWorksheetDetailForPlanWorkSheet(project, worksheetLibraryList, worksheetDetailJson, worksheetDetail);

            worksheetDetailList.add(worksheetDetail);
        }
    }

    /**
     * Fills a detail's location, name, type and plan settings from the cached plan extension. The
     * branch is chosen by the row's type: 11 inspection, 12 maintenance, 15 metering. For 11 and
     * 12 it also records a WorksheetLibrary when the plan item names a library. The detail stays
     * unchanged when the fingerprint is not cached or the type is blank or another value.
     */
    private void buildWorksheetDetailForPlanWorkSheet(SysProject project, List<WorksheetLibrary> worksheetLibraryList, JSONObject worksheetDetailJson, WorksheetDetail worksheetDetail) {
        String planFingerprint = worksheetDetailJson.getString("planFingerprint");
        String redisKey = "oldPlanVersion:" + project.getProjectId();
        JSONObject planExtension = (com.alibaba.fastjson.JSONObject) redisUtil.hget(redisKey, planFingerprint);

        if (planExtension == null) {
            return;
        }

        String type = worksheetDetailJson.getString("type");
        if (StringUtils.isBlank(type)) {
            return;
        }

        if (StringUtils.equals(type, "11")) {
            //巡检
            JSONArray details = planExtension.getJSONArray("TWorkPlanInspectionDetails");
            if (details == null || details.size() == 0) {
                return;
            }
            for (Object detailObj : details) {
                com.alibaba.fastjson.JSONObject detailJSONObj = (com.alibaba.fastjson.JSONObject) detailObj;
                // The plan item is found by comparing WpidIdx with the row's f_idx. If several
                // items matched, each would overwrite the detail and add its own library row.
                if (!StringUtils.equals(detailJSONObj.getString("WpidIdx"), worksheetDetailJson.getString("f_idx"))) {
                    continue;
                }

                JSONObject deviceJson = detailJSONObj.getJSONObject("Device");
                JSONObject spaceJson = detailJSONObj.getJSONObject("Space");

                String locationId = null;
                String location = null;
                String detailName = null;
                String detailType = null;
                String code = null;
                String markNo = null;

                // A device takes precedence over a space. A device gives detailType 2 with its
                // index, code and custom identifier, and the location of the device's space, or an
                // empty string if it has none. Otherwise a space gives detailType 1 and no markNo.
                // With neither, all six fields are set to null.
                if (deviceJson != null && deviceJson.size() > 0) {
                    locationId = project.getProjectId() + deviceJson.getString("DIdx");
                    detailName = deviceJson.getString("DNameCn");
                    detailType = "2";
                    code = deviceJson.getString("DCode");
                    markNo = deviceJson.getString("DCustomIdentifier");

                    JSONObject deviceSpaceJson = deviceJson.getJSONObject("Space");
                    location = deviceSpaceJson == null ? "" : deviceSpaceJson.getString("SLocation");
                } else if (spaceJson != null && spaceJson.size() > 0) {
                    locationId = project.getProjectId() + spaceJson.getString("SIdx");
                    detailName = spaceJson.getString("SNameCn");
                    detailType = "1";
                    code = spaceJson.getString("SCode");
                    location = spaceJson.getString("SLocation");
                }

                worksheetDetail.setLocationId(locationId);
                worksheetDetail.setLocation(location);
                worksheetDetail.setDetailName(detailName);
                worksheetDetail.setDetailType(detailType);
                worksheetDetail.setCode(code);
                worksheetDetail.setMarkNo(markNo);
                worksheetDetail.setIsScan(detailJSONObj.getInteger("WpidLock"));
                worksheetDetail.setIsPhotograph(detailJSONObj.getInteger("WpidPhoto"));
                worksheetDetail.setSortNo(detailJSONObj.getInteger("WpidOrder"));

                JSONObject libraryObj = detailJSONObj.getJSONObject("Library");
                if (libraryObj != null && libraryObj.size() > 0) {
                    // Uses the projectId + libNN + old index pattern with the lib01 inspection
                    // prefix. P1 and LiIdx 5 give P1lib015.
                    String libraryId = project.getProjectId() + "lib01" + libraryObj.getString("LiIdx");
                    worksheetDetail.setLibraryId(libraryId);

                    String libraryName = libraryObj.getString("LiName");
                    worksheetDetail.setLibraryName(libraryName);

                    WorksheetLibrary worksheetLibrary = new WorksheetLibrary();
                    // The WorksheetLibrary reuses the detail's id as its own, so each detail has
                    // at most one library row. libraryCategory is 1 here and 2 in the maintenance
                    // branch.
                    String worksheetLibraryId = worksheetDetail.getWorksheetDetailId();
                    worksheetLibrary.setWorksheetLibraryId(worksheetLibraryId);
                    worksheetLibrary.setWorksheetId(worksheetDetail.getWorksheetId());
                    worksheetLibrary.setLibraryId(libraryId);
                    worksheetLibrary.setTitle(libraryName);
                    worksheetLibrary.setWorksheetDetailId(worksheetDetail.getWorksheetDetailId());
                    worksheetLibrary.setLibraryCategory(1);
                    worksheetLibrary.setProjectId(project.getProjectId());
                    worksheetLibrary.setCreateBy("import_worksheet");
                    worksheetLibrary.setCreateTime(new Date());

                    worksheetLibraryList.add(worksheetLibrary);
                }
            }
        } else if (StringUtils.equals(type, "12")) {
            //保养
            JSONArray details = planExtension.getJSONArray("TWorkPlanMaintainDetails");
            if (details == null || details.size() == 0) {
                return;
            }
            for (Object detailObj : details) {
                com.alibaba.fastjson.JSONObject detailJSONObj = (com.alibaba.fastjson.JSONObject) detailObj;
                if (!StringUtils.equals(detailJSONObj.getString("WpmdIdx"), worksheetDetailJson.getString("f_idx"))) {
                    continue;
                }

                JSONObject deviceJson = detailJSONObj.getJSONObject("Device");
                JSONObject spaceJson = detailJSONObj.getJSONObject("Space");

                String locationId = null;
                String location = null;
                String detailName = null;
                String detailType = null;
                String code = null;
                String markNo = null;

                if (deviceJson != null && deviceJson.size() > 0) {
                    locationId = project.getProjectId() + deviceJson.getString("DIdx");
                    detailName = deviceJson.getString("DNameCn");
                    detailType = "2";
                    code = deviceJson.getString("DCode");
                    markNo = deviceJson.getString("DCustomIdentifier");

                    JSONObject deviceSpaceJson = deviceJson.getJSONObject("Space");
                    location = deviceSpaceJson == null ? "" : deviceSpaceJson.getString("SLocation");
                } else if (spaceJson != null && spaceJson.size() > 0) {
                    locationId = project.getProjectId() + spaceJson.getString("SIdx");
                    detailName = spaceJson.getString("SNameCn");
                    detailType = "1";
                    code = spaceJson.getString("SCode");
                    location = spaceJson.getString("SLocation");
                }

                worksheetDetail.setLocationId(locationId);
                worksheetDetail.setLocation(location);
                worksheetDetail.setDetailName(detailName);
                worksheetDetail.setDetailType(detailType);
                worksheetDetail.setCode(code);
                worksheetDetail.setMarkNo(markNo);
                worksheetDetail.setIsScan(detailJSONObj.getInteger("WpmdLock"));
                worksheetDetail.setIsPhotograph(detailJSONObj.getInteger("WpmdPhoto"));
                worksheetDetail.setSortNo(detailJSONObj.getInteger("WpmdOrder"));

                JSONObject libraryObj = detailJSONObj.getJSONObject("Library");
                if (libraryObj != null && libraryObj.size() > 0) {
                    // The maintenance branch uses the lib02 prefix and LmIdx/LmTitle in place of
                    // LiIdx/LiName. P1 and LmIdx 5 give P1lib025.
                    String libraryId = project.getProjectId() + "lib02" + libraryObj.getString("LmIdx");
                    worksheetDetail.setLibraryId(libraryId);

                    String libraryName = libraryObj.getString("LmTitle");
                    worksheetDetail.setLibraryName(libraryName);

                    WorksheetLibrary worksheetLibrary = new WorksheetLibrary();
                    String worksheetLibraryId = worksheetDetail.getWorksheetDetailId();
                    worksheetLibrary.setWorksheetLibraryId(worksheetLibraryId);
                    worksheetLibrary.setWorksheetId(worksheetDetail.getWorksheetId());
                    worksheetLibrary.setLibraryId(libraryId);
                    worksheetLibrary.setTitle(libraryName);
                    worksheetLibrary.setWorksheetDetailId(worksheetDetail.getWorksheetDetailId());
                    worksheetLibrary.setLibraryCategory(2);
                    worksheetLibrary.setProjectId(project.getProjectId());
                    worksheetLibrary.setCreateBy("import_worksheet");
                    worksheetLibrary.setCreateTime(new Date());

                    worksheetLibraryList.add(worksheetLibrary);
                }
            }
        } else if (StringUtils.equals(type, "15")) {
            //计量
            JSONArray details = planExtension.getJSONArray("TWorkPlanMeterDetails");
            if (details == null || details.size() == 0) {
                return;
            }
            for (Object detailObj : details) {
                com.alibaba.fastjson.JSONObject detailJSONObj = (com.alibaba.fastjson.JSONObject) detailObj;
                if (!StringUtils.equals(detailJSONObj.getString("WpmdIdx"), worksheetDetailJson.getString("f_idx"))) {
                    continue;
                }

                // Metering items set only the four location fields, from the Meter object, with
                // detailType 3. Scan, photo, order, code and library are not taken from the plan
                // in this branch.
                JSONObject meterJson = detailJSONObj.getJSONObject("Meter");

                String locationId = null;
                String location = null;
                String detailName = null;
                String detailType = null;

                if (meterJson != null && meterJson.size() > 0) {
                    locationId = project.getProjectId() + meterJson.getString("MIdx");
                    detailName = meterJson.getString("MNameCn");
                    detailType = "3";

                    JSONObject meterSpaceJson = meterJson.getJSONObject("Space");
                    location = meterSpaceJson == null ? "" : meterSpaceJson.getString("SLocation");
                }

                worksheetDetail.setLocationId(locationId);
                worksheetDetail.setLocation(location);
                worksheetDetail.setDetailName(detailName);
                worksheetDetail.setDetailType(detailType);
            }
        }
    }

    /**
     * Handles repair worksheets only, meaning type 16 with an extension object. It copies the
     * reported device or space and the first repair and safety libraries onto the worksheet, then
     * adds one WorksheetDetail for the reported location. Other types, or an absent extension,
     * leave the worksheet and the list as they were.
     */
    private void buildRepairWorksheet(SysProject project, List<WorksheetDetail> worksheetDetailList, JSONObject worksheetJson,
                                      WorksheetUserDetail worksheetUserDetail, Worksheet worksheet) {

        if (StringUtils.equals(worksheet.getType(), "16"))//维修工单
        {
            JSONObject extension = worksheetJson.getJSONObject("extension");
            if (extension == null) {
                return;
            }

            // The first letter of the old location id gives its kind: D for device, S for space,
            // followed by the index. Any other prefix leaves locationId and location as empty
            // strings, but the detail is still added.
            String oldlocationId = worksheetJson.getString("location_id");
            String locationId = "";
            String location = "";

            if (StringUtils.startsWith(oldlocationId, "D"))//设备 locationId D+IDX
            {
                JSONObject device = extension.getJSONObject("Device");

                locationId = project.getProjectId() + device.getString("DIdx");
                worksheet.setReportDeviceId(locationId);
                worksheet.setReportDeviceCode(device.getString("DCustomIdentifier"));
                worksheet.setReportDeviceName(device.getString("DNameCn"));

                // If the device has its own space, that space also fills the reported space fields
                // and supplies the detail's location text.
                JSONObject space = device.getJSONObject("Space");
                if (space != null) {
                    worksheet.setReportSpaceId(project.getProjectId() + space.getString("SIdx"));
                    worksheet.setReportSpaceName(space.getString("SLocation"));
                    worksheet.setReportSpaceCode(space.getString("SCode"));

                    location = space.getString("SLocation");
                }
            } else if (StringUtils.startsWith(oldlocationId, "S"))//空间 locationId S+IDX
            {
                JSONObject space = extension.getJSONObject("Space");

                locationId = project.getProjectId() + space.getString("SIdx");
                worksheet.setReportSpaceId(locationId);
                worksheet.setReportSpaceName(space.getString("SLocation"));
                worksheet.setReportSpaceCode(space.getString("SCode"));

                location = space.getString("SLocation");
            }

            String repairLibraryId = "";
            String repairLibraryName = "";
            JSONArray libraryRepairs = extension.getJSONArray("LibraryRepairs");
            if (libraryRepairs != null && libraryRepairs.size() > 0) {
                // Only the first entry of LibraryRepairs is used, under the lib03 repair prefix.
                // P1 and LrIdx 4 give P1lib034.
                JSONObject repairObj = (JSONObject) libraryRepairs.get(0);

                String libFlag = "lib03";
                repairLibraryId = project.getProjectId() + libFlag + repairObj.getString("LrIdx");
                repairLibraryName = repairObj.getString("LrTitle");
            }

            String jsaLibraryId = "";
            JSONArray LibraryHealths = extension.getJSONArray("LibraryHealths");
            if (LibraryHealths != null && LibraryHealths.size() > 0) {
                // Only the first safety entry is used, under the lib04 prefix that
                // importProjectLibraryHealth gives its libraries.
                JSONObject healthObj = (JSONObject) LibraryHealths.get(0);

                jsaLibraryId = project.getProjectId() + "lib04" + healthObj.getString("LhIdx");
            }

            // When no library was found, empty strings are stored rather than null. The assignment
            // flow later copies these values.
            worksheet.setLibraryId(repairLibraryId);
            worksheet.setLibraryName(repairLibraryName);
            worksheet.setJsaLibraryId(jsaLibraryId);

            WorksheetDetail worksheetDetail = new WorksheetDetail();

            // The detail id joins the worksheet id and the old location id, so P142 and D15 give
            // P142D15 and a rerun produces the same id.
            String worksheetDetailId = worksheet.getWorksheetId() + oldlocationId;
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);

            // The detail hangs under the execution task built for the same row.
            worksheetDetail.setWorksheetId(worksheetUserDetail.getWorksheetId());
            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            worksheetDetail.setLocationId(locationId);
            worksheetDetail.setLocation(location);
            // 带项目，重导时按项目清理才能删到
            worksheetDetail.setProjectId(project.getProjectId());

            worksheetDetail.setImportBy("import_worksheet");
            worksheetDetail.setImportTime(new Date());

            worksheetDetailList.add(worksheetDetail);
        }
    }

    /**
     * Maps the row onto a WorksheetUserDetail by column name, then sets the derived ids, project,
     * finish status and names. It adds the task to the list and also returns it, so the repair and
     * flow builders can link to its id.
     */
    private WorksheetUserDetail buildWorksheetUserDetail(SysProject project, JSONObject skillDict, JSONObject userDict,
                                                         List<WorksheetUserDetail> worksheetUserDetailList, JSONObject worksheetJson, String worksheetId, String finishStatus) {
        WorksheetUserDetail worksheetUserDetail = JSON.parseObject(worksheetJson.toJSONString(), WorksheetUserDetail.class);
        worksheetUserDetail.setWorksheetId(worksheetId);
        worksheetUserDetail.setProjectId(project.getProjectId());

        // Task ids follow the project-prefix rule on wm_idx. buildWorksheetDetailAndLibraryList
        // derives the same id for the details of this task.
        String worksheetUserDetailId = project.getProjectId() + worksheetJson.getString("wm_idx");
        worksheetUserDetail.setWorksheetUserDetailId(worksheetUserDetailId);
        // Names are looked up only for non-blank ids. A blank id keeps whatever name the column
        // mapping produced.
        if (StringUtils.isNotBlank(worksheetUserDetail.getExecuteUserId())) {
            worksheetUserDetail.setExecuteUserName(userDict.getString(worksheetUserDetail.getExecuteUserId()));
        }
        if (StringUtils.isNotBlank(worksheetUserDetail.getSkillId())) {
            worksheetUserDetail.setSkillName(skillDict.getString(worksheetUserDetail.getSkillId()));
        }

        // "0" marks a top-level task. The plan import sets the same value and notes that it is not
        // a multi-skill execution.
        worksheetUserDetail.setMasterWorksheetUserDetailId("0");
        worksheetUserDetail.setFinishStatus(finishStatus);

        worksheetUserDetail.setImportBy("import_worksheet");
        worksheetUserDetail.setImportTime(new Date());


        worksheetUserDetailList.add(worksheetUserDetail);

        return worksheetUserDetail;
    }

    /**
     * Translates the old last status, 0 to 11, into the new finish-status code. A value outside
     * that range keeps the default "100". For example, 5 gives "301" and 9 gives "600". Statuses 1
     * and 2 share "100", and 3 and 10 share "220".
     */
    private String getFinishStatus(Integer lastStatus) {
        String finishStatus = "100";
        switch (lastStatus) {
            case 0:
                //工单已创建
                finishStatus = "0";
                break;
            case 1:
                //已评估 执行人 = 工单处理人
                finishStatus = "100";
                break;
            case 2:
                //已分配 执行人 = 工单处理人
                finishStatus = "100";
                break;
            case 3:
                //已订阅 执行人 = 工单执行人，或默认执行人（领取者）
                finishStatus = "220";
                break;
            case 4:
                //已受理 执行人 = 工单执行人，或默认执行人（领取者）
                finishStatus = "230";
                break;
            case 5:
                //已开始执行 执行人 = 工单执行人，或默认执行人（领取者）
                finishStatus = "301";
                break;
            case 6:
                //暂停执行 执行人 = 工单执行人
                finishStatus = "310";
                break;
            case 7:
                //已完成 执行人 = 工单执行人
                finishStatus = "320";
                break;
            case 8:
                //一次校核 校核人 = wm_once_check_user_id
                finishStatus = "410";
                break;
            case 9:
                //已关闭
                finishStatus = "600";
                break;
            case 10:
                //工单已拒绝
                finishStatus = "220";
                break;
            case 11:
                //已归档
                finishStatus = "430";
                break;
        }

        return finishStatus;
    }

    /**
     * Rebuilds a worksheet's history as flow records from its timestamps. Creation (f101) is
     * always added; assignment (f201), start (f301), finish (f303) and check (f401) are added only
     * when the matching time is set. Every record carries the task id and the operator's display
     * name. The returned map exposes the create, start and finish flow ids under repairCreate,
     * repairArrive and repairFinish so importWorksheet can attach resources to them.
     */
    private Map<String, String> buildWorksheetFlow(JSONObject userDict, List<WorksheetFlow> worksheetFlowList, JSONObject worksheetJson,
                                                   WorksheetUserDetail worksheetUserDetail, Worksheet worksheet) {
        String projectId = worksheet.getProjectId();
        Map<String, String> workFlowIdMap = new HashMap<>();
        //工单创建流程
        WorksheetFlow flowCreate = new WorksheetFlow();
        // Flow ids are random UUIDs rather than derived ids, so every run creates new ones. Old
        // flows are removed by the import deletes, not by id.
        String workFlowIdCreate = UUIDGenerator.generate();
        flowCreate.setWorksheetFlowId(workFlowIdCreate);
        flowCreate.setWorksheetId(worksheet.getWorksheetId());
        flowCreate.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
        // The creation flow is credited to the worksheet's creator and dated with the worksheet's
        // createTime.
        flowCreate.setOperateUserId(worksheet.getCreateBy());
        flowCreate.setOperateUserName(userDict.getString(flowCreate.getOperateUserId()));
        flowCreate.setCreateTime(worksheet.getCreateTime());
        flowCreate.setFlowType("f101");
        flowCreate.setProjectId(projectId);
        flowCreate.setImportBy("import_worksheet");
        flowCreate.setImportTime(new Date());
        worksheetFlowList.add(flowCreate);
        workFlowIdMap.put("repairCreate", workFlowIdCreate);
        //工单分配
        if (worksheet.getAssignTime() != null) {
            WorksheetFlow flowAssign = new WorksheetFlow();
            String workFlowIdAssign = UUIDGenerator.generate();
            flowAssign.setWorksheetFlowId(workFlowIdAssign);
            flowAssign.setWorksheetId(worksheet.getWorksheetId());
            flowAssign.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            // The assigner comes from the raw row's assign_user_id. The repair and safety library
            // ids set earlier by buildRepairWorksheet are copied onto this flow.
            String assignUserId = worksheetJson.getString("assign_user_id");
            flowAssign.setOperateUserId(assignUserId);
            flowAssign.setOperateUserName(userDict.getString(flowAssign.getOperateUserId()));
            flowAssign.setCreateTime(worksheet.getAssignTime());
            flowAssign.setEstimateTime(worksheet.getEstimateTime());
            flowAssign.setFlowType("f201");
            flowAssign.setEstimateTime(worksheet.getEstimateTime());
            flowAssign.setMaintenanceLibraryId(worksheet.getLibraryId());
            flowAssign.setEndangerLibraryId(worksheet.getJsaLibraryId());
            flowAssign.setProjectId(projectId);
            flowAssign.setCreateBy("import_worksheet");
            worksheetFlowList.add(flowAssign);
        }

        //开始执行
        if (worksheet.getStartTime() != null) {
            WorksheetFlow flowStart = new WorksheetFlow();
            String workFlowIdStart = UUIDGenerator.generate();
            flowStart.setWorksheetFlowId(workFlowIdStart);
            flowStart.setWorksheetId(worksheet.getWorksheetId());
            flowStart.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            // The start and finish flows are credited to the task's executor, not to the worksheet
            // creator.
            flowStart.setOperateUserId(worksheetUserDetail.getExecuteUserId());
            flowStart.setOperateUserName(userDict.getString(flowStart.getOperateUserId()));
            flowStart.setCreateTime(worksheet.getStartTime());
            flowStart.setFlowType("f301");
            flowStart.setProjectId(projectId);
            flowStart.setCreateBy("import_worksheet");
            worksheetFlowList.add(flowStart);
            workFlowIdMap.put("repairArrive", workFlowIdStart);
        }

        //完成执行
        if (worksheet.getEndTime() != null) {
            WorksheetFlow flowEnd = new WorksheetFlow();
            String workFlowIdEnd = UUIDGenerator.generate();
            flowEnd.setWorksheetFlowId(workFlowIdEnd);
            flowEnd.setWorksheetId(worksheet.getWorksheetId());
            flowEnd.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            flowEnd.setOperateUserId(worksheetUserDetail.getExecuteUserId());
            flowEnd.setOperateUserName(userDict.getString(flowEnd.getOperateUserId()));
            // The actual hours come from the raw row's master_actual_hour. Material used and
            // repair result come from the mapped worksheet.
            flowEnd.setFinishActualTime(worksheetJson.getLong("master_actual_hour"));
            flowEnd.setMaterialUsed(worksheet.getMaterialUsed());
            flowEnd.setRepairResult(worksheet.getRepairResult());

            flowEnd.setCreateTime(worksheet.getEndTime());
            flowEnd.setFlowType("f303");
            flowEnd.setCreateBy("import_worksheet");
            flowEnd.setProjectId(projectId);
            worksheetFlowList.add(flowEnd);
            workFlowIdMap.put("repairFinish", workFlowIdEnd);
        }

        //校核{已完成}
        if (worksheet.getCheckTime() != null) {
            // The check flow is credited to the raw row's wm_once_checker and keeps the
            // worksheet's check status and description. It is not added to the returned map, so no
            // resource is attached to it.
            WorksheetFlow flowCheck = new WorksheetFlow();
            flowCheck.setWorksheetId(worksheet.getWorksheetId());
            flowCheck.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            String onceCheckUserId = worksheetJson.getString("wm_once_checker");//校核人
            flowCheck.setOperateUserId(onceCheckUserId);
            flowCheck.setOperateUserName(userDict.getString(flowCheck.getOperateUserId()));
            flowCheck.setCreateTime(worksheet.getCheckTime());
            flowCheck.setCheckStatus(worksheet.getCheckStatus());
            flowCheck.setCheckDescription(worksheet.getCheckDescription());
            flowCheck.setFlowType("f401");
            flowCheck.setProjectId(projectId);
            flowCheck.setCreateBy("import_worksheet");
            worksheetFlowList.add(flowCheck);
        }

        return workFlowIdMap;
    }


    /**
     * @desc 导入计划数据
     */
    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importPlan(SysProject project, String planId, String wpType) {
        // Marks the plan import as running under the plan field. Everything this method saves
        // belongs to one transaction.
        redisUtil.hset("import_data:" + project.getProjectId(), "plan", DateUtils.formatDateTime());

        //查询所有技能字典
        List<SysSkill> skillList = skillService.lambdaQuery().eq(SysSkill::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        JSONObject skillDict = new JSONObject();
        for (SysSkill skill : skillList) {
            skillDict.put(skill.getSkillId(), skill.getName());
        }

        //查询所有用户字典
        List<SysUser> userList = sysUserService.lambdaQuery().eq(SysUser::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        JSONObject userDict = new JSONObject();
        for (SysUser user : userList) {
            userDict.put(user.getUserId(), user.getRealname());
        }

        try {

            // Filters on plan type and plan index are joined with and. With neither, planParams
            // stays empty and every plan is imported. wpType 2 and planId 7 give a.wp_type = '2'
            // and a.wp_idx = '7'.
            Map<String, String> planParams = new HashMap<String, String>();
            List<String> whereSqlList = new ArrayList<>();
            if (StringUtils.isNotBlank(wpType)) {
                whereSqlList.add("a.wp_type = '" + escapeSql(wpType) + "'");
            }
            if (StringUtils.isNotBlank(planId)) {
                whereSqlList.add("a.wp_idx = '" + escapeSql(planId) + "'");
            }
            if (whereSqlList.size() > 0) {
                planParams.put("whereSql", StringUtils.join(whereSqlList, " and "));
            }

            // Plans and spaces are each fetched once. The space list, queried with the same
            // parameters, is reused by every inspection plan to walk the ancestors of device
            // spaces.
            List<JSONObject> oldPlanList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryPlanList", planParams);

            //查询原始空间数据
            List<JSONObject> oldSpaceList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("querySpaceList", planParams);

            for (JSONObject oldItem : oldPlanList) {

                // Plan ids use the project-prefix rule. P1 and wp_idx 7 give P17, which is the key
                // for the deletes and for every entity of this plan.
                String worksheetPlanId = project.getProjectId() + oldItem.getString("wp_idx");

                // Before the plan is saved again, everything an earlier run stored under this plan
                // id is deleted, so plans are replaced one at a time. Plans the query no longer
                // returns are not touched.
                worksheetPlanMapper.deleteImportPlanByPlanId(worksheetPlanId);
                worksheetPlanMapper.deleteImportWorksheetUserDetailByPlanId(worksheetPlanId);
                worksheetPlanMapper.deleteImportWorksheetDetailByPlanId(worksheetPlanId);
                worksheetPlanMapper.deleteImportWorksheetDetailMeterByPlanId(worksheetPlanId);
                // The worksheet is deleted through its plan id because saveWorksheetPlanContent
                // gives it a new random id on every run.
                worksheetPlanMapper.deleteImportWorksheetByPlanId(worksheetPlanId);

                //计划内容信息存储
                savePlanData(project.getProjectId(), oldItem);

                //计划工单信息存储
                Worksheet worksheet = saveWorksheetPlanContent(project.getProjectId(), oldItem, project.getOldProjectDb());

                //计划工单执行任务及内容
                buildWorksheetUserAndDetail(project, skillDict, userDict, oldItem, worksheet, oldSpaceList);
            }
        } catch (Exception e) {
            log.error("导入计划数据异常:", e);
            // The exception is swallowed, so the transaction would otherwise commit. Marking it
            // rollback-only undoes every delete and save made in this run.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "plan");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importSpace(SysProject project) {
        // Marks the space import as running. The delete, build and batch save that follow share
        // one transaction.
        redisUtil.hset("import_data:" + project.getProjectId(), "space", DateUtils.formatDateTime());

        try {
            // Removes every space this import created for the project (createBy import_space)
            // before the full set is reinserted.
            worksheetPlanMapper.deleteImportSpaceData(project.getProjectId(), "import_space");
            String projectId = project.getProjectId();

            // 查询数据
            List<JSONObject> oldSpaceList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("querySpaceList", new HashMap<>());
            List<Space> spaceList = new ArrayList<>();
            for (JSONObject item : oldSpaceList) {
                System.out.println(item.toJSONString());
                Space space = new Space();
                // Space ids use the project prefix. Devices and meters prefix s_idx the same way,
                // so they attach to these rows.
                space.setSpaceId(projectId + item.getString("s_idx"));
                // Root spaces keep the parent id "0". Other spaces get the prefixed parent index,
                // so parent links point at the new ids.
                space.setParentId(("0".equals(item.getString("s_parent_idx"))) ? "0" : projectId + item.getString("s_parent_idx"));
                space.setName(item.getString("s_name_cn"));
                space.setCode(item.getString("s_code"));
                final String sCategory = item.getString("s_category");
                space.setCategory(sCategory);
                Integer level = 0;
                // Depth comes from the category name: 建筑名称 gives 1, 建筑楼层 gives 2, 房间名称及编号 gives 3.
                // Any other category gives level 0.
                if (StringUtils.equals("建筑名称", sCategory))
                    level = 1;
                else if (StringUtils.equals("建筑楼层", sCategory))
                    level = 2;
                else if (StringUtils.equals("房间名称及编号", sCategory))
                    level = 3;
                space.setLevel(level);
                space.setSortNo(item.getInteger("s_order"));
                space.setProjectId(projectId);
                // The source's __deleted value becomes delFlag, so spaces deleted in the source
                // are imported as deleted instead of being skipped.
                space.setDelFlag(item.getInteger("__deleted"));
                space.setCreateBy("import_space");
                space.setCreateTime(new Date());
                spaceList.add(space);
            }

            // 上级路径：一级空间为"0"，其余为自上而下各级祖先ID(同新增空间)
            Map<String, Space> spaceMap = new HashMap<>();
            // Index of this batch's spaces by id, so parents are resolved only among the spaces
            // being imported.
            for (Space space : spaceList) {
                spaceMap.put(space.getSpaceId(), space);
            }
            for (Space space : spaceList) {
                String parentIds = "0";
                // Walks up the parents and puts each ancestor in front, stopping at an id not in
                // the batch, such as "0". With A a root, B under A and C under B, C gets "A,B", B
                // gets "A" and A keeps "0".
                for (Space parent = spaceMap.get(space.getParentId()); parent != null; parent = spaceMap.get(parent.getParentId())) {
                    parentIds = "0".equals(parentIds) ? parent.getSpaceId() : parent.getSpaceId() + "," + parentIds;
                }
                space.setParentIds(parentIds);
            }

            // 批量保存实体
            spaceService.saveBatch(spaceList);
        } catch (Exception e) {
            log.error("导入空间数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        redisUtil.hdel("import_data:" + project.getProjectId(), "space");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importDevice(SysProject project) {
        // Marks the device import as running. Extension rows are deleted before device rows, and
        // devices are saved before their extensions, all in one transaction.
        redisUtil.hset("import_data:" + project.getProjectId(), "device", DateUtils.formatDateTime());

        try {

            // 删除扩展表数据
            worksheetPlanMapper.deleteImportDeviceExtendData(project.getProjectId(), "import_device");
            // 删除设备数据
            worksheetPlanMapper.deleteImportDeviceData(project.getProjectId(), "import_device");
            String projectId = project.getProjectId();
            // 查询数据
            List<JSONObject> oldDeviceList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryDeviceList", new HashMap<>());
            //  插入到设备表的数据
            List<Device> newDeviceList = new ArrayList<>();
            //  插入到设备扩展表的数据
            List<DeviceExd> newDeviceExtList = new ArrayList<>();

            log.info("数据总数:" + oldDeviceList.size());
            int count = 1;
            for (JSONObject item : oldDeviceList) {
                System.out.println("构建数据:" + count++);
                // 1.设备表保存
                Device device = new Device();
                device.setDeviceId(projectId + item.getString("d_idx"));
                // The space id uses importSpace's prefix rule, so the device attaches to the
                // imported space with the same old index.
                device.setSpaceId(projectId + item.getString("s_idx"));
                device.setDeviceCode(item.getString("d_custom_identifier"));
                device.setCode(item.getString("d_code"));
                device.setName(item.getString("d_name_cn"));
                // Category ids are "device_" plus the old device type index. The maintenance and
                // repair libraries use the same form for referId.
                device.setCategoryId("device_" + item.getString("dt_idx"));
                device.setSortNo(item.getInteger("s_order"));
                device.setProjectId(projectId);
                device.setCreateBy("import_device");
                device.setCreateTime(new Date());
                newDeviceList.add(device);
                // 2.设备扩展表保存
                JSONArray itemJSONArray = item.getJSONArray("m_meta_json");
                // One extension row per device, keyed by the device's own new id.
                DeviceExd deviceExtend = new DeviceExd();
                deviceExtend.setDeviceId(projectId + item.getString("d_idx"));
                deviceExtend.setCreateBy("import_device");
                deviceExtend.setCreateTime(new Date());
                for (Object subItem : itemJSONArray) {
                    JSONObject subItemJson = (JSONObject) subItem;
                    String key = subItemJson.getString("K");
                    String value = subItemJson.getString("V");
                    if (key.equals("规格型号")) {
                        deviceExtend.setSpecification(value);
                    } else if (key.equals("主要参数")) {
                        deviceExtend.setParameter(value);
                    } else if (key.equals("设备状态")) {
                        deviceExtend.setDeviceStatus(value);
                    } else if (key.equals("生产厂家")) {
                        deviceExtend.setFactory(value);
                    } else if (key.equals("出厂编号")) {
                        deviceExtend.setFactoryNumber(value);
                    } else if (key.equals("固定资产编号")) {
                        deviceExtend.setAssetNumber(value);
                    } else if (key.equals("启用日期")) {
                        deviceExtend.setStartDate(value);
                    } else if (key.equals("生产日期")) {
                        deviceExtend.setProductionDate(value);
                    } else if (key.equals("是否特种设备")) {
                        // Special-device flag: "否" gives 0, and any other value, including null,
                        // gives 1.
                        value = "否".equals(value) ? "0" : "1";
                        deviceExtend.setSpecialDeviceFlag("0".equals(value) ? 0 : 1);
                    }
                }
                newDeviceExtList.add(deviceExtend);
            }
            // 批量插入数据
            deviceService.saveBatch(newDeviceList);
            // 批量插入数据
            deviceExdService.saveBatch(newDeviceExtList);
        } catch (Exception e) {
            log.error("导入设备数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "device");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importMeter(SysProject project) {
        // Marks the meter import as running. The delete order and the save order follow the device
        // import.
        redisUtil.hset("import_data:" + project.getProjectId(), "meter", DateUtils.formatDateTime());

        try {

            // 删除扩展表数据
            worksheetPlanMapper.deleteImportMeterExtendData(project.getProjectId(), "import_meter");
            // 删除表具数据
            worksheetPlanMapper.deleteImportMeterData(project.getProjectId(), "import_meter");
            String projectId = project.getProjectId();
            // 查询数据
            List<JSONObject> oldMeterList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryMeterList", new HashMap<>());
            //  插入到表具表的数据
            List<Meter> newMeterList = new ArrayList<>();
            //  插入到表具扩展表的数据
            List<MeterExd> newMeterExtList = new ArrayList<>();

            log.info("数据总数:" + oldMeterList.size());
            for (JSONObject item : oldMeterList) {
                System.out.println(item.toJSONString());
                // 1.表具表保存
                Meter meter = new Meter();
                // Meter ids use the project prefix. Plan metering details build the same id from
                // location_id, and their sub-meters store it as meterId.
                meter.setMeterId(projectId + item.getString("m_idx"));
                meter.setName(item.getString("m_name_cn"));
                meter.setCode(item.getString("m_code"));
                // category_id is stored as returned, without the device_ prefix or the project
                // prefix.
                meter.setCategoryId(item.getString("category_id"));
                meter.setSortNo(item.getInteger("m_order"));
                meter.setSpaceId(projectId + item.getString("s_idx"));
                meter.setDescription(item.getString("m_description"));
                meter.setProjectId(projectId);
                meter.setCreateBy("import_meter");
                meter.setCreateTime(new Date());
                newMeterList.add(meter);
                // 2.表具扩展表保存
                JSONArray itemJSONArray = item.getJSONArray("m_meta_json");
                MeterExd extend = new MeterExd();
                extend.setMeterId(projectId + item.getString("m_idx"));
                extend.setCreateBy("import_meter");
                extend.setCreateTime(new Date());
                for (Object subItem : itemJSONArray) {
                    JSONObject subItemJson = (JSONObject) subItem;
                    String key = subItemJson.getString("K");
                    String value = subItemJson.getString("V");
                    if (key.equals("规格型号")) {
                        extend.setSpecification(value);
                    } else if (key.equals("生产厂家")) {
                        extend.setFactory(value);
                    } else if (key.equals("表具量程")) {
                        extend.setMeterRange(value);
                    }
                }
                newMeterExtList.add(extend);
            }
            // 批量插入数据
            meterService.saveBatch(newMeterList);
            // 批量插入数据
            meterExdService.saveBatch(newMeterExtList);
        } catch (Exception e) {
            log.error("导入表具数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "meter");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importChekList(SysProject project) {
        // Marks the checklist import as running and follows the same delete, build and save
        // pattern as devices and meters.
        redisUtil.hset("import_data:" + project.getProjectId(), "checklist", DateUtils.formatDateTime());

        try {

            // 删除扩展表数据
            worksheetPlanMapper.deleteImportChecklistExtendData(project.getProjectId(), "import_checklist");
            // 删除清单数据
            worksheetPlanMapper.deleteImportChecklistData(project.getProjectId(), "import_checklist");
            String projectId = project.getProjectId();
            // 查询数据
            List<JSONObject> oldChecklistList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryChecklistList", new HashMap<>());
            //  插入到清单表的数据
            List<CheckList> newChecklistList = new ArrayList<>();
            //  插入到清单扩展表的数据
            List<CheckListExd> newCheckListExdList = new ArrayList<>();

            log.info("数据总数:" + oldChecklistList.size());
            for (JSONObject item : oldChecklistList) {
                System.out.println(item.toJSONString());
                // 1.清单表保存
                CheckList checklist = new CheckList();
                // Checklist ids prefix b_idx with the project id. The code comes from
                // b_custom_identifier, not from b_code.
                checklist.setChecklistId(projectId + item.getString("b_idx"));
                checklist.setName(item.getString("b_name_cn"));
                checklist.setCode(item.getString("b_custom_identifier"));
                checklist.setCategoryId(item.getString("category_id"));
                checklist.setSortNo(item.getInteger("b_order"));
                checklist.setProjectId(projectId);
                checklist.setCreateBy("import_checklist");
                checklist.setCreateTime(new Date());
                newChecklistList.add(checklist);
                // 2.清单扩展表保存
                JSONArray itemJSONArray = item.getJSONArray("m_meta_json");
                CheckListExd extend = new CheckListExd();
                extend.setChecklistId(projectId + item.getString("b_idx"));
                extend.setCreateBy("import_checklist");
                extend.setCreateTime(new Date());
                for (Object subItem : itemJSONArray) {
                    JSONObject subItemJson = (JSONObject) subItem;
                    String key = subItemJson.getString("K");
                    String value = subItemJson.getString("V");
                    // Only the specification, brand and install-location keys are copied to the
                    // extension row.
                    if (key.equals("规格型号")) {
                        extend.setSpecification(value);
                    } else if (key.equals("品牌")) {
                        extend.setBrand(value);
                    } else if (key.equals("安装位置")) {
                        extend.setInstallLocation(value);
                    }
                }
                newCheckListExdList.add(extend);
            }
            // 批量插入数据
            checkListService.saveBatch(newChecklistList);
            // 批量插入数据
            checkListExdService.saveBatch(newCheckListExdList);
        } catch (Exception e) {
            log.error("导入清单数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "checklist");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importCostCenter(SysProject project) {
        // Marks the cost center import as running. Existing rows created by import_costCenter are
        // deleted, then all source rows are saved.
        redisUtil.hset("import_data:" + project.getProjectId(), "cost_center", DateUtils.formatDateTime());

        try {

            // 删除成本中心数据
            worksheetPlanMapper.deleteImportCostCenterData(project.getProjectId(), "import_costCenter");
            String projectId = project.getProjectId();
            // 查询数据
            List<JSONObject> oldCostCenterlistList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryCostCenterList", new HashMap<>());
            //  插入到成本中心表的数据
            List<CostCenter> newCostCenterList = new ArrayList<>();

            log.info("数据总数:" + oldCostCenterlistList.size());
            for (JSONObject item : oldCostCenterlistList) {
                // 成本中心保存
                CostCenter costCenter = new CostCenter();
                // Same id rule that saveWorksheetPlanContent applies to a plan's cc_idx, so plan
                // worksheets reference these rows. P1 and cc_idx 3 give P13.
                costCenter.setCostId(projectId + item.getString("cc_idx"));
                costCenter.setName(item.getString("cc_name"));
                costCenter.setCostType(item.getString("cc_category"));
                //通过is_default辨别
                costCenter.setIsDefault(item.getInteger("cc_is_default"));
                costCenter.setDescription(item.getString("cc_description"));
                costCenter.setProjectId(projectId);
                costCenter.setCreateBy("import_costCenter");
                costCenter.setCreateTime(new Date());
                newCostCenterList.add(costCenter);
            }
            // 批量插入数据
            costCenterService.saveBatch(newCostCenterList);
        } catch (Exception e) {
            log.error("导入成本中心数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        redisUtil.hdel("import_data:" + project.getProjectId(), "cost_center");
    }

    @Override
    @Async("commonServiceExecutor")
    @Transactional(rollbackFor = Exception.class)
    public void importProjectLibrary(SysProject project) {
        // Library details are deleted before their libraries. Then the five library kinds are
        // imported in turn. All of this shares one transaction, so a failure in any kind also
        // rolls back the deletes and the kinds already saved.
        redisUtil.hset("import_data:" + project.getProjectId(), "project_library", DateUtils.formatDateTime());
        try {
            // 删除所有项目经验库详情数据
            worksheetPlanMapper.deleteImportProjectLibraryDetailData(project.getProjectId(), "import_project_library");
            // 删除所有项目经验库数据
            worksheetPlanMapper.deleteImportProjectLibraryData(project.getProjectId(), "import_project_library");
            // 导入项目经验库
            importProjectLibraryInspection(project);  // 巡检库
            importProjectLibraryMaintain(project); // 保养库
            importProjectLibraryRepair(project); // 维修库
            importProjectLibraryHealth(project); // 安全作业库
            importProjectLibraryEmergency(project); // 应急库
        } catch (Exception e) {
            log.error("导入项目经验库数据异常:", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        redisUtil.hdel("import_data:" + project.getProjectId(), "project_library");
    }

    /**
     * 导入巡检库
     *
     * @param project 项目信息
     */
    private void importProjectLibraryInspection(SysProject project) {
        // 项目id
        String projectId = project.getProjectId();
        // 1. 导入库数据
        // 库集合
        HashMap<String, String> inspParams = new HashMap<>();
        // Only the inspection query receives the project id. The new library id is read from the
        // query result, not built from a prefix here.
        inspParams.put("projectId", projectId);
        List<JSONObject> oldLibraryInspectionList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryLibraryInspectionList", inspParams);
        // 数据库数据key映射
        Map<String, String> libraryIdMap = new HashMap<>();
        // 同步库entity
        List<Library> libraryList = new ArrayList<Library>();
        for (JSONObject item : oldLibraryInspectionList) {
            Library library = JSON.parseObject(item.toJSONString(), Library.class);
            //  key映射
            final String oldLibraryId = item.getString("oldLibrary_id");
            // Maps each old library index to its new id so that the details can be attached to the
            // new libraries. A detail whose old id is not in the map gets a null library id.
            libraryIdMap.put(oldLibraryId, library.getLibraryId());
            library.setProjectId(projectId);
            library.setCreateBy("import_project_library");
            library.setCreateTime(new Date());
            libraryList.add(library);
        }
        libraryService.saveBatch(libraryList);
        // 2.导入库详情数据
        libraryDetailInspection(project.getOldProjectDb(), libraryIdMap);
    }

    /**
     * Loads every inspection detail from the old database and attaches each one to its new library
     * through libraryIdMap. Detail ids are the new library id plus the old detail id, so library
     * L1 and detail 3 give L13.
     */
    private void libraryDetailInspection(String dbName, Map<String, String> libraryIdMap) {
        List<JSONObject> oldDetailList = JdbcUtil.pomsOldJdbc(dbName).queryList("queryLibraryInspectionDetailList", new HashMap<>());
        List<LibraryDetail> libraryDetailList = new ArrayList<LibraryDetail>();
        for (JSONObject oldDetail : oldDetailList) {
            System.out.println(oldDetail.toJSONString());
            LibraryDetail newDetail = new LibraryDetail();
            // 映射库ID
            final String libraryId = libraryIdMap.get(oldDetail.getString("oldLibrary_id"));
            // detailId = 新的libraryId + 老的detailId
            newDetail.setDetailId(libraryId + oldDetail.getString("detail_id"));
            newDetail.setLibraryId(libraryId);
            newDetail.setContent(oldDetail.getString("content"));
            newDetail.setScene(oldDetail.getInteger("scene"));
            final String tUiTypeS = oldDetail.getString("t_ui_type");
            String tUiType = "";
            String tUiAdditions = "";
            // Radio and Switch also get fixed option lists (正常/异常 and 开/关). Number and TextBox get
            // none. An unknown type leaves both the code and the options empty.
            if (StringUtils.equals("Radio", tUiTypeS)) {
                tUiType = "1";
                tUiAdditions = "正常/异常";
            } else if (StringUtils.equals("Number", tUiTypeS)) {
                tUiType = "2";
                tUiAdditions = "";
            } else if (StringUtils.equals("TextBox", tUiTypeS)) {
                tUiType = "3";
                tUiAdditions = "";
            } else if (StringUtils.equals("Switch", tUiTypeS)) {
                tUiType = "4";
                tUiAdditions = "开/关";
            }
            newDetail.setUiType(tUiType);
            newDetail.setUiAdditions(tUiAdditions);
            newDetail.setUiAttributeOrder(oldDetail.getInteger("t_ui_attribute_order"));
            newDetail.setUiValue(oldDetail.getString("t_ui_value"));
            newDetail.setUiAttributeMax(oldDetail.getBigDecimal("t_ui_attribute_max"));
            newDetail.setUiAttributeMin(oldDetail.getBigDecimal("t_ui_attribute_min"));
            newDetail.setUiAttributeUnit(oldDetail.getString("t_ui_attribute_unit"));

            // Source deletion carries over as delFlag. The other library detail imports do not
            // copy __deleted.
            newDetail.setDelFlag(oldDetail.getInteger("__deleted"));

            newDetail.setCreateBy("import_project_library");
            newDetail.setCreateTime(new Date());

            libraryDetailList.add(newDetail);

        }
        libraryDetailService.saveBatch(libraryDetailList);

    }

    /**
     * 导入保养库
     */
    private void importProjectLibraryMaintain(SysProject project) {
        // 项目id
        String projectId = project.getProjectId();
        List<JSONObject> oldLibraryInspectionList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryLibraryMaintainList", new HashMap<>());
        // 库类型
        Integer libraryCategory = 2;
        // Maintenance libraries use category 2 and the lib02 prefix. worksheet import and plan
        // import build their maintenance library references with the same prefix.
        String libFlag = "lib02";
        // 数据库数据key映射
        Map<String, String> libraryIdMap = new HashMap<>();
        // 同步库entity
        List<Library> libraryList = new ArrayList<Library>();
        for (JSONObject item : oldLibraryInspectionList) {
            Library library = new Library();
            // key映射
            final String oldLibraryId = item.getString("oldLibrary_id");
            // P1 and oldLibrary_id 5 give P1lib025, and libraryIdMap records 5 → P1lib025 for the
            // detail step.
            final String libraryId = projectId + libFlag + oldLibraryId;
            libraryIdMap.put(oldLibraryId, libraryId);

            library.setLibraryId(libraryId);
            library.setLibraryCategory(libraryCategory);
            final String dt_idx = item.getString("dt_idx");
            // A library tied to a device type gets referType 1 and referId device_<dt_idx>,
            // matching the device category ids from importDevice. Without a type it gets referType
            // 0 and no referId.
            library.setReferType(dt_idx == null ? 0 : 1);
            library.setReferId(dt_idx == null ? null : "device_" + dt_idx);
            library.setCode(item.getString("code"));
            library.setTitle(item.getString("title"));
            library.setContent(item.getString("content"));
            library.setPrediceHour(item.getInteger("predict_hour"));
            library.setProjectId(projectId);
            library.setCreateBy("import_project_library");
            library.setCreateTime(new Date());
            libraryList.add(library);
        }
        libraryService.saveBatch(libraryList);
        // 2.导入库详情数据
        libraryDetailMaintain(project.getOldProjectDb(), libraryIdMap);
    }

    private void libraryDetailMaintain(String dbName, Map<String, String> libraryIdMap) {
        List<JSONObject> oldDetailList = JdbcUtil.pomsOldJdbc(dbName).queryList("queryLibraryMaintainDetailList", new HashMap<>());
        List<LibraryDetail> libraryDetailList = new ArrayList<LibraryDetail>();
        for (JSONObject oldDetail : oldDetailList) {
            // Starts from the row mapped by column name, then overrides the ids, text and UI
            // fields explicitly.
            LibraryDetail newDetail = JSON.parseObject(oldDetail.toJSONString(), LibraryDetail.class);
            // 映射库ID
            final String libraryId = libraryIdMap.get(oldDetail.getString("oldLibrary_id"));
            // detailId = 新的libraryId + 老的detailId
            newDetail.setDetailId(libraryId + oldDetail.getString("detail_id"));
            newDetail.setLibraryId(libraryId);
            newDetail.setTitle(oldDetail.getString("title"));
            newDetail.setContent(oldDetail.getString("content"));
            newDetail.setScene(oldDetail.getInteger("scene"));

            final String tUiTypeS = oldDetail.getString("t_ui_type");
            String tUiType = "";
            String tUiAdditions = "";
            if (StringUtils.equals("Radio", tUiTypeS)) {
                tUiType = "1";
                tUiAdditions = "正常/异常";
            } else if (StringUtils.equals("Number", tUiTypeS)) {
                tUiType = "2";
                tUiAdditions = "";
            } else if (StringUtils.equals("TextBox", tUiTypeS)) {
                tUiType = "3";
                tUiAdditions = "";
            } else if (StringUtils.equals("Switch", tUiTypeS)) {
                tUiType = "4";
                tUiAdditions = "开/关";
            }
            newDetail.setUiType(tUiType);
            newDetail.setUiAdditions(tUiAdditions);
            newDetail.setUiAttributeOrder(oldDetail.getInteger("t_ui_attribute_order"));
            newDetail.setUiValue(oldDetail.getString("t_ui_value"));
            newDetail.setUiAttributeMax(oldDetail.getBigDecimal("t_ui_attribute_max"));
            newDetail.setUiAttributeMin(oldDetail.getBigDecimal("t_ui_attribute_min"));
            newDetail.setUiAttributeUnit(oldDetail.getString("t_ui_attribute_unit"));

            newDetail.setCreateBy("import_project_library");
            newDetail.setCreateTime(new Date());

            libraryDetailList.add(newDetail);

        }
        libraryDetailService.saveBatch(libraryDetailList);

    }

    /**
     * 导入维修库
     */
    private void importProjectLibraryRepair(SysProject project) {
        // 项目id
        String projectId = project.getProjectId();
        // Repair libraries use category 3 and the lib03 prefix that buildRepairWorksheet uses for
        // a repair worksheet's libraryId.
        List<JSONObject> oldLibraryInspectionList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryLibraryRepairList", new HashMap<>());
        // 库类型
        Integer libraryCategory = 3;
        String libFlag = "lib03";
        // 数据库数据key映射
        Map<String, String> libraryIdMap = new HashMap<>();
        // 同步库entity
        List<Library> libraryList = new ArrayList<Library>();
        for (JSONObject item : oldLibraryInspectionList) {
            Library library = new Library();
            // key映射
            final String oldLibraryId = item.getString("oldLibrary_id");
            final String libraryId = projectId + libFlag + oldLibraryId;
            libraryIdMap.put(oldLibraryId, libraryId);

            library.setLibraryId(libraryId);
            library.setLibraryCategory(libraryCategory);
            final String dt_idx = item.getString("dt_idx");
            library.setReferType(dt_idx == null ? 0 : 1);
            library.setReferId(dt_idx == null ? null : "device_" + dt_idx);
            library.setCode(item.getString("code"));
            library.setTitle(item.getString("title"));
            library.setContent(item.getString("content"));

            library.setProjectId(projectId);
            library.setCreateBy("import_project_library");
            library.setCreateTime(new Date());
            libraryList.add(library);
        }
        libraryService.saveBatch(libraryList);
        // 2.导入库详情数据
        libraryDetailRepair(project.getOldProjectDb(), libraryIdMap);
    }

    /**
     * Repair details carry only title and content. They get no UI settings or scene.
     */
    private void libraryDetailRepair(String dbName, Map<String, String> libraryIdMap) {
        List<JSONObject> oldDetailList = JdbcUtil.pomsOldJdbc(dbName).queryList("queryLibraryRepairDetailList", new HashMap<>());
        List<LibraryDetail> libraryDetailList = new ArrayList<LibraryDetail>();
        for (JSONObject oldDetail : oldDetailList) {
            LibraryDetail newDetail = new LibraryDetail();
            // 映射库ID
            final String libraryId = libraryIdMap.get(oldDetail.getString("oldLibrary_id"));
            // detailId = 新的libraryId + 老的detailId
            newDetail.setDetailId(libraryId + oldDetail.getString("detail_id"));
            newDetail.setLibraryId(libraryId);
            newDetail.setTitle(oldDetail.getString("title"));
            newDetail.setContent(oldDetail.getString("content"));
            newDetail.setCreateBy("import_project_library");
            newDetail.setCreateTime(new Date());

            libraryDetailList.add(newDetail);

        }
        libraryDetailService.saveBatch(libraryDetailList);

    }

    /**
     * 导入作业安全库
     */
    private void importProjectLibraryHealth(SysProject project) {
        // 项目id
        String projectId = project.getProjectId();
        // Safety libraries use category 4 and the lib04 prefix referenced by jsaLibraryId. Only
        // library rows are imported for this kind.
        List<JSONObject> oldLibraryList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryLibraryHealthList", new HashMap<>());
        // 库类型
        Integer libraryCategory = 4;
        String libFlag = "lib04";
        // 数据库数据key映射
        Map<String, String> libraryIdMap = new HashMap<>();
        // 同步库entity
        List<Library> libraryList = new ArrayList<Library>();
        for (JSONObject item : oldLibraryList) {
            Library library = new Library();
            // key映射
            final String oldLibraryId = item.getString("oldLibrary_id");
            final String libraryId = projectId + libFlag + oldLibraryId;
            libraryIdMap.put(oldLibraryId, libraryId);

            library.setLibraryId(libraryId);
            library.setLibraryCategory(libraryCategory);
            library.setCode(item.getString("code"));
            library.setTitle(item.getString("title"));
            library.setContent(item.getString("content"));

            library.setProjectId(projectId);
            library.setCreateBy("import_project_library");
            library.setCreateTime(new Date());
            libraryList.add(library);
        }
        libraryService.saveBatch(libraryList);
    }

    /**
     * 导入应急库
     */
    private void importProjectLibraryEmergency(SysProject project) {
        // 项目id
        String projectId = project.getProjectId();
        // Emergency libraries use category 5 and the lib05 prefix, and they also keep
        // library_type. No detail rows are imported for this kind.
        List<JSONObject> oldLibraryList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("queryLibraryEmergencyList", new HashMap<>());
        // 库类型
        Integer libraryCategory = 5;
        String libFlag = "lib05";
        // 数据库数据key映射
        Map<String, String> libraryIdMap = new HashMap<>();
        // 同步库entity
        List<Library> libraryList = new ArrayList<Library>();
        for (JSONObject item : oldLibraryList) {
            Library library = new Library();
            // key映射
            final String oldLibraryId = item.getString("oldLibrary_id");
            final String libraryId = projectId + libFlag + oldLibraryId;
            libraryIdMap.put(oldLibraryId, libraryId);

            library.setLibraryId(libraryId);
            library.setLibraryCategory(libraryCategory);
            library.setCode(item.getString("code"));
            library.setTitle(item.getString("title"));
            library.setContent(item.getString("content"));
            library.setLibraryType(item.getInteger("library_type"));
            library.setProjectId(projectId);
            library.setCreateBy("import_project_library");
            library.setCreateTime(new Date());
            libraryList.add(library);
        }
        libraryService.saveBatch(libraryList);
    }

    /**
     * 计划内容信息更新
     *
     * @param projectId 项目ID
     * @param item      JSON对象
     */
    private void savePlanData(String projectId, JSONObject item) {
        // The plan id follows the project-prefix rule, so it equals the id that importPlan deleted
        // under just before this save.
        WorksheetPlan plan = new WorksheetPlan();
        final String worksheetPlanId = projectId + item.getString("wp_idx");
        plan.setWorksheetPlanId(worksheetPlanId);
        plan.setPlanName(item.getString("wp_name"));
        plan.setPlanNamePinyin(item.getString("wp_name_pinyin"));
        plan.setProblem(item.getString("wp_problem"));
        plan.setDisabled(item.getInteger("wp_disabled"));
        plan.setPaused(item.getInteger("wp_paused"));
        plan.setGenerateCount(0); // 默认写入为0
        // For example, a stored "0 0 8 * *" becomes "0 0 8 * * *", one more trailing field.
        plan.setPlanCron(item.getString("wp_cron") + " *"); // 原cron末尾追加"*"
        plan.setProjectId(projectId);
        plan.setImportBy("import_plan");
        plan.setImportTime(new Date());

        // 保存实体
        worksheetPlanService.save(plan);
    }

    /**
     * 计划工单内容信息存储
     *
     * @param projectId 项目ID
     * @param oldItem   JSON对象
     * @param dbName    老系统数据库名
     */
    private Worksheet saveWorksheetPlanContent(String projectId, JSONObject oldItem, String dbName) {
        // 原始计划id
        final String oldPlanId = oldItem.getString("wp_idx");
        // The plan id built here becomes the worksheet's worksheetPlanId and the key that the plan
        // deletes use.
        final String worksheetPlanId = projectId + oldPlanId;
        // worksheet表
        Worksheet worksheet = new Worksheet();
        // 计划标识
        worksheet.setIsPlan(CommonConstant.PLAN_FLAG_Y);
        // 工单类型，按老系统计划类型转换
        final String wpType = oldItem.getString("wp_type");
        // Old plan types 2, 3, 4, 5 and 6 become 01, 02, 04, 03 and 05. Any other type leaves the
        // type empty, and buildWorksheetUserAndDetail then builds no tasks.
        String type = "";
        if (StringUtils.equals(wpType, "2"))
            type = "01";
        else if (StringUtils.equals(wpType, "3"))
            type = "02";
        else if (StringUtils.equals(wpType, "4"))
            type = "04";
        else if (StringUtils.equals(wpType, "5"))
            type = "03";
        else if (StringUtils.equals(wpType, "6"))
            type = "05";

        worksheet.setType(type);
        // 工单子类型
        String internalType = "";
        final String wpInspectionType = oldItem.getString("wp_inspection_type");
        // The subtype comes from wp_inspection_type. For type 01, kinds 0, 1 and 2 become 01, 02
        // and 03. For type 03, kinds 1 to 4 become 01 to 04. Any other combination stays empty.
        if (StringUtils.equals("01", type)) {
            if (StringUtils.equals("0", wpInspectionType))
                internalType = "01";
            if (StringUtils.equals("1", wpInspectionType))
                internalType = "02";
            if (StringUtils.equals("2", wpInspectionType))
                internalType = "03";
        }
        if (StringUtils.equals("03", type)) {
            if (StringUtils.equals("1", wpInspectionType))
                internalType = "01";
            if (StringUtils.equals("2", wpInspectionType))
                internalType = "02";
            if (StringUtils.equals("3", wpInspectionType))
                internalType = "03";
            if (StringUtils.equals("4", wpInspectionType))
                internalType = "04";
        }

        if (StringUtils.equals("04", type)) {
            if (StringUtils.equals("0", wpInspectionType)) {
                // Fixed lookup from the old security category id to a safeCheckType of 1 to 4.
                // Only the first row of getSecurityCategoryId is used, and an id not in the table
                // sets null.
                Map<String, Integer> typeMap = new HashMap<>();
                typeMap.put("1630893802344", 1);
                typeMap.put("1630893841882", 2);
                typeMap.put("1630893940900", 3);
                typeMap.put("1630899542057", 4);
                internalType = "01";
                //按老系统安全类别设置安全检查类型
                Map<String, String> params = new HashMap<>();
                params.put("oldPlanId", oldPlanId);
                List<com.alibaba.fastjson.JSONObject> securityCategoryList = JdbcUtil.pomsOldJdbc(dbName).queryList("getSecurityCategoryId", params);
                if (securityCategoryList != null && securityCategoryList.size() > 0) {
                    Integer safeCheckType = typeMap.get(securityCategoryList.get(0).getString("securityCategoryId"));
                    worksheet.setSafeCheckType(safeCheckType);
                }

            }
            if (StringUtils.equals("1", wpInspectionType))
                internalType = "02";
            if (StringUtils.equals("2", wpInspectionType))
                internalType = "03";
        }

        // 子工单类型
        worksheet.setInternalType(internalType);
        // 新的工单id
        final String worksheetId = UUIDGenerator.generate();
        // A random worksheet id, so the plan worksheet can be found again only through
        // worksheetPlanId.
        worksheet.setWorksheetId(worksheetId);
        // 工单名称的拼音缩写做工单编号
        worksheet.setOrderNo(oldItem.getString("wp_name_pinyin"));
        // 新的计划id
        worksheet.setWorksheetPlanId(worksheetPlanId);
        // 工单名称
        worksheet.setTitle(oldItem.getString("wp_name"));
        // 成本中心id
        String costId = oldItem.getString("cc_idx");
        // With a blank cc_idx, the project default supplies both the id and the name. Otherwise
        // the id gets the project prefix that importCostCenter uses and the name stays as
        // returned.
        String costName = oldItem.getString("cc_name");

        // 判断一下costId是否为空
        if (StringUtils.isBlank(costId)) {
            CostCenter defaultCostCenter = costCenterMapper.selectOne(new QueryWrapper<CostCenter>().lambda()
                    .eq(CostCenter::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .eq(CostCenter::getProjectId, projectId)
                    .eq(CostCenter::getIsDefault, "1").orderByDesc(CostCenter::getCreateTime).last("limit 1"));
            costId = defaultCostCenter.getCostId();
            costName = defaultCostCenter.getName();
        } else
            costId = projectId + costId;

        worksheet.setCostId(costId);
        // 成本中心名称
        worksheet.setCostName(costName);
        // 工单内容
        worksheet.setContent(oldItem.getString("wp_problem"));
        // 工单类型 计划工单
        worksheet.setStyle(CommonConstant.WORKSHEET_STYLE_PLANING);
        // 送检单位
        worksheet.setExamineCompany(oldItem.getString("wp_check_unit"));
        // 送检种类
        worksheet.setExamineType(oldItem.getString("wp_check_category"));
        // 下次送检时间
        worksheet.setExamineExpireDate(oldItem.getString("wp_validity"));
        // 预计工时
        worksheet.setEstimateTime(oldItem.getLong("wp_predict_hour"));
        // 工单耗时
        worksheet.setDurationTime(oldItem.getLong("wp_duration"));
        // 优先级
        worksheet.setPriority(oldItem.getInteger("wp_level"));
        // 项目id
        worksheet.setProjectId(projectId);
        worksheet.setImportBy("import_plan");
        worksheet.setImportTime(new Date());


        // 保存实体
        worksheetService.save(worksheet);

        return worksheet;

    }

    /**
     * 计划工单执行任务及内容存储
     */
    private String saveWorksheetUserDetail(JSONObject oldItem, String worksheetId, JSONObject skillDict, JSONObject userDict) {
        // 技能
        String skillId;
        // Only the first of a comma-separated skill list is kept, so "3,5" gives "3". A null
        // skill_id falls back to "17", and an empty string stays empty.
        if (oldItem.getString("skill_id") != null) {
            String[] skillIds = oldItem.getString("skill_id").split(",");
            skillId = skillIds[0];
        } else {
            skillId = "17";
        }
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        final String worksheetUserDetailId = UUIDGenerator.generate();
        worksheetUserDetail.setWorksheetUserDetailId(worksheetUserDetailId);
        // 非多技能执行
        worksheetUserDetail.setMasterWorksheetUserDetailId("0");
        worksheetUserDetail.setWorksheetId(worksheetId);
        // 技能id
        worksheetUserDetail.setSkillId(skillId);

        //技能名称
        worksheetUserDetail.setSkillName(skillDict.getString(skillId));

        // 执行用户
        final String userId = oldItem.getString("a_idx");
        // The executor is the plan's a_idx user. The name is null when that user is not active.
        final String userName = userDict.getString(userId);
        worksheetUserDetail.setExecuteUserId(userId);
        worksheetUserDetail.setExecuteUserName(userName);

        worksheetUserDetail.setImportBy("import_plan");
        worksheetUserDetail.setImportTime(new Date());

        // Saved right away. Only the id is returned, and every detail of this plan worksheet is
        // linked to it.
        worksheetUserDetailService.save(worksheetUserDetail);
        return worksheetUserDetailId;
    }

    /**
     * 按工单类型构建执行任务及内容
     */
    private void buildWorksheetUserAndDetail(SysProject project, JSONObject skillDict, JSONObject userDict, JSONObject oldItem, Worksheet worksheet, List<JSONObject> oldSpaceList) {
        // Dispatches on the type set by saveWorksheetPlanContent. 01 is inspection with lib01. 02
        // is maintenance with lib02. 03 supervision and 04/02 tests use the common builder with no
        // prefix. 04/01 is the safety check, 04/03 gives one task per record, and 05 is metering.
        // An empty or other type builds nothing.
        final String worksheetId = worksheet.getWorksheetId();
        // 工单类型
        final String type = worksheet.getType();
        // 工单子类型
        final String internalType = worksheet.getInternalType();
        // 原始计划id
        final String oldPlanId = oldItem.getString("wp_idx");
        if (StringUtils.equals(type, "01")) {
            // 巡检
            buildUserAndDetailInspection(project, skillDict, userDict, oldItem, oldSpaceList, worksheetId, "lib01");
        } else if (StringUtils.equals(type, "02")) {
            // 保养
            buildUserAndDetailCommon(project, "detailMaintainList", skillDict, userDict, oldItem, worksheetId, "lib02");
        } else if (StringUtils.equals(type, "03")) {
            // 监督
            buildUserAndDetailCommon(project, "detailSupervisionList", skillDict, userDict, oldItem, worksheetId, "");
        } else if (StringUtils.equals(type, "04")) {
            // 试验
            if (StringUtils.equals(internalType, "01")) {
                // 安全检查
                buildSafeCheckDetail(project, skillDict, userDict, worksheetId, oldPlanId);
            } else if (StringUtils.equals(internalType, "02"))
                buildUserAndDetailCommon(project, "detailTestList", skillDict, userDict, oldItem, worksheetId, "");
            else if (StringUtils.equals(internalType, "03")) {
                // Test subtype 03: each userDetailTestList record becomes its own task, with its
                // own skill, executor and estimate, and one detail named by detail_name.
                Map<String, String> params = new HashMap<>();
                params.put("oldPlanId", oldPlanId);
                List<JSONObject> userDetailList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("userDetailTestList", params);
                // 每条记录单独生成执行任务及内容
                for (JSONObject worksheetUserDetailJson : userDetailList) {
                    WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
                    final String worksheetUserDetailId = UUIDGenerator.generate();
                    worksheetUserDetail.setWorksheetUserDetailId(worksheetUserDetailId);
                    // 非多技能执行
                    worksheetUserDetail.setMasterWorksheetUserDetailId("0");
                    worksheetUserDetail.setWorksheetId(worksheetId);
                    // 技能id
                    worksheetUserDetail.setSkillId(worksheetUserDetailJson.getString("skill_id"));

                    //技能名称
                    worksheetUserDetail.setSkillName(skillDict.getString(worksheetUserDetailJson.getString("skill_id")));

                    // 执行用户
                    final String userId = worksheetUserDetailJson.getString("execute_user_id");
                    final String userName = userDict.getString(userId);
                    worksheetUserDetail.setExecuteUserId(userId);
                    worksheetUserDetail.setExecuteUserName(userName);
                    //预估时间
                    worksheetUserDetail.setEstimateTime(worksheetUserDetailJson.getLong("estimate_time"));

                    worksheetUserDetail.setImportBy("import_plan");
                    worksheetUserDetail.setImportTime(new Date());

                    worksheetUserDetailService.save(worksheetUserDetail);

                    WorksheetDetail worksheetDetail = new WorksheetDetail();
                    // A blank worksheet_detail_id from the source is replaced with a random id.
                    // All plan detail builders follow this pattern, so such details get a new id
                    // on each run.
                    String worksheetDetailId = worksheetUserDetailJson.getString("worksheet_detail_id");
                    if (StringUtils.isBlank(worksheetDetailId)) {
                        worksheetDetailId = UUIDGenerator.generate();
                    }
                    worksheetDetail.setWorksheetDetailId(worksheetDetailId);
                    worksheetDetail.setWorksheetId(worksheetId);

                    //内容名称
                    worksheetDetail.setDetailName(worksheetUserDetailJson.getString("detail_name"));

                    worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
                    worksheetDetail.setImportBy("import_plan");
                    worksheetDetail.setImportTime(new Date());

                    worksheetDetailService.save(worksheetDetail);
                }
            }
        } else if (StringUtils.equals(type, "05"))
            buildUserAndDetailMeter(project, "detailMeterList", skillDict, userDict, oldItem, worksheet);
    }

    /**
     * Builds one task for each userDetailEmergencyList record of the plan. For each task it loads
     * the details tied to that record's wped_idx. Their library ids take the lib07 prefix.
     */
    private void buildSafeCheckDetail(SysProject project, JSONObject skillDict, JSONObject userDict, String worksheetId, String oldPlanId) {
        String projectId = project.getProjectId();

        Map<String, String> params = new HashMap<>();
        params.put("oldPlanId", oldPlanId);
        List<JSONObject> userDetailList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("userDetailEmergencyList", params);

        for (JSONObject worksheetUserDetailJson : userDetailList) {
            WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
            final String worksheetUserDetailId = UUIDGenerator.generate();
            worksheetUserDetail.setWorksheetUserDetailId(worksheetUserDetailId);
            // 非多技能执行
            worksheetUserDetail.setMasterWorksheetUserDetailId("0");
            worksheetUserDetail.setWorksheetId(worksheetId);
            worksheetUserDetail.setSkillId(worksheetUserDetailJson.getString("skill_id"));
            worksheetUserDetail.setSkillName(skillDict.getString(worksheetUserDetailJson.getString("skill_id")));

            // 执行用户
            final String userId = worksheetUserDetailJson.getString("execute_user_id");
            final String userName = userDict.getString(userId);
            worksheetUserDetail.setExecuteUserId(userId);
            worksheetUserDetail.setExecuteUserName(userName);

            worksheetUserDetail.setImportBy("import_plan");
            worksheetUserDetail.setImportTime(new Date());

            worksheetUserDetailService.save(worksheetUserDetail);

            // 根据userDetailId查询detail
            Map<String, String> subParams = new HashMap<>();
            // wped_idx is the old record's index. It is used only to fetch that record's
            // safety-check details.
            subParams.put("userDetailId", worksheetUserDetailJson.getString("wped_idx"));
            List<JSONObject> detailList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("detailSafeCheckList", subParams);
            for (JSONObject detailJson : detailList) {
                WorksheetDetail worksheetDetail = new WorksheetDetail();
                String worksheetDetailId = detailJson.getString("worksheet_detail_id");
                if (StringUtils.isBlank(worksheetDetailId)) {
                    worksheetDetailId = UUIDGenerator.generate();
                }

                // 其他字段需要拼接或者转换
                worksheetDetail.setLocationId(projectId + detailJson.getString("location_id"));
                worksheetDetail.setLibraryId(projectId + "lib07" + detailJson.getString("library_id"));
                worksheetDetail.setDetailType(detailJson.getString("detail_type"));
                worksheetDetail.setIsScan(detailJson.getInteger("is_scan"));
                worksheetDetail.setSortNo(detailJson.getInteger("sort_no"));

                worksheetDetail.setWorksheetDetailId(worksheetDetailId);
                worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
                worksheetDetail.setWorksheetId(worksheetId);

                worksheetDetail.setImportBy("import_plan");
                worksheetDetail.setImportTime(new Date());

                worksheetDetailService.save(worksheetDetail);
            }
        }
    }

    /**
     * Builds one task for the plan, then its device details, then its space details. A space
     * detail is dropped when a device detail of the same plan sits in that space or anywhere below
     * it. This works because every device's space and all its ancestors are collected first.
     */
    private void buildUserAndDetailInspection(SysProject project, JSONObject skillDict, JSONObject userDict, JSONObject oldItem, List<JSONObject> oldSpaceList, String worksheetId, String libFlag) {
        String projectId = project.getProjectId();
        // 原始计划id
        final String oldPlanId = oldItem.getString("wp_idx");
        String worksheetUserDetailId = saveWorksheetUserDetail(oldItem, worksheetId, skillDict, userDict);
        // 根据计划Id查询巡检detail(设备类型)
        Map<String, String> params = new HashMap<>();
        params.put("oldPlanId", oldPlanId);
        List<JSONObject> detailListDevice = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("detailInspectionListDevice", params);
        // 排除的SpaceId
        List<Integer> excludeSpaceIdList = new ArrayList<>();
        for (JSONObject worksheetDetailJson : detailListDevice) {
            WorksheetDetail worksheetDetail = new WorksheetDetail();
            String worksheetDetailId = worksheetDetailJson.getString("worksheet_detail_id");
            if (StringUtils.isBlank(worksheetDetailId)) {
                worksheetDetailId = UUIDGenerator.generate();
            }
            // 其他字段需要拼接或者转换
            worksheetDetail.setLocationId(projectId + worksheetDetailJson.getString("location_id"));
            if (StringUtils.isNotBlank(worksheetDetailJson.getString("library_id")))
                worksheetDetail.setLibraryId(projectId + libFlag + worksheetDetailJson.getString("library_id"));
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);
            worksheetDetail.setWorksheetId(worksheetId);

            worksheetDetail.setDetailType(worksheetDetailJson.getString("detail_type"));
            worksheetDetail.setIsPhotograph(worksheetDetailJson.getInteger("is_photograph"));
            worksheetDetail.setIsScan(worksheetDetailJson.getInteger("is_scan"));
            worksheetDetail.setSortNo(worksheetDetailJson.getInteger("sort_no"));

            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
            worksheetDetail.setImportBy("import_plan");
            worksheetDetail.setImportTime(new Date());
            worksheetDetailService.save(worksheetDetail);

            // 获取space及其父级空间
            Integer spaceId = worksheetDetailJson.getInteger("space_id");
            // A device in room 7 on floor 3 under a root with index 0 adds 7 and 3 to the excluded
            // spaces.
            List<Integer> spaceIds = getParentSpaceIds(spaceId, oldSpaceList);
            excludeSpaceIdList.addAll(spaceIds);
        }

        // 去重处理
        Map<Integer, Integer> spaceIdsMap = new HashMap<>();
        // Removes duplicates through map keys. The HashMap key order has no effect: the list
        // serves only the log and contains checks.
        for (Integer spaceId : excludeSpaceIdList) {
            spaceIdsMap.put(spaceId, spaceId);
        }

        List<Integer> deviceSpaceIds = new ArrayList<>();
        for (Integer spaceId : spaceIdsMap.keySet()) {
            deviceSpaceIds.add(spaceId);
        }

        log.info("device spaceIds: {}", StringUtils.join(deviceSpaceIds, ","));

        // 根据计划Id查询巡检detail(空间类型)
        List<JSONObject> detailListSpace = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("detailInspectionListSpace", params);
        for (JSONObject worksheetDetailJson : detailListSpace) {
            // 忽略设备的空间
            Integer spaceId = worksheetDetailJson.getInteger("space_id");
            // With 7 and 3 excluded, a space detail for floor 3 is skipped and one for floor 4 is
            // saved.
            if (deviceSpaceIds.contains(spaceId)) {
                continue;
            }

            WorksheetDetail worksheetDetail = new WorksheetDetail();
            String worksheetDetailId = worksheetDetailJson.getString("worksheet_detail_id");
            if (StringUtils.isBlank(worksheetDetailId)) {
                worksheetDetailId = UUIDGenerator.generate();
            }
            // 其他字段需要拼接或者转换
            worksheetDetail.setLocationId(projectId + worksheetDetailJson.getString("location_id"));
            if (StringUtils.isNotBlank(worksheetDetailJson.getString("library_id")))
                worksheetDetail.setLibraryId(projectId + libFlag + worksheetDetailJson.getString("library_id"));
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);
            worksheetDetail.setWorksheetId(worksheetId);

            worksheetDetail.setDetailType(worksheetDetailJson.getString("detail_type"));
            worksheetDetail.setIsPhotograph(worksheetDetailJson.getInteger("is_photograph"));
            worksheetDetail.setIsScan(worksheetDetailJson.getInteger("is_scan"));
            worksheetDetail.setSortNo(worksheetDetailJson.getInteger("sort_no"));

            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
            worksheetDetail.setImportBy("import_plan");
            worksheetDetail.setImportTime(new Date());

            worksheetDetailService.save(worksheetDetail);
        }
    }

    private List<Integer> getParentSpaceIds(Integer spaceId, List<JSONObject> oldSpaceList) {
        // Entry point for the recursive ancestor walk. It returns the ids from the given space
        // upward, starting with the space itself.
        List<Integer> spaceIds = new ArrayList<>();
        buildParentSpaceIds(spaceIds, spaceId, oldSpaceList);

        return spaceIds;
    }

    private void buildParentSpaceIds(List<Integer> spaceIds, Integer spaceId, List<JSONObject> oldSpaceList) {
        // Stops at index 0, the root marker. Each level scans the whole flat list, and every row
        // whose s_idx matches adds the id and recurses on its s_parent_idx. Space 7 with parent 3
        // with parent 0 gives [7, 3].
        if (spaceId != 0) {
            for (JSONObject space : oldSpaceList) {
                Integer sIdx = space.getInteger("s_idx");
                if (sIdx.equals(spaceId)) {
                    spaceIds.add(spaceId);

                    Integer parentId = space.getInteger("s_parent_idx");
                    buildParentSpaceIds(spaceIds, parentId, oldSpaceList);
                }
            }
        }
    }

    /**
     * Shared builder for maintenance, supervision and test plans. It saves one task from the plan
     * row, then one detail per row of the named query sqlId. A library id is set only when the
     * source has one. With an empty libFlag it is just the project id plus the old index.
     */
    private void buildUserAndDetailCommon(SysProject project, String sqlId, JSONObject skillDict, JSONObject userDict, JSONObject oldItem, String worksheetId, String libFlag) {
        String projectId = project.getProjectId();
        // 原始计划id
        final String oldPlanId = oldItem.getString("wp_idx");
        String worksheetUserDetailId = saveWorksheetUserDetail(oldItem, worksheetId, skillDict, userDict);
        // 根据计划Id查询detail
        Map<String, String> params = new HashMap<>();
        params.put("oldPlanId", oldPlanId);
        List<JSONObject> detailList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList(sqlId, params);
        for (JSONObject worksheetDetailJson : detailList) {
            WorksheetDetail worksheetDetail = new WorksheetDetail();
            String worksheetDetailId = worksheetDetailJson.getString("worksheet_detail_id");
            if (StringUtils.isBlank(worksheetDetailId)) {
                worksheetDetailId = UUIDGenerator.generate();
            }
            // 其他字段需要拼接或者转换
            worksheetDetail.setLocationId(projectId + worksheetDetailJson.getString("location_id"));
            if (StringUtils.isNotBlank(worksheetDetailJson.getString("library_id")))
                worksheetDetail.setLibraryId(projectId + libFlag + worksheetDetailJson.getString("library_id"));
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);
            worksheetDetail.setWorksheetId(worksheetId);

            worksheetDetail.setDetailType(worksheetDetailJson.getString("detail_type"));
            worksheetDetail.setIsPhotograph(worksheetDetailJson.getInteger("is_photograph"));
            worksheetDetail.setIsScan(worksheetDetailJson.getInteger("is_scan"));
            worksheetDetail.setSortNo(worksheetDetailJson.getInteger("sort_no"));

            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
            worksheetDetail.setImportBy("import_plan");
            worksheetDetail.setImportTime(new Date());
            worksheetDetailService.save(worksheetDetail);
        }
    }

    /**
     * 计量计划的执行任务、内容及附属表记存储
     */
    private void buildUserAndDetailMeter(SysProject project, String sqlId, JSONObject skillDict, JSONObject userDict, JSONObject oldItem, Worksheet worksheet) {
        // Works like the common builder but for metering. Each detail's location id is the meter
        // id, and the sub-meters read by wpmd_idx become WorksheetDetailMeter rows numbered 0, 1,
        // 2 and so on.
        String projectId = project.getProjectId();
        // 原始计划id
        final String oldPlanId = oldItem.getString("wp_idx");
        final String worksheetId = worksheet.getWorksheetId();
        String worksheetUserDetailId = saveWorksheetUserDetail(oldItem, worksheetId, skillDict, userDict);
        // 根据计划Id查询计量detail
        Map<String, String> params = new HashMap<>();
        params.put("oldPlanId", oldPlanId);
        List<JSONObject> detailList = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList(sqlId, params);
        for (JSONObject worksheetDetailJson : detailList) {
            WorksheetDetail worksheetDetail = new WorksheetDetail();
            String worksheetDetailId = worksheetDetailJson.getString("worksheet_detail_id");
            if (StringUtils.isBlank(worksheetDetailId)) {
                worksheetDetailId = UUIDGenerator.generate();
            }
            // 其他字段需要拼接或者转换
            final String meterId = projectId + worksheetDetailJson.getString("location_id");
            worksheetDetail.setLocationId(meterId);
            worksheetDetail.setWorksheetDetailId(worksheetDetailId);
            worksheetDetail.setWorksheetId(worksheetId);
            worksheetDetail.setDetailType(worksheetDetailJson.getString("detail_type"));
            worksheetDetail.setIsScan(worksheetDetailJson.getInteger("is_scan"));
            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
            worksheetDetail.setImportBy("import_plan");
            worksheetDetail.setImportTime(new Date());
            worksheetDetailService.save(worksheetDetail);
            // 查询子表记
            Map<String, String> meterParams = new HashMap<>();
            meterParams.put("detailId", worksheetDetailJson.getString("wpmd_idx"));
            List<JSONObject> detailMeterListByDetailId = JdbcUtil.pomsOldJdbc(project.getOldProjectDb()).queryList("subMeterList", meterParams);
            for (int i = 0; i < detailMeterListByDetailId.size(); i++) {
                JSONObject detailMeterJson = detailMeterListByDetailId.get(i);
                // 附属表记
                WorksheetDetailMeter worksheetDetailMeter = new WorksheetDetailMeter();
                final String worksheetDetailMeterId = UUIDGenerator.generate();
                worksheetDetailMeter.setWorksheetDetailMeterId(worksheetDetailMeterId);
                worksheetDetailMeter.setWorksheetDetailId(worksheetDetailId);
                worksheetDetailMeter.setWorksheetPlanId(worksheet.getWorksheetPlanId());
                worksheetDetailMeter.setWorksheetId(worksheetId);
                // 表具id
                worksheetDetailMeter.setMeterId(meterId);
                worksheetDetailMeter.setName(detailMeterJson.getString("name"));
                worksheetDetailMeter.setUnit(detailMeterJson.getString("unit"));
                // 本方案子表记ID worksheetPlanId_Seq - 唯一
                worksheetDetailMeter.setSubNo(worksheet.getWorksheetPlanId() + "_meter_" + i);
                // 表记排序
                worksheetDetailMeter.setSortNo(i);
                worksheetDetailMeter.setCreateBy("import_plan");
                worksheetDetailMeter.setCreateTime(new Date());

                worksheetDetailMeterService.save(worksheetDetailMeter);
            }
        }
    }
}
