/*
 * Runs the whole life of a work order on top of MyBatis-Plus. It creates orders by hand or from
 * plan templates, assigns, reassigns, takes, executes, checks and closes them, and builds the
 * nested views that web and mobile clients read. Each state change touches the same tables: the
 * Worksheet row; WorksheetUserDetail rows, where the master has masterWorksheetUserDetailId "0"
 * and helpers and archived reassignment copies point elsewhere; WorksheetDetail inspection items;
 * and an appended WorksheetFlow record whose flow type marks the step. Attachments are SysResource
 * rows keyed by referId, and saveResourceList replaces them as a whole. Redis provides short-lived
 * locks and the counters for order numbers and the daily must-check run.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.CommonUtils;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.UUIDGenerator;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.entity.LibraryDetail;
import com.syrorex.poms.modules.library.service.ILibraryDetailService;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.service.ICostCenterService;
import com.syrorex.poms.modules.project.service.IDeviceService;
import com.syrorex.poms.modules.project.service.IMeterService;
import com.syrorex.poms.modules.project.service.ISpaceService;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.system.service.ISysProjectRoleUserService;
import com.syrorex.poms.modules.system.service.ISysProjectService;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.vo.ResourceVO;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetJsa;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanJsa;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.enums.WorksheetNoPreEnum;
import com.syrorex.poms.modules.worksheet.enums.WorksheetTypeEnum;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMeterMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetFlowMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetOperateTimeMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetUserDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetJsaService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetOperateTimeService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanJsaService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSyncService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;
import com.syrorex.poms.modules.worksheet.vo.OperateTimeCalcResultVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetAssignVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCheckVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetCloseVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailMeterVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowWebVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetJsaVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetOperateTimeVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetTakeVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.jeecgframework.poi.excel.annotation.Excel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.integration.redis.util.RedisLockRegistry;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorksheetServiceImpl extends ServiceImpl<WorksheetMapper, Worksheet> implements IWorksheetService {

    private static final Logger log = LoggerFactory.getLogger(WorksheetServiceImpl.class);

    /**
     * Service for user-detail rows; the mapper field further down is used for the raw insert,
     * update and custom queries on the same table.
     */
    @Resource
    private IWorksheetUserDetailService worksheetUserDetailService;

    @Resource
    private IWorksheetDetailService worksheetDetailService;

    @Resource
    private IWorksheetDetailMeterService worksheetDetailMeterService;

    @Resource
    private WorksheetUserDetailMapper worksheetUserDetailMapper;

    @Resource
    private WorksheetDetailMapper worksheetDetailMapper;

    @Resource
    private WorksheetDetailMeterMapper worksheetDetailMeterMapper;

    @Resource
    private ISysResourceService resourceService;

    /**
     * Source of every distributed lock here. Each key names what it guards: a user detail for
     * assign and take, an operate-time or flow node for upload de-duplication, and the day for the
     * must-check job.
     */
    @Resource
    private RedisLockRegistry redisLockRegistry;

    @Resource
    private ISysProjectRoleUserService projectRoleUserService;

    /**
     * userService and sysUserService are both ISysUserService, and methods here use either one for
     * user lookups by id.
     */
    @Resource
    private ISysUserService userService;

    @Resource
    private ILibraryService libraryService;

    @Resource
    private ILibraryDetailService libraryDetailService;

    @Resource
    private IWorksheetLibraryService worksheetLibraryService;

    @Resource
    private IWorksheetLibraryDetailService worksheetLibraryDetailService;

    @Resource
    private IWorksheetSyncService worksheetSyncService;

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private ISysSkillService skillService;

    @Resource
    private IWorksheetFlowService worksheetFlowService;

    /**
     * operateTimeService and worksheetOperateTimeService are the same service type, each used by
     * different methods for the WorksheetOperateTime table.
     */
    @Resource
    private IWorksheetOperateTimeService operateTimeService;

    @Resource
    private IWorksheetJsaService worksheetJsaService;

    @Resource
    private IWorksheetPlanJsaService jsaPlanService;

    @Resource
    private ICostCenterService costCenterService;

    @Resource
    private ISpaceService spaceService;

    @Resource
    private IDeviceService deviceService;

    @Resource
    private IMeterService meterService;

    @Resource
    private ISysBaseAPI sysBaseAPI;

    @Resource
    private IWorksheetOperateTimeService worksheetOperateTimeService;

    @Resource
    private WorksheetOperateTimeMapper worksheetOperateTimeMapper;

    @Resource
    private WorksheetFlowMapper worksheetFlowMapper;

    @Resource
    private ISysProjectService projectService;

    /**
     * Holds the per-day order-number counters and the marker that lets genMustCheckWorksheet do
     * its work once per day.
     */
    @Resource
    private RedisUtil redisUtil;


    /**
     * Scopes the page query to the logged-in user's project; the other filters in
     * worksheetSearchVO are passed straight to the mapper's queryPageList.
     */
    @Override
    public IPage<WorksheetVO> pageList(Page<WorksheetVO> page, WorksheetSearchVO worksheetSearchVO) {
        LoginUser loginUser = this.getLoginUser();
        String projectId = loginUser.getProjectId();

        IPage<WorksheetVO> worksheetVOIPage = baseMapper.queryPageList(page, worksheetSearchVO, projectId);
        return worksheetVOIPage;
    }

    /**
     * Creates a one-off (WORKSHEET_STYLE_ONCE) work order from a web form in one transaction. It
     * writes the worksheet, one user detail, one inspection item for the reported device or space,
     * a creation flow record and, when an executor is given, an assignment flow record. It returns
     * the generated order number as the result data.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveData(WorksheetVO worksheetVO) {
        // Type is checked first because genOrderNo uses it to choose the order-number prefix, and
        // later type checks depend on it.
        if (StringUtils.isBlank(worksheetVO.getType())) {
            return Result.error("工单类型不能为空[type]");
        }
        LoginUser loginUser = getLoginUser();
        Worksheet worksheet = new Worksheet();
        BeanUtils.copyProperties(worksheetVO,worksheet);
        // The reporter defaults to the current user's real name when the form leaves it blank.
        if(StringUtils.isBlank(worksheet.getReportPerson())){
            worksheet.setReportPerson(loginUser.getRealname());
        }
        // Order numbers come from a Redis counter per project, prefix and day; see genOrderNo for
        // the format.
        String orderNo = genOrderNo(loginUser.getProjectId(), worksheet.getType());
        worksheet.setOrderNo(orderNo);
        worksheet.setStyle(CommonConstant.WORKSHEET_STYLE_ONCE);
        worksheet.setDelFlag(CommonConstant.DEL_FLAG_0);
        // The starting status depends on how far the form goes. An executor gives 220 and stamps
        // the assignment time and assigner. A skill group alone gives 210. Neither gives 100,
        // which is the only status worksheetAssign accepts. The same status is copied onto the
        // user detail below, and 220 also adds a second flow record.
        if(StringUtils.isNotBlank(worksheetVO.getExecuteUserId())){
            worksheet.setFinishStatus("220");
            worksheet.setAssignTime(new Date());
            worksheet.setAssignUserName(loginUser!= null ? loginUser.getRealname() : null);
        }else if (StringUtils.isNotBlank(worksheetVO.getSkillId())){
            worksheet.setFinishStatus("210");
        }else {
            worksheet.setFinishStatus("100");
        }
        // A non-blank costId must name an existing cost center, because its name is read from the
        // loaded row directly.
        if (StringUtils.isNotBlank(worksheetVO.getCostId())) {
            CostCenter costInfo = costCenterService.getById(worksheetVO.getCostId());
            worksheet.setCostName(costInfo.getName());
        }
        // A known reported device fills in its code and replaces reportSpaceId with the device's
        // own space. An unknown device id leaves both as submitted.
        if(StringUtils.isNotBlank(worksheet.getReportDeviceId())){
            Device reportDevice = deviceService.getById(worksheet.getReportDeviceId());
            if(reportDevice != null){
                worksheet.setReportDeviceCode(reportDevice.getDeviceCode());
                worksheet.setReportSpaceId(reportDevice.getSpaceId());
            }
        }
        // save generates worksheetId, which every child row below needs, so it must come before
        // them.
        this.save(worksheet);
        // The single user detail carries the executor, skill group and estimate; estimateTime and
        // avgEstimateTime both start at the worksheet's estimate.
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        worksheetUserDetail.setWorksheetId(worksheet.getWorksheetId());
        worksheetUserDetail.setExecuteUserId(worksheetVO.getExecuteUserId());
        //补充执行人姓名
        if (StringUtils.isNotBlank(worksheetVO.getExecuteUserId())) {
            // When an executor id is given, the name always comes from the user table and
            // overwrites any name the form sent, so the id must exist.
            SysUser userInfo = userService.getById(worksheetVO.getExecuteUserId());
            worksheetVO.setExecuteUserName(userInfo.getRealname());
        }
        worksheetUserDetail.setExecuteUserName(worksheetVO.getExecuteUserName());
        worksheetUserDetail.setSkillId(worksheetVO.getSkillId());
        //补充技能组
        if (StringUtils.isNotBlank(worksheetVO.getSkillId()) && StringUtils.isBlank(worksheetVO.getSkillName())) {
            // A skill name sent by the form wins; otherwise it is looked up by skillId, which must
            // then exist.
            SysSkill skill = skillService.getById(worksheetVO.getSkillId());
            worksheetUserDetail.setSkillName(skill.getName());
        }else {
            worksheetUserDetail.setSkillName(worksheetVO.getSkillName());
        }
        worksheetUserDetail.setEstimateTime(worksheet.getEstimateTime());
        worksheetUserDetail.setAvgEstimateTime(worksheet.getEstimateTime());
        worksheetUserDetail.setFinishStatus(worksheet.getFinishStatus());
        this.worksheetUserDetailMapper.insert(worksheetUserDetail);

        // The inspection item points at the device when one was reported, otherwise at the space;
        // with neither, only the location text is set.
        WorksheetDetail worksheetDetail = new WorksheetDetail();
        worksheetDetail.setWorksheetId(worksheet.getWorksheetId());
        worksheetDetail.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
        if(StringUtils.isNotBlank(worksheet.getReportDeviceId())){
            worksheetDetail.setDetailName(worksheet.getReportDeviceName());
            worksheetDetail.setLocationId(worksheet.getReportDeviceId());
        }else if(StringUtils.isNotBlank(worksheet.getReportSpaceId())){
            worksheetDetail.setDetailName(worksheet.getReportSpaceName());
            worksheetDetail.setLocationId(worksheet.getReportSpaceId());
        }
        worksheetDetail.setLocation(worksheet.getReportSpaceName());
        this.worksheetDetailService.save(worksheetDetail);

        // Creation is recorded as flow type f101 and linked to both the worksheet and the new user
        // detail.
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setWorksheetId(worksheetVO.getWorksheetId());
        worksheetFlow.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
        worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        worksheetFlow.setFlowType("f101");
        worksheetFlow.setEstimateTime(worksheetVO.getEstimateTime());
        worksheetFlow.setCreateTime(new Date());
        worksheetFlowService.save(worksheetFlow);

    //保存流程附件
        String worksheetFlowId = worksheetFlow.getWorksheetFlowId();
        // The submitted attachments are stored against the creation flow record here and, as a
        // second set of rows, against the worksheet id further down. saveResourceList first
        // deletes existing rows for each referId.
        this.saveResourceList(worksheetFlowId,worksheetVO.getResourceList());

        //给已指派的工单增加流程节点
        if(worksheet.getFinishStatus().equals("220")){
            // An order created already assigned gets a second flow record of type f201, the same
            // type worksheetAssign writes.
            WorksheetFlow worksheetFlow1 = new WorksheetFlow();
            worksheetFlow1.setWorksheetId(worksheetVO.getWorksheetId());
            worksheetFlow1.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            worksheetFlow1.setWorksheetId(worksheet.getWorksheetId());
            worksheetFlow1.setOperateUserId(loginUser.getUserId());
            worksheetFlow1.setOperateUserName(loginUser.getRealname());
            worksheetFlow1.setFlowType("f201");
            worksheetFlow1.setEstimateTime(worksheetVO.getEstimateTime());
            worksheetFlow1.setCreateTime(new Date());
            worksheetFlowService.save(worksheetFlow1);
        }
        // This second copy, keyed by worksheet id, is the set getDataById and getUserWorksheet
        // read back as the worksheet's attachments.
        this.saveResourceList(worksheet.getWorksheetId(),worksheetVO.getResourceList());
        log.info("工单创建成功, 工单号:{}, 工单ID:{}, 用户工单ID:{}", worksheet.getOrderNo(), worksheet.getWorksheetId(), worksheetUserDetail.getWorksheetUserDetailId());
        List<WorksheetUserDetail> msgWorksheetUserDetailList = new ArrayList<>();
        msgWorksheetUserDetailList.add(worksheetUserDetail);
        // Only the new user detail is sent to the sync service, together with the worksheet and
        // the operator.
        this.worksheetSyncService.sendWorksheetMsg(worksheet, msgWorksheetUserDetailList, loginUser);
        return Result.OK("添加成功！", orderNo);
    }

    /**
     * Updates the worksheet from the form and rewrites the active master user detail, the one with
     * master id "0" and reassignment status 0, with executor, skill and estimate. The detail's
     * finishStatus is read back from the worksheet row just updated, so the two stay equal.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateDataById(WorksheetVO worksheetVO) {
        Worksheet worksheet = new Worksheet();
        BeanUtils.copyProperties(worksheetVO,worksheet);
        this.updateById(worksheet);

        // Matches only the active master row. Helpers and archived reassignment copies are left as
        // they are.
        QueryWrapper<WorksheetUserDetail> masterQueryWrapper = new QueryWrapper<>();
        masterQueryWrapper.lambda().eq(WorksheetUserDetail::getWorksheetId,worksheet.getWorksheetId())
                .eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, "0").eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0);

        // A new entity with no id, so the update applies to whatever rows the wrapper above
        // matches.
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        worksheetUserDetail.setWorksheetId(worksheet.getWorksheetId());
        worksheetUserDetail.setExecuteUserId(worksheetVO.getExecuteUserId());
        //补充执行人姓名
        if (StringUtils.isNotBlank(worksheetVO.getExecuteUserId())) {
            // As in saveData, a given executor id must exist, and its stored real name replaces
            // any name in the form.
            SysUser userInfo = userService.getById(worksheetVO.getExecuteUserId());
            worksheetVO.setExecuteUserName(userInfo.getRealname());
        }
        worksheetUserDetail.setExecuteUserName(worksheetVO.getExecuteUserName());
        worksheetUserDetail.setSkillId(worksheetVO.getSkillId());
        worksheetUserDetail.setSkillName(worksheetVO.getSkillName());
        worksheetUserDetail.setEstimateTime(worksheetVO.getEstimateTime());
        worksheetUserDetail.setAvgEstimateTime(worksheetVO.getEstimateTime());
        // The worksheet is read back after the update, so the detail gets the stored status rather
        // than the form's.
        worksheetUserDetail.setFinishStatus(this.getById(worksheet.getWorksheetId()).getFinishStatus());
        this.worksheetUserDetailMapper.update(worksheetUserDetail, masterQueryWrapper);

        // Attachments keyed by the worksheet id are replaced with the submitted list; an empty or
        // null list removes them all.
        this.saveResourceList(worksheet.getWorksheetId(),worksheetVO.getResourceList());
    }

    /**
     * Builds the web detail view: the worksheet with a filled-in cost name, its copied repair
     * library, flow history with attachments and library titles, its own attachments, the device
     * code and, for styles other than once, per-executor inspection records. It returns null when
     * the id is unknown.
     */
    @Override
    public WorksheetVO getDataById(String worksheetId) {
        Worksheet worksheetPO = this.getById(worksheetId);
        if(worksheetPO == null){
            return null;
        }
        // The cost name is filled in only on the returned view; nothing is written back to the
        // database.
        if (StringUtils.isNotBlank(worksheetPO.getCostId()) && StringUtils.isBlank(worksheetPO.getCostName())) {
            CostCenter costCenter = costCenterService.getById(worksheetPO.getCostId());
            if (costCenter != null) {
                worksheetPO.setCostName(costCenter.getName());
            }
        }
        if(worksheetPO == null){
            return null;
        }
        // From here on the method works on the VO copy; the entity is used again only for its
        // importBy value.
        WorksheetVO worksheetVO = (WorksheetVO) oConvertUtils.entityToModel(worksheetPO, WorksheetVO.class);
        //组装查询单次巡检对应的知识库
        this.buildWorksheetLibrary(worksheetVO);
        //获取工单流程信息
        this.buildWorksheetFlowList(worksheetVO);
        // Rows brought in through import_worksheet store relative URLs, so the old URL prefix from
        // sysBaseAPI is prepended for those worksheets only; other worksheets keep their stored
        // URLs.
        String oldUrlPrefix = sysBaseAPI.getOldUrlPrefix();
        List<SysResource> resourceList = resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetVO.getWorksheetId())
                .eq(SysResource::getDelFlag,CommonConstant.DEL_FLAG_0).list();
        List<ResourceVO> resourceVOS = new ArrayList<>();
        for(SysResource resource : resourceList){
            ResourceVO resourceVO = (ResourceVO) oConvertUtils.entityToModel(resource,ResourceVO.class);
            if(StringUtils.equals(worksheetPO.getImportBy(),"import_worksheet")){
            resourceVO.setUrl(oldUrlPrefix+resourceVO.getUrl());
            }
            resourceVOS.add(resourceVO);
        }
        worksheetVO.setResourceList(resourceVOS);
        //设备信息。补充设备CODE
        if(StringUtils.isNotBlank(worksheetVO.getReportDeviceId())){
            // The device code is refreshed from the device table and overrides the stored code
            // when the device still exists.
            Device deviceInfo = deviceService.getById(worksheetVO.getReportDeviceId());
            if(deviceInfo != null){
                worksheetVO.setReportDeviceCode(deviceInfo.getDeviceCode());
            }
        }
        //非单次工单组装巡检记录
        if(!CommonConstant.WORKSHEET_STYLE_ONCE.equals(worksheetVO.getStyle())) {
            // Only styles other than once have per-executor inspection records;
            // buildWorksheetDetail chooses the layout through isSafeOrPre.
            this.buildWorksheetDetail(worksheetVO);
        }

        return worksheetVO;
    }


    /**
     * 组装获取工单流程信息
     *
     * @param worksheetVO
     */
    private void buildWorksheetFlowList(WorksheetVO worksheetVO) {
        // Flow rows come from a mapper query keyed by worksheet id and the VO's user-detail id.
        // Each row then gets its attachments and, when set, the titles of its endanger and
        // maintenance libraries, with one lookup per row and per library id.
        List<WorksheetFlowWebVO> worksheetFlowWebVOS = this.worksheetFlowMapper.queryUserWorksheetFlowList(worksheetVO.getWorksheetId(), worksheetVO.getWorksheetUserDetailId());

        String urlPrefix = sysBaseAPI.getOldUrlPrefix();
        for(WorksheetFlowWebVO worksheetFlowWeb : worksheetFlowWebVOS){
            // Flow attachments are matched by referId alone, with no delFlag condition, unlike the
            // worksheet attachments in getDataById.
            List<SysResource> resourceList = resourceService.lambdaQuery().eq(SysResource::getReferId,worksheetFlowWeb.getWorksheetFlowId()).list();
            List<ResourceVO> resourceVOS = new ArrayList<>();
            for(SysResource resource : resourceList){
                ResourceVO resourceVO = (ResourceVO) oConvertUtils.entityToModel(resource,ResourceVO.class);
                // Same prefix rule as getDataById, but decided for each flow row by that row's own
                // importBy.
                if(StringUtils.equals(worksheetFlowWeb.getImportBy(),"import_worksheet")){
                    resourceVO.setUrl(urlPrefix+resourceVO.getUrl());
                }
                resourceVOS.add(resourceVO);
            }
            worksheetFlowWeb.setResourceList(resourceVOS);
            // A library id with no matching row leaves the title unset instead of failing the
            // whole view.
            if(StringUtils.isNotBlank(worksheetFlowWeb.getEndangerLibraryId())){
                Library endangerInfo = this.libraryService.getById(worksheetFlowWeb.getEndangerLibraryId());
                if(endangerInfo != null){
                    worksheetFlowWeb.setEndangerLibraryTitle(endangerInfo.getTitle());
                }
            }
            if(StringUtils.isNotBlank(worksheetFlowWeb.getMaintenanceLibraryId())){
                Library maintenanceInfo = this.libraryService.getById(worksheetFlowWeb.getMaintenanceLibraryId());
                if(maintenanceInfo != null){
                    worksheetFlowWeb.setMaintenanceLibraryTitle(maintenanceInfo.getTitle());
                }
            }
        }
        worksheetVO.setWorksheetFlowVOList(worksheetFlowWebVOS);
    }


    /**
     * 组装单次巡检对应的知识库知识点
     * @param worksheetVO
     */
    private void buildWorksheetLibrary(WorksheetVO worksheetVO){
        // Nothing is attached unless the worksheet names a libraryId. The copied library is then
        // found by worksheet id, not by that libraryId, taking the first undeleted row. Its
        // knowledge points are returned without attachments.
        if(StringUtils.isNotBlank(worksheetVO.getLibraryId())){
            WorksheetLibrary worksheetLibrary = this.worksheetLibraryService.lambdaQuery().eq(WorksheetLibrary::getWorksheetId,worksheetVO.getWorksheetId())
                    .eq(WorksheetLibrary::getDelFlag,CommonConstant.DEL_FLAG_0).last("limit 1").one();
            if(worksheetLibrary == null){
                return;
            }
            WorksheetLibraryVO worksheetLibraryVO = (WorksheetLibraryVO) oConvertUtils.entityToModel(worksheetLibrary,WorksheetLibraryVO.class);
            // Points are matched to the copy by worksheetLibraryId and are not ordered, unlike
            // buildWorksheetDetailLibInfo.
            List<WorksheetLibraryDetail> worksheetLibraryDetailList = this.worksheetLibraryDetailService.lambdaQuery().eq(WorksheetLibraryDetail::getWorksheetLibraryId,worksheetLibrary.getWorksheetLibraryId())
                    .eq(WorksheetLibraryDetail::getDelFlag,CommonConstant.DEL_FLAG_0).list();
            List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = oConvertUtils.entityListToModelList(worksheetLibraryDetailList, WorksheetLibraryDetailVO.class);
            worksheetLibraryVO.setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOList);
            worksheetVO.setWorksheetLibraryVO(worksheetLibraryVO);
        }
    }

    /**
     * Mobile variant of the lookup above. It also loads the attachments of the source library,
     * found through the copy's libraryId, and one attachment list per knowledge point.
     */
    private void buildWorksheetLibrary(WorksheetMobileVO worksheetMobileVO){
        if(StringUtils.isNotBlank(worksheetMobileVO.getLibraryId())){
            WorksheetLibrary worksheetLibrary = this.worksheetLibraryService.lambdaQuery().eq(WorksheetLibrary::getWorksheetId,worksheetMobileVO.getWorksheetId())
                    .eq(WorksheetLibrary::getDelFlag,CommonConstant.DEL_FLAG_0).last("limit 1").one();
            if(worksheetLibrary == null){
                return;
            }
            WorksheetLibraryVO worksheetLibraryVO = (WorksheetLibraryVO) oConvertUtils.entityToModel(worksheetLibrary,WorksheetLibraryVO.class);

            //获取知识库 附件
            List<SysResource> libResourceList = resourceService.lambdaQuery().eq(SysResource::getReferId,worksheetLibraryVO.getLibraryId()).eq(SysResource :: getDelFlag,CommonConstant.DEL_FLAG_0).list();
            // Empty result lists are left unset instead of set to empty, so the client gets null
            // when there are none.
            if(libResourceList.size()>0){
                List<ResourceVO> libResourceVOList = oConvertUtils.entityListToModelList(libResourceList,ResourceVO.class);
                worksheetLibraryVO.setResourceList(libResourceVOList);
            }
            //知识库知识点
            List<WorksheetLibraryDetail> worksheetLibraryDetailList = this.worksheetLibraryDetailService.lambdaQuery().eq(WorksheetLibraryDetail::getWorksheetLibraryId,worksheetLibrary.getWorksheetLibraryId())
                    .eq(WorksheetLibraryDetail::getDelFlag,CommonConstant.DEL_FLAG_0).list();
            if(worksheetLibraryDetailList.size()>0){
                List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = oConvertUtils.entityListToModelList(worksheetLibraryDetailList, WorksheetLibraryDetailVO.class);

                //获取知识点 附件
                for (WorksheetLibraryDetailVO worksheetLibraryDetailVO : worksheetLibraryDetailVOList){
                    // One resource query per knowledge point, matched on the copy's point id, not
                    // the source library's.
                    List<SysResource> resourceList = resourceService.lambdaQuery().eq(SysResource:: getReferId,worksheetLibraryDetailVO.getWorksheetLibraryDetailId())
                            .eq(SysResource :: getDelFlag,CommonConstant.DEL_FLAG_0).list();
                    List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList,ResourceVO.class);
                    worksheetLibraryDetailVO.setResourceList(resourceVOList);
                }
                worksheetLibraryVO.setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOList);
            }
            worksheetMobileVO.setWorksheetLibraryVO(worksheetLibraryVO);
        }
    }
    /**
     * Defaults history to 0 when the client omits it, then runs the shared user-scoped page query.
     */
    @Override
    public IPage<WorksheetMobileVO> queryWorksheetList(Page<WorksheetMobileVO> page, WorksheetSearchVO worksheetSearchVO) {
        if(worksheetSearchVO.getHistory() == null){
            worksheetSearchVO.setHistory(0);
        }
        IPage<WorksheetMobileVO> pageList = this.worksheetVOIPage(page,worksheetSearchVO);
        return pageList;
    }

    /**
     * Runs the same user-scoped page query without the history default, then replaces each record
     * with the fuller view that the sync service builds per record.
     */
    @Override
    public IPage<WorksheetMobileVO> syncWorksheetList(Page<WorksheetMobileVO> page, WorksheetSearchVO worksheetSearchVO) {
        IPage<WorksheetMobileVO> pageList = this.worksheetVOIPage(page,worksheetSearchVO);

        List<WorksheetMobileVO> worksheetVOList = pageList.getRecords();
        List<WorksheetMobileVO> worksheetMobileVOS = this.rebuildSyncWorksheetList(worksheetVOList);

        pageList.setRecords(worksheetMobileVOS);
        return pageList;
    }

    /**
     * 执行工单指派操作
     *
     * @param worksheetAssignVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<?> worksheetAssign(WorksheetAssignVO worksheetAssignVO) {
        // Assigns a work order that is still at status 100. A Redis lock named after the request's
        // user-detail id covers the status check. After the lock is released, the worksheet, its
        // first user detail, the copied repair library and the JSA rows are written and an f201
        // flow record is added, all in this method's transaction.
        if (StringUtils.isBlank(worksheetAssignVO.getWorksheetId())) {
            log.error("工单ID不存在 worksheetId");
            return Result.error("工单ID不存在！");
        }
        // The lock key uses the user-detail id from the request, while the status being checked
        // belongs to the worksheet id.
        Lock lock = redisLockRegistry.obtain("worksheetAssignLock_" + worksheetAssignVO.getWorksheetUserDetailId());
        try {
            lock.tryLock(5,TimeUnit.SECONDS);
            Worksheet worksheet = this.getById(worksheetAssignVO.getWorksheetId());
            // Only status 100 can be assigned; any other status returns an error before anything
            // is written.
            if (!StringUtils.equals(worksheet.getFinishStatus(), "100")) {
                return Result.error("工单已分配！");
            }
        } catch (InterruptedException e) {
            // An interrupted wait is only logged, and assignment then goes on.
            log.error("异常",e);
        }finally {
            lock.unlock();
        }
        LoginUser loginUser = getLoginUser();
        // The update entity carries only the id and the assignment fields set below.
        Worksheet worksheet = new Worksheet();
        worksheet.setWorksheetId(worksheetAssignVO.getWorksheetId());
        worksheet.setRequireCompletionTime(worksheetAssignVO.getRequireCompletionTime());
        worksheet.setLibraryId(worksheetAssignVO.getRepairLibraryId());
        worksheet.setCostId(worksheetAssignVO.getCostId());
        worksheet.setCostName(worksheetAssignVO.getCostName());

        //拷贝工单中指定的维修知识库
        this.saveWorksheetLibInfo(worksheetAssignVO);
        //工单JSA
        worksheet.setJsaLibraryId(worksheetAssignVO.getRiskWaringLibraryId());
        // The JSA rows are replaced only when risk library ids are sent; see saveWorksheetJsa.
        this.saveWorksheetJsa(worksheetAssignVO);
        //指派人员时状态为已指派，否则为待接单
        if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
            // An executor id gives 220, otherwise 210. This is saveData's rule without its 100
            // fallback, since assignment always leaves status 100.
            worksheet.setFinishStatus("220");
        } else {
            worksheet.setFinishStatus("210");
        }

        // The assignment time and assigner are stamped only on the first assignment; later
        // assignments keep the original values.
        Worksheet queryWorksheet = this.getById(worksheetAssignVO.getWorksheetId());
        if (queryWorksheet.getAssignTime() == null) {
            worksheet.setAssignTime(new Date());
            worksheet.setAssignUserName(loginUser != null ? loginUser.getRealname() : null);
        }
        worksheet.setEstimateTime(worksheetAssignVO.getEstimateTime());
        this.updateById(worksheet);
        // Only the first undeleted user detail is updated. The query has no ordering, so with
        // several rows the database decides which comes first.
        List<WorksheetUserDetail> list = this.worksheetUserDetailService.lambdaQuery().eq(WorksheetUserDetail::getWorksheetId, worksheet.getWorksheetId())
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        // With no user detail, the worksheet changes above stay in the transaction and the method
        // returns an error result without throwing. rollbackFor only reacts to exceptions, so
        // those changes commit.
        if (list != null && list.size() != 0) {
            WorksheetUserDetail worksheetUserDetail = list.get(0);
            worksheetUserDetail.setWorksheetId(worksheetAssignVO.getWorksheetId());
            // realname is shared with the flow record below and stays empty when only a skill
            // group is chosen.
            String realname = "";
            if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
                worksheetUserDetail.setExecuteUserId(worksheetAssignVO.getUserId());
                SysUser userInfo = this.sysUserService.getById(worksheetAssignVO.getUserId());
                realname = userInfo.getRealname();
                worksheetUserDetail.setExecuteUserName(realname);
            }
            // receiveTime is stamped even when only a skill group is chosen and nobody has taken
            // the order yet.
            worksheetUserDetail.setReceiveTime(new Date());
            worksheetUserDetail.setSkillId(worksheetAssignVO.getSkillId());
            // A missing skill row leaves skillName null instead of failing.
            SysSkill skill = this.skillService.getById(worksheetAssignVO.getSkillId());
            worksheetUserDetail.setSkillName(skill != null ? skill.getName() : null);
            worksheetUserDetail.setEstimateTime(worksheet.getEstimateTime());
            worksheetUserDetail.setAvgEstimateTime(worksheet.getEstimateTime());
            worksheetUserDetail.setFinishStatus(worksheet.getFinishStatus());
            worksheetUserDetailService.updateById(worksheetUserDetail);
            //更新流程
            WorksheetFlow worksheetFlow = new WorksheetFlow();
            // f201 records the assignment together with the chosen endanger and maintenance
            // library ids, which buildWorksheetFlowList later turns into titles.
            worksheetFlow.setFlowType("f201");
            worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
            worksheetFlow.setEstimateTime(worksheet.getEstimateTime());
            worksheetFlow.setOperateUserId(loginUser.getUserId());
            worksheetFlow.setOperateUserName(loginUser.getRealname());
            if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
                worksheetFlow.setExecuteUserId(worksheetAssignVO.getUserId());
                worksheetFlow.setExecuteUserName(realname);
            }
            worksheetFlow.setCreateTime(new Date());
            worksheetFlow.setEndangerLibraryId(worksheetAssignVO.getRiskWaringLibraryId());
            worksheetFlow.setMaintenanceLibraryId(worksheetAssignVO.getRepairLibraryId());

            worksheetFlowService.save(worksheetFlow);

            //发送工单消息
            List<WorksheetUserDetail> msgWorksheetUserDetailList = new ArrayList<>();
            msgWorksheetUserDetailList.add(worksheetUserDetail);
            // The worksheet sent here is the sparse update entity, not the full stored row.
            this.worksheetSyncService.sendWorksheetMsg(worksheet, msgWorksheetUserDetailList, loginUser);

            return Result.OK("分配成功！");
        }
        log.error("分配失败 worksheetId={}", worksheet.getWorksheetId());
        return Result.error("分配失败！");
    }

    /**
     * Copies the chosen repair library into a worksheet-owned WorksheetLibrary, plus one
     * WorksheetLibraryDetail per undeleted point, so the worksheet keeps its own rows apart from
     * the source library. A missing id or library row copies nothing.
     */
    private void saveWorksheetLibInfo(WorksheetAssignVO worksheetAssignVO) {
        Library library = this.libraryService.getById(worksheetAssignVO.getRepairLibraryId());
        if (library == null) {
            return;
        }
        WorksheetLibrary worksheetLibrary = new WorksheetLibrary();
        // copyProperties carries over matching fields, including libraryId, which the mobile view
        // later uses to fetch the source library's attachments.
        BeanUtils.copyProperties(library, worksheetLibrary);
        worksheetLibrary.setWorksheetId(worksheetAssignVO.getWorksheetId());
        worksheetLibrary.reBuildAddr();
        this.worksheetLibraryService.save(worksheetLibrary);

        List<LibraryDetail> libraryDetailList = this.libraryDetailService.lambdaQuery().eq(LibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(LibraryDetail::getLibraryId, library.getLibraryId()).list();
        for (LibraryDetail libraryDetail : libraryDetailList) {
            // Each point is converted and linked to the copy's generated id, which exists only
            // after the save above.
            WorksheetLibraryDetail worksheetLibraryDet = (WorksheetLibraryDetail) oConvertUtils.entityToModel(libraryDetail, WorksheetLibraryDetail.class);
            worksheetLibraryDet.setWorksheetLibraryId(worksheetLibrary.getWorksheetLibraryId());
            this.worksheetLibraryDetailService.save(worksheetLibraryDet);
        }

    }

    /**
     * Replaces JSA links only when risk library ids are given: undeleted rows for the worksheet
     * are removed, then one row is saved per comma-separated id. Example: "a,b" yields two rows; a
     * blank value leaves the existing links untouched.
     */
    private void saveWorksheetJsa(WorksheetAssignVO worksheetAssignVO) {
        if (StringUtils.isNotBlank(worksheetAssignVO.getRiskWaringLibraryId())) {
            this.worksheetJsaService.remove(new QueryWrapper<WorksheetJsa>().lambda().eq(WorksheetJsa::getWorksheetId, worksheetAssignVO.getWorksheetId())
                    .eq(WorksheetJsa::getDelFlag, CommonConstant.DEL_FLAG_0));
            String[] jsaIds = worksheetAssignVO.getRiskWaringLibraryId().split(",");
            for (String jsaLibraryId : jsaIds) {
                WorksheetJsa worksheetJsaEntity = new WorksheetJsa();
                worksheetJsaEntity.setWorksheetId(worksheetAssignVO.getWorksheetId());
                worksheetJsaEntity.setLibraryId(jsaLibraryId);
                this.worksheetJsaService.save(worksheetJsaEntity);
            }
        }
    }

    /**
     * 执行工单重新指派操作
     *
     * @param worksheetAssignVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<?> worksheetReassign(WorksheetAssignVO worksheetAssignVO) {
        // Reassigns the master user detail, or with redo = 1 sends it back for rework. The old
        // master's data is archived into a new row. The original id is reused for the new master
        // so references to it stay valid. Helpers are archived, inspection items reset, and the
        // worksheet's result texts and later attachments cleared.
        if (StringUtils.isBlank(worksheetAssignVO.getWorksheetId())) {
            return Result.error("工单不存在！");
        }
        Worksheet worksheet = this.getById(worksheetAssignVO.getWorksheetId());
        if (worksheet == null) {
            return Result.error("工单数据不存在");
        }
        if (StringUtils.isBlank(worksheetAssignVO.getWorksheetUserDetailId())) {
            return Result.error("用户工单ID不存在！");
        }

        // The given user detail must exist and be a master (master id "0"); helper rows cannot be
        // reassigned.
        WorksheetUserDetail oldMasterUserDetail = this.worksheetUserDetailService.getById(worksheetAssignVO.getWorksheetUserDetailId());
        if (!StringUtils.equals(oldMasterUserDetail.getMasterWorksheetUserDetailId(), "0")) {
            return Result.error("不能改派协助人工单");
        }
        // Redo is allowed only from status 430. A detail at 430 with checkStatus 1 cannot be
        // reassigned at all. Example: 430 with checkStatus 0 and redo 1 passes; 430 with
        // checkStatus 1 fails either way.
        boolean isRedo = worksheetAssignVO.getRedo() != null && worksheetAssignVO.getRedo() == 1;
        if (isRedo && !StringUtils.equals(oldMasterUserDetail.getFinishStatus(), "430")) {
            return Result.error("工单未检查不能重修");
        }
        if (StringUtils.equals(oldMasterUserDetail.getFinishStatus(), "430") && oldMasterUserDetail.getCheckStatus() != null && oldMasterUserDetail.getCheckStatus() == 1) {
            return Result.error("工单已完成");
        }

        // Helpers of this master that are still active (reassignment status 0) are set to 1, so
        // they drop out of every query here that filters on 0.
        List<WorksheetUserDetail> worksheetUserDetailList = this.worksheetUserDetailService.lambdaQuery().eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, worksheetAssignVO.getWorksheetUserDetailId())
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0).eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        if (worksheetUserDetailList != null && worksheetUserDetailList.size() > 0) {
            for (WorksheetUserDetail oldUserDetail : worksheetUserDetailList) {
                oldUserDetail.setReassignmentStatus(CommonConstant.REASSIGNMENT_STATUS_1);
                this.worksheetUserDetailService.updateById(oldUserDetail);
            }
        }

        //保存旧主工单人记录
        String oldWorksheetUserDetailId = oldMasterUserDetail.getWorksheetUserDetailId();
        // Archive step: clearing the id makes save insert a new row with the old master's data.
        // The new row points back at the original id through masterWorksheetUserDetailId and is
        // marked as reassigned.
        oldMasterUserDetail.setWorksheetUserDetailId(null);
        oldMasterUserDetail.setMasterWorksheetUserDetailId(oldWorksheetUserDetailId);
        oldMasterUserDetail.setReassignmentStatus(CommonConstant.REASSIGNMENT_STATUS_1);
        oldMasterUserDetail.setUpdateTime(new Date());
        this.worksheetUserDetailService.save(oldMasterUserDetail);

        // The new master overwrites the original row by id through updateById. The id that flows,
        // items and mobile clients hold therefore stays valid, and now describes the new assignee.
        WorksheetUserDetail newMasterUserDetail = new WorksheetUserDetail();
        newMasterUserDetail.setWorksheetUserDetailId(oldWorksheetUserDetailId);
        newMasterUserDetail.setWorksheetId(worksheetAssignVO.getWorksheetId());
        newMasterUserDetail.setMasterWorksheetUserDetailId("0");
        newMasterUserDetail.setWarnRead(CommonConstant.WARN_READ_NO);
        newMasterUserDetail.setEstimateTime(worksheet.getEstimateTime());
        newMasterUserDetail.setAvgEstimateTime(worksheet.getEstimateTime());
        if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
            // Same rule as worksheetAssign: 220 with an executor, 210 for a skill group only.
            newMasterUserDetail.setFinishStatus("220");
        } else {
            newMasterUserDetail.setFinishStatus("210");
        }
        if(isRedo){
            // A redo starts a new reassign batch id. Take, check, close and execution uploads copy
            // it from the detail onto the flow records they write.
            newMasterUserDetail.setReassignBatch(UUIDGenerator.generate());
        }
        String realname = "";
        // Receive time and executor name are set only when a person is chosen; for a skill group
        // the row keeps its stored values in those columns.
        if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
            newMasterUserDetail.setExecuteUserId(worksheetAssignVO.getUserId());
            SysUser userInfo = this.sysUserService.getById(worksheetAssignVO.getUserId());
            realname = userInfo.getRealname();
            newMasterUserDetail.setExecuteUserName(realname);
            newMasterUserDetail.setReceiveTime(new Date());
        }
        newMasterUserDetail.setSkillId(worksheetAssignVO.getSkillId());
        SysSkill skill = this.skillService.getById(worksheetAssignVO.getSkillId());
        if (skill != null) {
            newMasterUserDetail.setSkillName(skill.getName());
        }
        this.worksheetUserDetailService.updateById(newMasterUserDetail);
        // Inspection items under the original id are rebuilt for the new round; once-style
        // worksheets are skipped there.
        this.resetWorksheetDetailData(worksheet, oldWorksheetUserDetailId);
        //保存流程信息
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        // f203 records the reassignment together with the redo flag and batch, linked to the
        // reused id.
        worksheetFlow.setFlowType("f203");
        worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
        worksheetFlow.setRedo(worksheetAssignVO.getRedo());
        worksheetFlow.setReassignBatch(newMasterUserDetail.getReassignBatch());
        worksheetFlow.setWorksheetUserDetailId(oldWorksheetUserDetailId);
        LoginUser loginUser = getLoginUser();
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        if (StringUtils.isNotBlank(worksheetAssignVO.getUserId())) {
            worksheetFlow.setExecuteUserId(worksheetAssignVO.getUserId());
            worksheetFlow.setExecuteUserName(realname);
        }
        worksheetFlow.setCreateTime(new Date());
        worksheetFlowService.save(worksheetFlow);

        //计算工单状态

        boolean isSafeOrPre = isSafeOrPre(worksheet.getType(), worksheet.getInternalType());
        // For isSafeOrPre worksheets, the worksheet status becomes the lowest status among active
        // masters; for other types it is the new master's 220 or 210.
        String finishStatus = calcMinFinishStatus(newMasterUserDetail, isSafeOrPre);


        //更新主状态
        worksheet.setFinishStatus(finishStatus);
        // Repair and JSA library ids are taken from the request even when blank, replacing the
        // previous choice.
        worksheet.setLibraryId(worksheetAssignVO.getRepairLibraryId());
        worksheet.setJsaLibraryId(worksheetAssignVO.getRiskWaringLibraryId());

        // Result, material, repair and check texts from the previous round are blanked.
        worksheet.setCompleteResult("");
        worksheet.setMaterialUsed("");
        worksheet.setRepairResult("");
        worksheet.setCheckDescription("");
        //仅保留报修时的附件
        List<SysResource> repairCreateList = resourceService.lambdaQuery()
                .eq(SysResource::getReferId, worksheet.getWorksheetId())
                .eq(SysResource::getReferType, "repairCreate")
                .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0)
                .list();
        // The repairCreate rows are read before everything on the worksheet id is deleted, then
        // saved again, so only the attachments from the original report remain.
        resourceService.remove(new QueryWrapper<SysResource>().lambda().eq(SysResource::getReferId, worksheet.getWorksheetId()));
        resourceService.saveBatch(repairCreateList);
        //重置JSA
        this.saveWorksheetJsa(worksheetAssignVO);
        // The worksheet update comes after the status calculation, which reads the user details
        // already saved in this transaction.
        this.updateById(worksheet);
        List<WorksheetUserDetail> msgWorksheetUserDetailList = new ArrayList<>();
        msgWorksheetUserDetailList.add(newMasterUserDetail);
        this.worksheetSyncService.sendWorksheetMsg(worksheet, msgWorksheetUserDetailList, loginUser);
        return Result.OK("改派成功");
    }


    /**
     * 重新分配重置记录数据
     *
     * @param worksheet
     * @param oldWorksheetUserDetailId
     */
    private void resetWorksheetDetailData(Worksheet worksheet, String oldWorksheetUserDetailId) {
        // Rebuilds the inspection items under the reassigned master id from copies. Once-style
        // worksheets, and ids without undeleted items, are left as they are.
        if(CommonConstant.WORKSHEET_STYLE_ONCE.equals(worksheet.getStyle())){
            return;
        }
        List<WorksheetDetail> worksheetDetailList = worksheetDetailService.lambdaQuery().eq(WorksheetDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(WorksheetDetail::getWorksheetUserDetailId, oldWorksheetUserDetailId).list();
        if (worksheetDetailList == null || worksheetDetailList.size() == 0) {
            return;
        }
        // For type 15 the meter rows go through updateByWorksheetId on the worksheet id, and the
        // loop below skips the attachment and library steps for those items.
        if (StringUtils.equals("15", worksheet.getType())) {
            this.worksheetDetailMeterMapper.updateByWorksheetId(worksheet.getWorksheetId());
        }
        // Every item of the old id is deleted, then each one read above is saved again as a
        // converted copy, after reAssginDataBuild and with applicationSence cleared.
        this.worksheetDetailService.remove(new QueryWrapper<WorksheetDetail>().lambda().eq(WorksheetDetail::getWorksheetUserDetailId, oldWorksheetUserDetailId));
        for (WorksheetDetail oldWorksheetDetail : worksheetDetailList) {
            WorksheetDetail newWorksheetDetail = (WorksheetDetail) oConvertUtils.entityToModel(oldWorksheetDetail, WorksheetDetail.class);
            newWorksheetDetail.reAssginDataBuild();
            //重置信息
            newWorksheetDetail.setApplicationSence(null);
            worksheetDetailService.save(newWorksheetDetail);
            // Type 15 items stop here, so their attachments and library copies are kept.
            if (StringUtils.equals("15", worksheet.getType())) {
                continue;
            }

            //删除旧巡检项附件
            this.resourceService.remove(new QueryWrapper<SysResource>().lambda().eq(SysResource::getReferId, oldWorksheetDetail.getWorksheetDetailId()));
            //查询巡检项知识库信息
            WorksheetLibrary worksheetLibrary = worksheetLibraryService.lambdaQuery().eq(WorksheetLibrary::getWorksheetDetailId, oldWorksheetDetail.getWorksheetDetailId())
                    .eq(WorksheetLibrary::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .orderByDesc(WorksheetLibrary::getCreateTime).last("limit 1")
                    .one();
            //巡检项没有知识库时无需重置知识点
            if (worksheetLibrary == null) {
                continue;
            }
            //删除旧的巡检记录详情。
            this.worksheetLibraryDetailService.remove(new QueryWrapper<WorksheetLibraryDetail>().lambda().eq(WorksheetLibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0).eq(WorksheetLibraryDetail::getWorksheetLibraryId, worksheetLibrary.getWorksheetLibraryId()));
            // The copy's undeleted points are deleted and copied again from the source library, so
            // values saved on them are replaced by the library's current points.
            List<LibraryDetail> libraryDetailList = libraryDetailService.lambdaQuery().eq(LibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .eq(LibraryDetail::getLibraryId, worksheetLibrary.getLibraryId()).list();
            for (LibraryDetail libraryDetail : libraryDetailList) {
                WorksheetLibraryDetail worksheetLibraryDetail = (WorksheetLibraryDetail) oConvertUtils.entityToModel(libraryDetail, WorksheetLibraryDetail.class);
                worksheetLibraryDetail.setWorksheetLibraryId(worksheetLibrary.getWorksheetLibraryId());
                worksheetLibraryDetail.reBuildAddr();
                this.worksheetLibraryDetailService.save(worksheetLibraryDetail);
            }
        }
    }

    /**
     *
     * 工单接单
     *
     * @param worksheetTakeVO
     * @return
     */
    @Override
    public Result worksheetTake(WorksheetTakeVO worksheetTakeVO) {
        // Lets the current user take a user detail that is at status 210. Under a Redis lock keyed
        // by the user-detail id, the detail and the worksheet move to 230 with this user as
        // executor, and an f202 flow record is added. Any other status returns an error.
        if (StringUtils.isBlank(worksheetTakeVO.getWorksheetId())) {
            return Result.error("工单不存在！");
        }
        Worksheet worksheet = this.getById(worksheetTakeVO.getWorksheetId());
        if (worksheet == null) {
            return Result.error("工单数据不存在");
        }
        if (StringUtils.isBlank(worksheetTakeVO.getWorksheetUserDetailId())) {
            return Result.error("用户工单ID不存在！");
        }
        Lock lock = redisLockRegistry.obtain("worksheetTakeLock_" + worksheetTakeVO.getWorksheetUserDetailId());
        try {
            // Waits up to five seconds. The detail is read only after the wait, so a second user
            // racing for the same detail sees the first one's 230 and is refused.
            lock.tryLock(5, TimeUnit.SECONDS);
            WorksheetUserDetail worksheetUserDetail = this.worksheetUserDetailService.getById(worksheetTakeVO.getWorksheetUserDetailId());
            if(worksheetUserDetail != null) {
                if (StringUtils.equals(worksheetUserDetail.getFinishStatus(), "210")) {
                    LoginUser loginUser = getLoginUser();
                    String userId = loginUser.getUserId();
                    String realname = loginUser.getRealname();
                    worksheetUserDetail.setWorksheetId(worksheetTakeVO.getWorksheetId());
                    worksheetUserDetail.setExecuteUserId(userId);
                    worksheetUserDetail.setExecuteUserName(realname);
                    worksheetUserDetail.setReceiveTime(new Date());
                    worksheetUserDetail.setFinishStatus("230");
                    this.worksheetUserDetailService.updateById(worksheetUserDetail);
                    //更新状态
                    worksheet.setFinishStatus("230");
                    this.updateById(worksheet);
                    //更新流程
                    WorksheetFlow worksheetFlow = new WorksheetFlow();
                    worksheetFlow.setFlowType("f202");
                    worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
                    worksheetFlow.setWorksheetUserDetailId(worksheetTakeVO.getWorksheetUserDetailId());
                    worksheetFlow.setOperateUserId(loginUser.getUserId());
                    worksheetFlow.setOperateUserName(loginUser.getRealname());
                    // The flow record copies the detail's reassign batch, so takes after a redo
                    // are grouped with that round.
                    worksheetFlow.setReassignBatch(worksheetUserDetail.getReassignBatch());
                    worksheetFlow.setCreateTime(new Date());
                    worksheetFlowService.save(worksheetFlow);
                } else {
                    return Result.error("工单已有人员接单");
                }
            }else{
               return Result.error("用户工单数据不存在");
            }
        } catch (InterruptedException e) {
            // An interrupted wait returns an error result, and unlock in finally still runs.
            log.error("接单异常",e);
            return Result.error("接单异常");
        }finally {
            lock.unlock();
        }
        return Result.OK("接单成功");
    }

    /**
     * 工单执行更新
     *
     * @param worksheetMobileVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<?> worksheetExecuteUpdate(WorksheetMobileVO worksheetMobileVO) {
        // Applies a mobile execution upload from the assigned executor. It saves flow nodes, the
        // user detail's status and times, inspection items with points, meter readings and operate
        // times, then attachments, then the worksheet. Only a master upload changes the worksheet
        // status; a helper upload leaves it as stored.
        LoginUser loginUser = getLoginUser();
        log.info("工单上传, 工单号:{},提交人:{}, 当前用户:{},", worksheetMobileVO.getOrderNo(), worksheetMobileVO.getExecuteUserName(), loginUser.getRealname());
        log.info("工单号:{},流程:{}", worksheetMobileVO.getOrderNo(), JSON.toJSONString(worksheetMobileVO.getWorksheetFlowVOList()));
        log.info("工单号:{},点位工时:{}",worksheetMobileVO.getOrderNo(), JSON.toJSONString(worksheetMobileVO.getWorksheetOperateTimeVOList()));
        if (StringUtils.isBlank(worksheetMobileVO.getWorksheetId())) {
            log.info("工单ID不存在");
            return Result.error("工单ID不存在!");
        }
        Worksheet worksheet = this.getById(worksheetMobileVO.getWorksheetId());
        if (worksheet == null) {
            log.info("工单信息不存在");
            return Result.error("工单信息不存在!");
        }
        if (StringUtils.isBlank(worksheetMobileVO.getWorksheetUserDetailId())) {
            log.info("工单执行人信息不存在");
            return Result.error("工单执行人信息不存在!");
        }
        WorksheetUserDetail storedUserDetail = this.worksheetUserDetailService.getById(worksheetMobileVO.getWorksheetUserDetailId());
        // The user detail must exist and belong to the worksheet named in the upload.
        if (storedUserDetail == null || !StringUtils.equals(storedUserDetail.getWorksheetId(), worksheetMobileVO.getWorksheetId())) {
            log.info("工单执行人信息不存在");
            return Result.error("工单执行人信息不存在!");
        }
        // Only the executor recorded on the detail may upload; anyone else gets code 401.
        if (!StringUtils.equals(loginUser.getUserId(), storedUserDetail.getExecuteUserId())) {
            log.info("不能操作其他人员工单");
            return Result.error(401, "不能操作其他人员工单!");
        }
        //更新工单执行人明细主状态
        this.saveWorksheetUserDetail(worksheetMobileVO);
        // saveWorksheetUserDetail has already stored new flow nodes and set startTime, and endTime
        // when the last node is f303, on the VO. The copy into the worksheet below picks those
        // values up.
        log.info("获得更新执行人明细 成功 worksheetId={}", worksheetMobileVO.getWorksheetId());

        //更新工单执行人明细巡检项
        boolean hasPoint = this.saveWorksheetDetail(worksheetMobileVO);
        // hasPoint is true when any item carried knowledge points. It is forced true for type 15
        // and false for type 14 internal 03, and it controls the time totals below.
        log.info("更新工单明细 成功 worksheetId={}", worksheetMobileVO.getWorksheetId());
        //更新工单执行人明细文件资源
        this.saveResourceList(worksheetMobileVO.getWorksheetId(), worksheetMobileVO.getResourceList());
        log.info("更新工单关联的文件资源 成功 worksheetId={}", worksheetMobileVO.getWorksheetId());

        //更新工单主信息
        BeanUtils.copyProperties(worksheetMobileVO, worksheet);

        // The worksheet was just overwritten from the VO, including finishStatus, which the
        // branches below replace. This small detail object only feeds calcMinFinishStatus and the
        // message.
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        worksheetUserDetail.setWorksheetId(worksheetMobileVO.getWorksheetId());
        worksheetUserDetail.setWorksheetUserDetailId(worksheetMobileVO.getWorksheetUserDetailId());
        worksheetUserDetail.setFinishStatus(worksheetMobileVO.getFinishStatus());
        //处理巡检消耗工时
        boolean userWorksheetIsFinish = StringUtils.equals("410", worksheetMobileVO.getFinishStatus()) || StringUtils.equals("320", worksheetMobileVO.getFinishStatus());
        // Totals are stored only when the upload's status is 410 or 320 and hasPoint is true. With
        // no operate-time rows, work and walk time are both stored as 0.
        if (userWorksheetIsFinish && hasPoint) {
            //计算消耗工时
            String worksheetUserDetailId = worksheetMobileVO.getWorksheetUserDetailId();
            OperateTimeCalcResultVO operateTimeCalcResultVO = this.worksheetOperateTimeMapper.queryTimeSum(worksheetUserDetailId);
            //更新 工单用户明细消耗工时
            WorksheetUserDetail worksheetUserDetailEntity = new WorksheetUserDetail();
            worksheetUserDetailEntity.setWorksheetUserDetailId(worksheetUserDetailId);
            if (operateTimeCalcResultVO != null) {
                worksheetUserDetailEntity.setFinishActualTime(operateTimeCalcResultVO.getFinishActualTime());
                worksheetUserDetailEntity.setWalkTime(operateTimeCalcResultVO.getWalkTime());
            } else {
                worksheetUserDetailEntity.setFinishActualTime(0L);
                worksheetUserDetailEntity.setWalkTime(0L);
            }
            this.worksheetUserDetailMapper.updateById(worksheetUserDetailEntity);
        }

        // Only a master upload (master id "0") sets the worksheet status. For 410 or 320 it also
        // sets endTime and a finishActualTime summed over the worksheet's user details.
        if (StringUtils.equals("0", worksheetMobileVO.getMasterWorksheetUserDetailId())) {
            boolean isSafeOrPre = isSafeOrPre(worksheet.getType(), worksheet.getInternalType());
            String finishStatus = calcMinFinishStatus(worksheetUserDetail, isSafeOrPre);
            if (StringUtils.equals("410", finishStatus) ||
                    StringUtils.equals("320", finishStatus)) {
                //完成时间
                worksheet.setEndTime(worksheetMobileVO.getEndTime());
                OperateTimeCalcResultVO timeCalcResultVO = worksheetUserDetailMapper.queryFinishActualTimeTotal(worksheet.getWorksheetId());
                // Type 12 counts work time only; other types add walk time. Example: work 3600 and
                // walk 600 give 4200 for any type but 12.
                if (StringUtils.equals("12", worksheet.getType())) {
                    worksheet.setFinishActualTime(timeCalcResultVO.getFinishActualTime());
                } else {
                    worksheet.setFinishActualTime(timeCalcResultVO.getFinishActualTime() + timeCalcResultVO.getWalkTime());
                }
            }
            worksheet.setFinishStatus(finishStatus);
            this.updateById(worksheet);
            log.info("更新工单主表信息 成功 worksheetId={}", worksheetMobileVO.getWorksheetId());
        }else{
            //传null 阻止更新工单主表的状态
            worksheet.setFinishStatus(null);
        }
        // This update runs in both branches. For a helper it writes the fields copied from the VO
        // with the status set to null.
        this.updateById(worksheet);
        // A message is sent only for uploads with status 320.
        if (StringUtils.equals("320", worksheetMobileVO.getFinishStatus())) {
            List<WorksheetUserDetail> msgWorksheetUserDetailList = new ArrayList<>();
            msgWorksheetUserDetailList.add(worksheetUserDetail);
            worksheetSyncService.sendWorksheetMsg(worksheet, msgWorksheetUserDetailList, loginUser);
        }
        return Result.OK("更新成功!");
    }

    /**
     * 是否安全预控
     *
     * @param worksheetType
     * @param worksheetInternalType
     * @return
     */
    private boolean isSafeOrPre(String worksheetType, String worksheetInternalType) {
        // True only for type 14 with internal type 01 or 03. Example: ("14","03") is true;
        // ("14","02") and ("15","01") are false.
        return StringUtils.equals(worksheetType, "14") && (StringUtils.equals(worksheetInternalType, "01") ||
                StringUtils.equals(worksheetInternalType, "03"));
    }

    /**
     * 检查工单
     *
     * @param worksheetCheckVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result worksheetCheck(WorksheetCheckVO worksheetCheckVO) {
        // Records a check result on one user detail. The detail goes to 430 with the given
        // checkStatus, the worksheet's check fields and status are set, and an f401 flow record is
        // added. A detail already at 600 is refused with code 402.
        if (StringUtils.isBlank(worksheetCheckVO.getWorksheetId())) {
            return Result.error("工单不存在！");
        }
        Worksheet worksheet = this.getById(worksheetCheckVO.getWorksheetId());
        if (worksheet == null) {
            return Result.error("工单数据不存在");
        }
        if (StringUtils.isBlank(worksheetCheckVO.getWorksheetUserDetailId())) {
            return Result.error("用户工单ID不存在！");
        }
        LoginUser loginUser = getLoginUser();
        //更新用户工单数据
        WorksheetUserDetail worksheetUserDetail = this.worksheetUserDetailService.getById(worksheetCheckVO.getWorksheetUserDetailId());
        // The user detail must exist. Only status 600 blocks the check; any other status is moved
        // to 430.
        if(StringUtils.equals(worksheetUserDetail.getFinishStatus(),"600")){
            return Result.error(402, "工单已关闭");
        }
        worksheetUserDetail.setFinishStatus("430");
        //更新检查
        worksheetUserDetail.setCheckStatus(worksheetCheckVO.getCheckStatus());
        worksheet.setCheckDescription(worksheetCheckVO.getCheckDescription());
        this.worksheetUserDetailService.updateById(worksheetUserDetail);

        // This 430 is replaced by calcMinFinishStatus two steps later, which returns the detail's
        // 430 for types that are not isSafeOrPre.
        worksheet.setFinishStatus("430");
        worksheet.setCheckStatus(worksheetCheckVO.getCheckStatus());
        worksheet.setCheckDescription(worksheetCheckVO.getCheckDescription());
        worksheet.setCheckHasDeviceMaintain(worksheetCheckVO.getCheckHasDeviceMaintain());
        worksheet.setCheckMaintainDeviceId(worksheetCheckVO.getCheckMaintainDeviceId());
        worksheet.setCheckUserId(loginUser.getUserId());
        worksheet.setCheckUserName(loginUser.getRealname());
        worksheet.setCheckTime(new Date());
        // For isSafeOrPre types, another active master below 430 holds the worksheet at that lower
        // status.
        boolean isSafeOrPre = isSafeOrPre(worksheet.getType(), worksheet.getInternalType());
        String finishStatus = calcMinFinishStatus(worksheetUserDetail, isSafeOrPre);
        worksheet.setFinishStatus(finishStatus);
        //结束时间为null且已完成检查的工单，以检查确认时间作为结束时间
        if (StringUtils.equals("430", finishStatus) && worksheet.getEndTime() == null) {
            // endTime is taken from the check only when the final status is 430 and no end time
            // was recorded, so an upload's endTime is kept.
            worksheet.setEndTime(new Date());
        }
        this.updateById(worksheet);
        //更新工单流程信息
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setFlowType("f401");
        worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
        worksheetFlow.setWorksheetUserDetailId(worksheetCheckVO.getWorksheetUserDetailId());
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        worksheetFlow.setReassignBatch(worksheetUserDetail.getReassignBatch());
        worksheetFlow.setCreateTime(new Date());
        // The flow record copies the check status and description from the worksheet fields just
        // set.
        worksheetFlow.setCheckStatus(worksheet.getCheckStatus());
        worksheetFlow.setCheckDescription(worksheet.getCheckDescription());
        this.worksheetFlowService.save(worksheetFlow);
        return Result.OK("检查完成！");
    }


    @Override
    public Result<?> worksheetClose(WorksheetCloseVO worksheetStatusVO) {
        // Closes a work order through one user detail. The detail and the worksheet move to 600,
        // the check user, check time and endTime are stamped, and an f501 flow record is added.
        // For isSafeOrPre types, a lower status on another active master takes the place of 600 on
        // the worksheet.
        if (StringUtils.isBlank(worksheetStatusVO.getWorksheetId())) {
            return Result.error("工单不存在！");
        }
        Worksheet worksheet = this.getById(worksheetStatusVO.getWorksheetId());
        if (worksheet == null) {
            return Result.error("工单数据不存在");
        }
        if (StringUtils.isBlank(worksheetStatusVO.getWorksheetUserDetailId())) {
            return Result.error("用户工单ID不存在！");
        }
        boolean isSafeOrPre = isSafeOrPre(worksheet.getType(), worksheet.getInternalType());
        LoginUser loginUser = getLoginUser();
        //更新用户工单数据
        WorksheetUserDetail worksheetUserDetail = this.worksheetUserDetailService.getById(worksheetStatusVO.getWorksheetUserDetailId());
        // The user detail must exist. There is no status check, so a detail in any status can be
        // closed.
        worksheetUserDetail.setFinishStatus("600");
        this.worksheetUserDetailService.updateById(worksheetUserDetail);

        worksheet.setFinishStatus("600");
        worksheet.setCheckUserId(loginUser.getUserId());
        worksheet.setCheckUserName(loginUser.getRealname());
        worksheet.setCheckTime(new Date());
        // Unlike worksheetCheck, endTime is always overwritten with the closing time.
        worksheet.setEndTime(new Date());

        String finishStatus = calcMinFinishStatus(worksheetUserDetail, isSafeOrPre);
        worksheet.setFinishStatus(finishStatus);
        this.updateById(worksheet);
        //更新工单流程信息
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setFlowType("f501");
        worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
        worksheetFlow.setWorksheetUserDetailId(worksheetStatusVO.getWorksheetUserDetailId());
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        worksheetFlow.setReassignBatch(worksheetUserDetail.getReassignBatch());
        worksheetFlow.setCreateTime(new Date());
        // checkStatus and checkDescription on this flow come from whatever the worksheet already
        // stored, since closing does not set them.
        worksheetFlow.setCheckStatus(worksheet.getCheckStatus());
        worksheetFlow.setCheckDescription(worksheet.getCheckDescription());
        this.worksheetFlowService.save(worksheetFlow);
        return Result.OK("工单关闭成功");
    }


    /**
     * 获得各主工单人中最小的完成状态值
     *
     * @param worksheetUserDetail
     * @param isSafeOrPre
     * @return
     */
    private String calcMinFinishStatus(WorksheetUserDetail worksheetUserDetail, boolean isSafeOrPre) {
        // Starts from the given detail's status and, for isSafeOrPre types only, lowers it to any
        // smaller status among the other active masters, compared as integers. Example: own 430
        // with others at 220 and 410 gives 220. Other types return the given status without a
        // query.
        String finishStatus = worksheetUserDetail.getFinishStatus();
        if (!isSafeOrPre) {
            return finishStatus;
        }
        List<WorksheetUserDetail> masterUserList = this.worksheetUserDetailService.lambdaQuery().eq(WorksheetUserDetail::getWorksheetId, worksheetUserDetail.getWorksheetId())
                .eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, "0")
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        for (WorksheetUserDetail userDetail : masterUserList) {
            // The given detail is skipped, so its stored status cannot replace the new one passed
            // in; blank statuses are ignored. Every compared status must be a numeric string, or
            // parseInt throws.
            if (StringUtils.isNotBlank(userDetail.getFinishStatus()) && !StringUtils.equals(userDetail.getWorksheetUserDetailId(), worksheetUserDetail.getWorksheetUserDetailId())) {
                Integer finishStatusNumVal = Integer.parseInt(finishStatus);
                Integer userFinishStatusNumVal = Integer.parseInt(userDetail.getFinishStatus());
                if (userFinishStatusNumVal < finishStatusNumVal) {
                    finishStatus = userDetail.getFinishStatus();
                }
            }
        }
        return finishStatus;
    }

    /**
     * 操作空间设备结果
     *
     * @param page
     * @param worksheetSpaceDeviceSearchVO
     * @return
     */
    @Override
    public IPage<WorksheetSpaceDeviceVO> operateSpaceDeviceWorksheetList(Page<WorksheetSpaceDeviceVO> page, WorksheetSpaceDeviceSearchVO worksheetSpaceDeviceSearchVO) {
        // Project-scoped page query; the space and device filters are passed to the mapper
        // unchanged.
        String projectId = this.getLoginUser().getProjectId();
        return this.baseMapper.operateSpaceDeviceWorksheetList(page, worksheetSpaceDeviceSearchVO, projectId);
    }

    /**
     * 同步工单JSA信息
     */
    @Override
    public Map<String, List<WorksheetJsaVO>> syncWorksheetJsaInfo() {
        // Maps the id of each worksheet visible to the current user to its JSA list. Page size -1
        // tells MyBatis-Plus not to limit the page, so every matching record is included, and the
        // mapper is queried once per worksheet.
        WorksheetSearchVO worksheetSearchVO = new WorksheetSearchVO();
        Page<WorksheetMobileVO> page = new Page<>(1, -1);
        IPage<WorksheetMobileVO> pageList = this.worksheetVOIPage(page, worksheetSearchVO);
        Map<String, List<WorksheetJsaVO>> jsaInfo = new HashMap<>();
        pageList.getRecords().forEach(record -> {
            List<WorksheetJsaVO> jsaList = this.baseMapper.queryWorksheetJsaList(record.getWorksheetId());
            jsaInfo.put(record.getWorksheetId(), jsaList);
        });
        return jsaInfo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void genMustCheckWorksheet() {
        // Daily job that marks about 30% of each project's work orders from the previous day as
        // must-check. The lock and a Redis marker share a key built from today's formatDate2 text,
        // and the marker makes later runs on the same day do nothing.
        String lockId = "worksheetMustCheckLock_" + DateUtils.formatDate2();
        Lock lock = redisLockRegistry.obtain(lockId);
        try {
            lock.tryLock(5,TimeUnit.SECONDS);
            Object genMustCheckInfo = redisUtil.get(lockId);
            if(genMustCheckInfo == null){
                // The marker lasts 60*60*22 = 79200 seconds. It is set before the work, so a run
                // that fails later in the day is not repeated that day; the marker is not part of
                // the transaction.
                redisUtil.set(lockId,1,60*60*22);
                // The window bounds come from getFirstHoursOfDay with offsets -1 and 0 and are
                // passed as formatted strings to both queries.
                String startDate = DateUtils.formatDate(DateUtils.getFirstHoursOfDay(-1));
                String endDate = DateUtils.formatDate(DateUtils.getFirstHoursOfDay(0));
                //获取所有项目
                List<SysProject> projectList = projectService.lambdaQuery().eq(SysProject::getDelFlag,CommonConstant.DEL_FLAG_0).list();
                for(SysProject project : projectList){
                    // The count is rounded up: 7 orders give ceil(2.1) = 3, 10 give 3, 1 gives 1.
                    // A project with a zero count is skipped after logging.
                    int total = baseMapper.queryYesterdayCount(project.getProjectId(),startDate,endDate);
                    //向上取整
                    int randomLimit = (int) Math.ceil(total * 0.3);
                    log.info("项目:{},工单数:{} 预计生成必检工单数:{}",project.getProjectName(),total,randomLimit);
                    if(total == 0){
                        continue;
                    }
                    // randomLimit is passed to queryYesterdayList as the number to pick, and each
                    // returned worksheet is flagged through updateMustCheck.
                    List<Worksheet> worksheetList = baseMapper.queryYesterdayList(project.getProjectId(),startDate,endDate,randomLimit);
                    for(Worksheet worksheet : worksheetList ){
                        baseMapper.updateMustCheck(worksheet.getWorksheetId());
                    }
                }
            }
        } catch (InterruptedException e) {
            log.error("异常",e);
        }finally {
            lock.unlock();
        }
    }

    /**
     * The status choice is expanded into a code list before the query. Afterwards each record's
     * internalType is replaced by its dictionary text, looked up under "internalType_" + type +
     * internalType. Example: type 14 with internal 03 looks up internalType_1403; a missing key
     * sets internalType to null.
     */
    @Override
    public IPage<WorksheetExcelVO> queryExcelPageList(Page<WorksheetExcelVO> page, WorksheetExcelSearchVO worksheetExcelSearchVO, String projectId) {
        this.excelSearchParamsRebuild(worksheetExcelSearchVO);
        IPage<WorksheetExcelVO> worksheetPage = this.baseMapper.queryExcelPageList(page,worksheetExcelSearchVO,projectId);
        Map<String,String> fieldTypeMap = new HashMap<>();
        // Collects per-field Excel annotation info for WorksheetExcelVO, which buildDictMap turns
        // into the code-to-text map used below.
        Map<String, Excel> fieldsMap = CommonUtils.getDeclaredFieldsInfo(WorksheetExcelVO.class,fieldTypeMap);
        Map<String,String> dictMap = this.sysBaseAPI.buildDictMap(fieldsMap);
        worksheetPage.getRecords().forEach(worksheetExcelVO -> {
            String dictCode = "internalType_"+worksheetExcelVO.getType()+worksheetExcelVO.getInternalType();
            String dictText = dictMap.get(dictCode);
            worksheetExcelVO.setInternalType(dictText);
        });
        return worksheetPage;
    }

    /**
     * Starts an export. It builds a file name from type, status and date range, records a
     * SysResource of type worksheet_export under poms/worksheet/, passes the work and that
     * resource id to the sync service, and returns the resource id.
     */
    @Override
    public String worksheetExportXls(WorksheetExcelSearchVO worksheetExcelSearchVO) {
        String typeName = "[所有类型]";
        if(StringUtils.isNotBlank(worksheetExcelSearchVO.getType())){
            typeName = "["+WorksheetTypeEnum.getTextByType(worksheetExcelSearchVO.getType())+"]";
        }
        String finishStatus = "";
        // Only "1" and "2" add a status label to the name; any other value adds nothing.
        if(StringUtils.equals("1",worksheetExcelSearchVO.getExcelFinishStatus())){
            finishStatus = "[未完成]";
        }
        if(StringUtils.equals("2",worksheetExcelSearchVO.getExcelFinishStatus())){
            finishStatus = "[已完成]";
        }
        String datePeriod = "";
        // The date part appears only when both ends of the range are present.
        if(worksheetExcelSearchVO.getStartDate() != null && worksheetExcelSearchVO.getEndDate() != null){
            datePeriod = "["+DateUtils.formatDate(worksheetExcelSearchVO.getStartDate())+"到"+DateUtils.formatDate(worksheetExcelSearchVO.getEndDate()) + "]";
        }
        // The name joins "工单数据", the bracketed type, an optional status, "_", an optional date
        // range, "_", and the current time. An empty status or range leaves the neighbouring
        // separators in place.
        String fileName = "工单数据"+typeName + finishStatus  + "_" +  datePeriod + "_" +  DateUtils.formatDateTime2(new Date()) + ".xlsx";
        // The search is rewritten only after the name is built, because the rewrite turns "1" and
        // "2" into code lists that the label checks above would no longer match.
        this.excelSearchParamsRebuild(worksheetExcelSearchVO);
        String projectId = getLoginUser().getProjectId();

        String relativePath = "poms/worksheet/" + fileName;
        //保存导出文件资源记录
        SysResource resource = new SysResource();
        resource.setShortName(fileName);
        resource.setLocalPath(relativePath);
        resource.setReferType("worksheet_export");
        // The resource is saved first so its generated id exists both for the export call and as
        // the return value.
        resourceService.save(resource);

        try {
            // Export errors are only logged; the resource id is returned either way.
            worksheetSyncService.worksheetExportXls(worksheetExcelSearchVO,projectId,relativePath,resource.getResourceId());
        } catch (Exception e) {
            log.error("上传oss文件异常",e);
        }
        return resource.getResourceId();
    }

    @Override
    public Date getWorksheetTimestamp(String worksheetUserDetailId) {
        return this.baseMapper.getWorksheetTimestamp(worksheetUserDetailId);
    }

    @Override
    public Integer queryCount(WorksheetSearchVO worksheetSearchVO) {
        // Same project scoping as pageList, returning only the count.
        String projectId = this.getLoginUser().getProjectId();
        return this.baseMapper.queryCount(worksheetSearchVO,projectId);
    }

    /**
     * Rewrites the status choice into a comma list of codes for the mapper. Blank or "0" clears
     * it. "1" selects the seven codes labelled unfinished in the export name, and "2" the four
     * labelled finished. Any other value is passed through unchanged.
     */
    private void excelSearchParamsRebuild(WorksheetExcelSearchVO worksheetSearchVO) {
        if(StringUtils.isBlank(worksheetSearchVO.getExcelFinishStatus()) || StringUtils.equals("0",worksheetSearchVO.getExcelFinishStatus())){
            worksheetSearchVO.setExcelFinishStatus(null);
        }else if(StringUtils.equals("1",worksheetSearchVO.getExcelFinishStatus())){
            worksheetSearchVO.setExcelFinishStatus("100,210,220,230,301,310,320");
        }else if(StringUtils.equals("2",worksheetSearchVO.getExcelFinishStatus())){
            worksheetSearchVO.setExcelFinishStatus("410,420,430,600");
        }
    }

    /**
     * Saves the flow nodes first, because saveWorksheetFlow sets startTime, and possibly endTime,
     * on the VO and returns the actual time this update stores. The user detail must exist.
     * finishActualTime is null unless this upload saved a final f303 node.
     */
    private void saveWorksheetUserDetail(WorksheetMobileVO worksheetMobileVO) {
        WorksheetUserDetail userDetailEntity = this.worksheetUserDetailService.getById(worksheetMobileVO.getWorksheetUserDetailId());
        Long finishActualTime = this.saveWorksheetFlow(worksheetMobileVO,userDetailEntity.getReassignBatch());

        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        // Executor id and name are taken from the stored row, not from the upload.
        worksheetUserDetail.setExecuteUserId(userDetailEntity.getExecuteUserId());
        worksheetUserDetail.setExecuteUserName(userDetailEntity.getExecuteUserName());
        worksheetUserDetail.setWorksheetUserDetailId(worksheetMobileVO.getWorksheetUserDetailId());
        // Start and end times are written only when present, so an upload without them keeps the
        // stored values.
        if(worksheetMobileVO.getStartTime() != null){
            worksheetUserDetail.setStartTime(worksheetMobileVO.getStartTime());
        }
        if(worksheetMobileVO.getEndTime() != null){
            worksheetUserDetail.setEndTime(worksheetMobileVO.getEndTime());
        }
        worksheetUserDetail.setWarnRead(worksheetMobileVO.getWarnRead());
        worksheetUserDetail.setFinishStatus(worksheetMobileVO.getFinishStatus());
        worksheetUserDetail.setFinishActualTime(finishActualTime);
        this.worksheetUserDetailMapper.updateById(worksheetUserDetail);
    }

    /**
     * Returns a list holding only the VO's user-detail id for a master upload (master id "0"), and
     * an empty list otherwise.
     */
    private List<String> updateHelperDetailIInfoForFinish(WorksheetMobileVO worksheetMobileVO) {
        List<String> worksheetUserDetailIdList = new ArrayList<>();
        if (!StringUtils.equals("0", worksheetMobileVO.getMasterWorksheetUserDetailId())) {
            return worksheetUserDetailIdList;
        }
        worksheetUserDetailIdList.add(worksheetMobileVO.getWorksheetUserDetailId());
        return worksheetUserDetailIdList;
    }

    /**
     * Stores the uploaded inspection items and their sub-data and reports whether any knowledge
     * points were uploaded. With no items, nothing is written and false is returned, which also
     * skips the time totals in worksheetExecuteUpdate.
     */
    private boolean saveWorksheetDetail(WorksheetMobileVO worksheetMobileVO) {
        List<WorksheetDetailVO> worksheetDetailVOList = worksheetMobileVO.getWorksheetDetailVOList();
        //没有明细处理结束
        if (worksheetDetailVOList == null || worksheetDetailVOList.size() == 0) {
            return false;
        }
        // Operate times are stored before the loop, so the per-item sums queried below already
        // include rows from this upload.
        calcOperateTimeResultVO(worksheetMobileVO);
        boolean worksheetIsWarning = false;
        boolean hasPointResult = false;
        for (WorksheetDetailVO worksheetDetailVO : worksheetDetailVOList) {
            // One item with warning Y marks the whole upload as a warning. The flag is set on the
            // VO and reaches the worksheet through the later copyProperties.
            if (worksheetDetailVO.getWarning() != null && worksheetDetailVO.getWarning().equals(CommonConstant.WORKSHEET_WARNING_Y)) {
                worksheetIsWarning = true;
            }

            //更新巡检附件
            this.saveResourceList(worksheetDetailVO.getWorksheetDetailId(), worksheetDetailVO.getResourceList());
            //更新工单巡检项知识库数据
            boolean hasPointForDetail = this.updateLibraryPointData(worksheetDetailVO);
            // hasPointResult stays true once any item reports points, whatever later items return.
            if (!hasPointResult) {
                hasPointResult = hasPointForDetail;
            }
            //更新工单巡检记录录入读数
            this.updateWorksheetMeterLastData(worksheetDetailVO);

            // The item is saved as uploaded, except that finishActualTime is replaced by the sum
            // of stored operate times for this user detail and item.
            WorksheetDetail worksheetDetail = (WorksheetDetail) oConvertUtils.entityToModel(worksheetDetailVO, WorksheetDetail.class);

            //根据这条巡检项更新消耗工时
            Long finishActualTime = this.worksheetOperateTimeMapper.querySumByReferId(worksheetMobileVO.getWorksheetUserDetailId(), worksheetDetail.getWorksheetDetailId());
            worksheetDetail.setFinishActualTime(finishActualTime);
            worksheetDetailService.updateById(worksheetDetail);

        }
        // Type 15 always counts as having points and type 14 internal 03 never does, whatever the
        // items held.
        if(StringUtils.equals(worksheetMobileVO.getType(),"15")){
            hasPointResult = true;
        }
        if(StringUtils.equals(worksheetMobileVO.getType(),"14") &&
                StringUtils.equals(worksheetMobileVO.getInternalType(),"03")){
            hasPointResult = false;
        }
        if (worksheetIsWarning) {
            worksheetMobileVO.setWarning(CommonConstant.WORKSHEET_WARNING_Y);
        } else {
            worksheetMobileVO.setWarning(CommonConstant.WORKSHEET_WARNING_N);
        }
        return hasPointResult;
    }

    /**
     * Writes each uploaded meter reading back by id, using the current time as writeTime when the
     * client sent none. The item and worksheet ids are set on the VO after conversion, so the
     * saved entity keeps the ids the client sent.
     */
    private void updateWorksheetMeterLastData(WorksheetDetailVO worksheetDetailVO) {
        List<WorksheetDetailMeterVO> meterList = worksheetDetailVO.getWorksheetDetailMeterVOList();
        if (meterList == null || meterList.size() == 0) {
            return;
        }
        for (WorksheetDetailMeterVO meterVO : meterList) {
            WorksheetDetailMeter meterEntity = (WorksheetDetailMeter) oConvertUtils.entityToModel(meterVO, WorksheetDetailMeter.class);
            meterVO.setWorksheetDetailId(worksheetDetailVO.getWorksheetDetailId());
            meterVO.setWorksheetId(worksheetDetailVO.getWorksheetId());
            //修正最后一次录入时间
            if(meterVO.getWriteTime() == null){
                meterEntity.setWriteTime(new Date());
            }else {
                meterEntity.setWriteTime(meterVO.getWriteTime());
            }
            this.worksheetDetailMeterService.updateById(meterEntity);
        }
    }

    /**
     * Inserts uploaded operate-time rows that are not stored yet. Rows arriving with an operateId
     * count as already synced and are skipped. The rest are de-duplicated by user detail, referId
     * and startTime, under a lock with the same key, so a repeated upload adds each row once.
     * startTime must not be null.
     */
    private void calcOperateTimeResultVO(WorksheetMobileVO worksheetMobileVO) {
        String worksheetUserDetailId = worksheetMobileVO.getWorksheetUserDetailId();
        List<WorksheetOperateTimeVO> operateTimes = worksheetMobileVO.getWorksheetOperateTimeVOList();
        if (operateTimes == null || operateTimes.size() == 0) {
            return;
        }
        for (WorksheetOperateTimeVO operateTimeVO : operateTimes) {
            //根据用户详情ID + 引用ID + Start_date 去重
            String referId = operateTimeVO.getReferId();
            if(StringUtils.isNotBlank(operateTimeVO.getOperateId())){
                continue;
            }
            // Key example: user detail d1, referId r1 and a start at epoch 1000 ms give the lock
            // name worksheetOperateTimeLock_d1r11000.
            String lockId = worksheetUserDetailId + referId + operateTimeVO.getStartTime().getTime();
            Lock lock = redisLockRegistry.obtain("worksheetOperateTimeLock_"+lockId);
            try {
                lock.tryLock(5,TimeUnit.SECONDS);
                Integer count = this.worksheetOperateTimeService.lambdaQuery().eq(WorksheetOperateTime::getWorksheetUserDetailId, worksheetUserDetailId)
                        .eq(WorksheetOperateTime::getReferId, referId)
                        .eq(WorksheetOperateTime::getStartTime, operateTimeVO.getStartTime()).count();
                // The count is taken while the lock is held, so two uploads of the same row cannot
                // both see zero while the lock holds.
                if(count.intValue() == 0){
                    WorksheetOperateTime operateTime = (WorksheetOperateTime) oConvertUtils.entityToModel(operateTimeVO, WorksheetOperateTime.class);
                    operateTime.setReferId(referId);
                    operateTime.setWorksheetUserDetailId(worksheetUserDetailId);
                    this.operateTimeService.save(operateTime);
                }
            } catch (InterruptedException e) {
                log.error("异常",e);
            }finally {
                lock.unlock();
            }
        }
    }

    /**
     * Batch-updates the uploaded knowledge points by id and replaces each point's attachments. It
     * returns true only when at least one point was uploaded.
     */
    private boolean updateLibraryPointData(WorksheetDetailVO worksheetDetailVO) {
        WorksheetLibraryVO worksheetLibraryVO = worksheetDetailVO.getWorksheetLibraryVO();
        if (worksheetLibraryVO == null) {
            return false;
        }
        List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = worksheetLibraryVO.getWorksheetLibraryDetailVOList();
        if (worksheetLibraryDetailVOList == null || worksheetLibraryDetailVOList.size() == 0) {
            return false;
        }
        List<WorksheetLibraryDetail> worksheetLibraryDetailList = oConvertUtils.entityListToModelList(worksheetLibraryDetailVOList, WorksheetLibraryDetail.class);
        this.worksheetLibraryDetailService.updateBatchById(worksheetLibraryDetailList);

        for (WorksheetLibraryDetailVO worksheetLibraryDetailVO : worksheetLibraryDetailVOList) {
            //更新巡检项资源
            this.saveResourceList(worksheetLibraryDetailVO.getWorksheetLibraryDetailId(), worksheetLibraryDetailVO.getResourceList());
        }
        return true;
    }

    /**
     * Replaces attachments as a whole: every row with this referId is deleted, then one row per VO
     * is saved with referId, referType and URL only. A null or empty list therefore clears the
     * referId's attachments, and calling it twice with the same list leaves one set.
     */
    private void saveResourceList(String referId, List<ResourceVO> resourceList) {
        this.resourceService.remove(new QueryWrapper<SysResource>().lambda().eq(SysResource::getReferId, referId));
        if (resourceList == null || resourceList.size() == 0) {
            return;
        }
        for (ResourceVO resourceVO : resourceList) {
            SysResource resourceEntity = new SysResource();
            resourceEntity.setReferId(referId);
            resourceEntity.setReferType(resourceVO.getReferType());
            resourceEntity.setUrl(resourceVO.getUrl());
            this.resourceService.save(resourceEntity);
        }
    }

    /**
     * Saves uploaded flow nodes that have no id yet, skipping any already stored with the same
     * user detail, flow type and time; the uploaded operateTime becomes createTime. It then sets
     * the VO's startTime and, for a newly saved final f303 node, endTime and that node's actual
     * time. It returns null unless such an f303 was saved.
     */
    private Long saveWorksheetFlow(WorksheetMobileVO worksheetMobileVO,String reassignBatch) {
        List<WorksheetFlowVO> worksheetFlowVOList = worksheetMobileVO.getWorksheetFlowVOList();
        if (worksheetFlowVOList == null) {
            return null;
        }
        String remark = "";
        // An odd number of nodes is noted in the remark of each row saved from this upload.
        // Example: 3 nodes get the remark, 4 do not.
        if (worksheetFlowVOList.size() % 2 != 0) {
            remark = "流程节点数量为单数";
        }
        LoginUser loginUser = getLoginUser();
        String worksheetFlowIdForEnd = "";
        for (int i = 0; i < worksheetFlowVOList.size(); i++) {
            WorksheetFlowVO worksheetFlowVO = worksheetFlowVOList.get(i);
            //跳过已同步数据
            if (StringUtils.isNotBlank(worksheetFlowVO.getWorksheetFlowId())) {
                continue;
            }
            // The lock key is the user-detail id, flow type and operateTime formatted by
            // formatDateTime2, matching the duplicate check below.
            String lockId = worksheetMobileVO.getWorksheetUserDetailId() + worksheetFlowVO.getFlowType() + DateUtils.formatDateTime2(worksheetFlowVO.getOperateTime());
            Lock lock = redisLockRegistry.obtain("flowLock_"+lockId);
            try {
                lock.tryLock(5,TimeUnit.SECONDS);
                Integer count = worksheetFlowService.lambdaQuery().eq(WorksheetFlow::getWorksheetUserDetailId, worksheetMobileVO.getWorksheetUserDetailId())
                        .eq(WorksheetFlow::getFlowType, worksheetFlowVO.getFlowType())
                        .eq(WorksheetFlow::getCreateTime, worksheetFlowVO.getOperateTime()).count();
                if(count.intValue() == 0){
                    WorksheetFlow worksheetFlow = new WorksheetFlow();
                    worksheetFlow.setWorksheetId(worksheetMobileVO.getWorksheetId());
                    worksheetFlow.setRemark(remark);
                    worksheetFlow.setWorksheetUserDetailId(worksheetMobileVO.getWorksheetUserDetailId());
                    worksheetFlow.setOperateUserId(loginUser.getUserId());
                    worksheetFlow.setOperateUserName(loginUser.getRealname());
                    worksheetFlow.setFlowType(worksheetFlowVO.getFlowType());
                    worksheetFlow.setCreateTime(worksheetFlowVO.getOperateTime());
                    worksheetFlow.setRepairResult(worksheetMobileVO.getRepairResult());
                    worksheetFlow.setMaterialUsed(worksheetMobileVO.getMaterialUsed());
                    worksheetFlow.setReassignBatch(reassignBatch);
                    worksheetFlowService.save(worksheetFlow);
                    this.saveResourceList(worksheetFlow.getWorksheetFlowId(), worksheetFlowVO.getResourceList());
                    //最后一个流程为执行完成时，记录结束时间
                    if (i == (worksheetFlowVOList.size() - 1) && StringUtils.equals(worksheetFlowVO.getFlowType(), "f303")) {
                        // Only the last entry of the list counts. An earlier f303, or a last f303
                        // that was already stored, leaves endTime and the returned time unset.
                        worksheetMobileVO.setEndTime(worksheetFlowVO.getOperateTime());
                        worksheetFlowIdForEnd = worksheetFlow.getWorksheetFlowId();
                    }
                }
            } catch (InterruptedException e) {
                log.error("异常",e);
            }finally {
                lock.unlock();
            }
        }
        //查询开始时间
        Date startTime = this.worksheetFlowMapper.queryMinCreateTime(worksheetMobileVO.getWorksheetUserDetailId());
        // startTime is always reset to the earliest stored flow time of this user detail, even
        // when no new node was saved.
        worksheetMobileVO.setStartTime(startTime);
        Long finishActualTime = null;
        if (StringUtils.isBlank(worksheetFlowIdForEnd)) {
            return finishActualTime;
        }

        //计算用户工单实际完成时间
        finishActualTime = this.worksheetFlowMapper.queryCalcuFinishActualTime(worksheetMobileVO.getWorksheetUserDetailId());
        //更新工单流程实际完成时间
        WorksheetFlow worksheetFlowForEnd = new WorksheetFlow();
        // A null result from the query leaves the f303 row as saved and is returned as null.
        if (finishActualTime != null) {
            worksheetFlowForEnd.setWorksheetFlowId(worksheetFlowIdForEnd);
            worksheetFlowForEnd.setFinishActualTime(finishActualTime);
            this.worksheetFlowMapper.updateById(worksheetFlowForEnd);
        }
        return finishActualTime;
    }

    /**
     * Starts one future per record through rebuildSyncWorkSheetDetail, waits for all of them with
     * allOf and join, and collects the results in input order. If any future fails, join rethrows
     * that failure after the callback has run, so the list is not returned.
     */
    private List<WorksheetMobileVO> rebuildSyncWorksheetList(List<WorksheetMobileVO> worksheetVOList) {
        List<CompletableFuture> cfList = worksheetVOList.stream().map(worksheetMobileVO -> {
            return this.worksheetSyncService.rebuildSyncWorkSheetDetail(worksheetMobileVO);
        }).collect(Collectors.toList());

        List<WorksheetMobileVO> rebuildWorksheetVOList = new ArrayList<>();
        CompletableFuture rs = CompletableFuture.allOf(cfList.toArray(new CompletableFuture[cfList.size()])).whenComplete((v, t) -> {
            cfList.forEach(cf -> {
                WorksheetMobileVO worksheetMobileVO = (WorksheetMobileVO) cf.getNow(null);
                rebuildWorksheetVOList.add(worksheetMobileVO);
            });
        });
        rs.toCompletableFuture().join();
        return rebuildWorksheetVOList;
    }


    /**
     * Shared user-scoped page query. It passes the user's highest role data type in the project,
     * puts the user id on the search object, and turns an empty internalTypes list into null so an
     * empty selection is sent the same as none.
     */
    private IPage<WorksheetMobileVO> worksheetVOIPage(Page<WorksheetMobileVO> page, WorksheetSearchVO worksheetSearchVO) {
        LoginUser loginUser = getLoginUser();
        Integer maxDataType = projectRoleUserService.queryRoleMaxDataType(loginUser.getProjectId(), loginUser.getUserId());
        worksheetSearchVO.setUserId(loginUser.getUserId());
        if(worksheetSearchVO.getInternalTypes()!= null && worksheetSearchVO.getInternalTypes().size() == 0){
            worksheetSearchVO.setInternalTypes(null);
        }
        IPage<WorksheetMobileVO> pageList = this.baseMapper.queryPageListForUser(page, worksheetSearchVO,loginUser.getProjectId(),maxDataType);
        return pageList;
    }

    /**
     * Builds the mobile view of one user detail: the worksheet's fields overlaid with the detail's
     * status, executor, skill and master links, plus helpers, repair library, JSA, flow history,
     * worksheet attachments and, for planned and immediate styles, items and operate times. It
     * returns null for an unknown id.
     */
    @Override
    public WorksheetMobileVO getUserWorksheet(String worksheetUserDetailId) {
        WorksheetUserDetail worksheetUserDetail = this.worksheetUserDetailService.getById(worksheetUserDetailId);
        if(worksheetUserDetail == null){
            return null;
        }
        Worksheet worksheet = this.getById(worksheetUserDetail.getWorksheetId());
        WorksheetMobileVO worksheetMobileVO = (WorksheetMobileVO) oConvertUtils.entityToModel(worksheet, WorksheetMobileVO.class);
        try {
            // versionTimestamp is the detail's updateTime in epoch milliseconds, or null when
            // unset.
            worksheetMobileVO.setVersionTimestamp(worksheetUserDetail.getUpdateTime() != null ? worksheetUserDetail.getUpdateTime().getTime():null);
        } catch (Exception e) {
            log.error("工单时间戳获得异常",e);
        }
        worksheetMobileVO.setReassignBatch(worksheetUserDetail.getReassignBatch());
        worksheetMobileVO.setFinishStatus(worksheetUserDetail.getFinishStatus());
        worksheetMobileVO.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
        worksheetMobileVO.setExecuteUserId(worksheetUserDetail.getExecuteUserId());
        // A stored executor name wins; only a blank name with an executor id triggers a user
        // lookup, and that user must exist.
        if (StringUtils.isBlank(worksheetUserDetail.getExecuteUserName()) && StringUtils.isNotBlank(worksheetUserDetail.getExecuteUserId())) {
            SysUser userInfo = this.sysUserService.getById(worksheetUserDetail.getExecuteUserId());
            worksheetMobileVO.setExecuteUserName(userInfo.getRealname());
        } else {
            worksheetMobileVO.setExecuteUserName(worksheetUserDetail.getExecuteUserName());
        }
        worksheetMobileVO.setSkillId(worksheetUserDetail.getSkillId());
        worksheetMobileVO.setSkillName(worksheetUserDetail.getSkillName());
        worksheetMobileVO.setMasterWorksheetUserDetailId(worksheetUserDetail.getMasterWorksheetUserDetailId());
        worksheetMobileVO.setMasterExecuteUserName(worksheetUserDetail.getMasterExecuteUserName());
        worksheetMobileVO.setWarnRead(worksheetUserDetail.getWarnRead());

        //组装获得工单协助人信息
        List<WorksheetUserDetailVO> worksheetHelperDetailList = this.worksheetUserDetailService.queryHelperDetailList(worksheetMobileVO.getWorksheetUserDetailId());
        worksheetMobileVO.setWorksheetHelperDetailVOList(worksheetHelperDetailList);
        //组装获得工单知识库信息
        this.buildWorksheetLibrary(worksheetMobileVO);
        //组装JSA信息
        this.buildWorksheetJsa(worksheetMobileVO);
        //组装获得工单流程信息
        String masterWorksheetUserDetailId = worksheetMobileVO.getWorksheetUserDetailId();
        // A helper sees the master's flow history, because the flow query uses the master id when
        // this detail is not a master itself.
        if (!StringUtils.equals(worksheetUserDetail.getMasterWorksheetUserDetailId(), "0")) {
            masterWorksheetUserDetailId = worksheetMobileVO.getMasterWorksheetUserDetailId();
        }

        List<WorksheetFlowWebVO> worksheetFlowWebVOList = this.worksheetFlowService.queryUserWorksheetFlowList(worksheetMobileVO.getWorksheetId(), masterWorksheetUserDetailId);

        List<WorksheetFlowVO> worksheetFlowVOList = new ArrayList<>();
        worksheetFlowWebVOList.forEach(worksheetFlow -> {
            WorksheetFlowVO worksheetFlowVO = new WorksheetFlowVO();
            worksheetFlowVO.setWorksheetFlowId(worksheetFlow.getWorksheetFlowId());
            worksheetFlowVO.setFlowType(worksheetFlow.getFlowType());
            worksheetFlowVO.setShowFlag(worksheetFlow.getShowFlag());
            worksheetFlowVO.setRedo(worksheetFlow.getRedo());
            worksheetFlowVO.setReassignBatch(worksheetFlow.getReassignBatch());
            worksheetFlowVO.setHelperFlag(worksheetFlow.getHelperFlag());
            worksheetFlowVO.setOperateUserName(worksheetFlow.getOperateUserName());
            worksheetFlowVO.setOperateTime(worksheetFlow.getCreateTime());
            worksheetFlowVO.setCheckStatus(worksheetFlow.getCheckStatus());
            // Flow attachments are matched by referId only, one query per flow row.
            List<SysResource> resourceList = this.resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetFlow.getWorksheetFlowId()).list();
            List<ResourceVO> resourceVOS = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
            worksheetFlowVO.setResourceList(resourceVOS);
            worksheetFlowVOList.add(worksheetFlowVO);
        });
        worksheetMobileVO.setWorksheetFlowVOList(worksheetFlowVOList);

        List<SysResource> resourceList = this.resourceService.lambdaQuery().eq(SysResource::getReferId,worksheetMobileVO.getWorksheetId())
                .eq(SysResource::getDelFlag,CommonConstant.DEL_FLAG_0).list();
        List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList,ResourceVO.class);
        worksheetMobileVO.setResourceList(resourceVOList);

        if (CommonConstant.WORKSHEET_STYLE_PLANING.equals(worksheetMobileVO.getStyle()) ||
                CommonConstant.WORKSHEET_STYLE_IMMEDIATELY.equals(worksheetMobileVO.getStyle())) {
            this.getWorksheetPlaningStyle(worksheetMobileVO);
            // Operate times are read for this detail's own id, even for a helper whose items come
            // from the master.
            List<WorksheetOperateTime> operateTimeList = this.operateTimeService.lambdaQuery().eq(WorksheetOperateTime::getWorksheetUserDetailId,worksheetMobileVO.getWorksheetUserDetailId()).list();
            List<WorksheetOperateTimeVO> worksheetOperateTimeVOList = oConvertUtils.entityListToModelList(operateTimeList,WorksheetOperateTimeVO.class);
            worksheetMobileVO.setWorksheetOperateTimeVOList(worksheetOperateTimeVOList);
        }
        return worksheetMobileVO;
    }


    private void buildWorksheetJsa(WorksheetMobileVO worksheetMobileVO) {
        // JSA rows come from a mapper query on the worksheet id alone, so every user detail of a
        // worksheet gets the same list.
        List<WorksheetJsaVO> jsaList = this.baseMapper.queryWorksheetJsaList(worksheetMobileVO.getWorksheetId());
        worksheetMobileVO.setWorksheetJsaVoList(jsaList);
    }

    /**
     * isSafeOrPre worksheets list items under each executor; other types get one worksheet-wide
     * item list, built in parallel.
     */
    private void buildWorksheetDetail(WorksheetVO worksheetVO) {
        if (isSafeOrPre(worksheetVO.getType(), worksheetVO.getInternalType())) {
            this.rebuildDetailSafeCheck(worksheetVO);
        } else {
            this.rebuildDetailNormal(worksheetVO);
        }
    }

    private void rebuildDetailSafeCheck(WorksheetVO worksheetVO) {
        // For each executor returned by queryWorksheetUserDetailList, loads that detail's items
        // together with their library copy, points and undeleted attachments.
        List<WorksheetUserDetailVO> worksheetUserDetailVOList = this.worksheetUserDetailMapper.queryWorksheetUserDetailList(worksheetVO.getWorksheetId());
        if (worksheetUserDetailVOList == null || worksheetUserDetailVOList.size() == 0) {
            log.info("执行人信息不存在 worksheetId={}", worksheetVO.getWorksheetId());
            return;
        }
        for (WorksheetUserDetailVO worksheetUserDetailVO : worksheetUserDetailVOList) {
            QueryWrapper<WorksheetDetail> detailQueryWrapper = new QueryWrapper<>();
            detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetId, worksheetVO.getWorksheetId());
            detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetUserDetailId, worksheetUserDetailVO.getWorksheetUserDetailId());
            List<WorksheetDetail> worksheetDetails = this.worksheetDetailMapper.selectList(detailQueryWrapper);
            List<WorksheetDetailVO> worksheetDetailVOS = oConvertUtils.entityListToModelList(worksheetDetails, WorksheetDetailVO.class);
            // The converted list is checked for null before use; an executor without items gets
            // that result set as is.
            if(worksheetDetailVOS != null) {
                worksheetDetailVOS.forEach(worksheetDetailVO -> {
                    this.buildWorksheetDetailLibInfo(worksheetDetailVO);
                    List<SysResource> resourceList = this.resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetDetailVO.getWorksheetDetailId()).eq(SysResource::getDelFlag,CommonConstant.DEL_FLAG_0).list();
                    List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
                    worksheetDetailVO.setResourceList(resourceVOList);
                });
            }
            worksheetUserDetailVO.setWorksheetDetailVOList(worksheetDetailVOS);
        }
        worksheetVO.setWorksheetUserDetailVOList(worksheetUserDetailVOList);
    }

    /**
     * Lists the active user details and copies the master's executor, estimate and skill onto the
     * view, then loads the worksheet's items and enriches each one through the sync service in
     * parallel. Stops early with log lines when there are no details, no master or no items.
     */
    private void rebuildDetailNormal(WorksheetVO worksheetVO) {
        List<WorksheetUserDetail> worksheetUserDetailList = this.worksheetUserDetailService.lambdaQuery().eq(WorksheetUserDetail::getWorksheetId, worksheetVO.getWorksheetId())
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        if (worksheetUserDetailList.size() == 0) {
            log.info("工单执行人明细不存在worksheetId={}", worksheetVO.getWorksheetId());
            return;
        }
        String worksheetUserDetailId = "";
        List<WorksheetUserDetailVO> worksheetUserDetailVOList = new ArrayList<>();
        for (WorksheetUserDetail worksheetUserDetail : worksheetUserDetailList) {
            WorksheetUserDetailVO worksheetUserDetailVO = (WorksheetUserDetailVO) oConvertUtils.entityToModel(worksheetUserDetail, WorksheetUserDetailVO.class);
            // If several rows have master id "0", the last one in list order supplies the view's
            // executor fields and the id checked below.
            if (StringUtils.equals(worksheetUserDetail.getMasterWorksheetUserDetailId(), "0")) {
                worksheetUserDetailId = worksheetUserDetail.getWorksheetUserDetailId();
                worksheetVO.setExecuteUserId(worksheetUserDetail.getExecuteUserId());
                worksheetVO.setExecuteUserName(worksheetUserDetail.getExecuteUserName());
                worksheetVO.setEstimateTime(worksheetUserDetail.getEstimateTime());
                worksheetVO.setSkillId(worksheetUserDetail.getSkillId());
                worksheetVO.setSkillName(worksheetUserDetail.getSkillName());
                worksheetUserDetailVO.setIsMaster(true);
            }
            worksheetUserDetailVOList.add(worksheetUserDetailVO);
        }
        worksheetVO.setWorksheetUserDetailVOList(worksheetUserDetailVOList);
        if (StringUtils.isBlank(worksheetUserDetailId)) {
            log.info("主工单人不存在 worksheetId={}", worksheetVO.getWorksheetId());
            return;
        }
        List<WorksheetDetailVO> worksheetDetailVOS = this.worksheetDetailMapper.queryWorksheetDetailList(worksheetVO.getWorksheetId());
        if (worksheetDetailVOS == null || worksheetDetailVOS.size() == 0) {
            log.info("工单明细不存在 worksheetId={}", worksheetVO.getWorksheetId());
            return;
        }
        // Knowledge points for the whole worksheet come from one query and are grouped by item id,
        // so each item's task receives only its own.
        List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = this.worksheetDetailMapper.queryWorksheetLibraryDetail(worksheetVO.getWorksheetId());
        Map<String,List<WorksheetLibraryDetailVO>> worksheetLibraryDetailVOListMap = new HashMap<>();

        // Grouping example: points p1 and p2 with item A and p3 with item B give {A: [p1, p2], B:
        // [p3]}.
        for(WorksheetLibraryDetailVO worksheetLibraryDetailVO : worksheetLibraryDetailVOList){
            List<WorksheetLibraryDetailVO> groupList = worksheetLibraryDetailVOListMap.get(worksheetLibraryDetailVO.getWorksheetDetailId());
            if(groupList == null){
                groupList = new ArrayList<>();
            }
            groupList.add(worksheetLibraryDetailVO);
            worksheetLibraryDetailVOListMap.put(worksheetLibraryDetailVO.getWorksheetDetailId(),groupList);
        }

        // Each task also gets the worksheet type and status, which control the meter handling in
        // the sync service.
        List<CompletableFuture> cfList = worksheetDetailVOS.stream().map(worksheetDetailVO -> {
            return this.worksheetSyncService.rebuildWorksheetDetailSubInfo(worksheetDetailVO,worksheetLibraryDetailVOListMap,worksheetVO.getType(),worksheetVO.getFinishStatus());
        }).collect(Collectors.toList());

        List<WorksheetDetailVO> rebuildWorksheetDetailVOList = new ArrayList<>();
        // Results are gathered in item order once every future has finished; a failed future makes
        // join rethrow.
        CompletableFuture rs = CompletableFuture.allOf(cfList.toArray(new CompletableFuture[cfList.size()])).whenComplete((v, t) -> {
            cfList.forEach(cf -> {
                WorksheetDetailVO worksheetDetailVO = (WorksheetDetailVO) cf.getNow(null);
                rebuildWorksheetDetailVOList.add(worksheetDetailVO);
            });
        });
        rs.toCompletableFuture().join();
        worksheetVO.setWorksheetDetailVOList(rebuildWorksheetDetailVOList);
    }

    /**
     * Loads the inspection items of this detail, or of its master when the detail is a helper, and
     * fills each with library points, meter rows and undeleted attachments.
     */
    private void getWorksheetPlaningStyle(WorksheetMobileVO worksheetMobileVO) {
        QueryWrapper<WorksheetDetail> detailQueryWrapper = new QueryWrapper<>();
        detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetId, worksheetMobileVO.getWorksheetId());
        String worksheetUserDetailId = worksheetMobileVO.getWorksheetUserDetailId();
        if (!StringUtils.equals(worksheetMobileVO.getMasterWorksheetUserDetailId(), "0")) {
            worksheetUserDetailId = worksheetMobileVO.getMasterWorksheetUserDetailId();
        }
        detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetUserDetailId, worksheetUserDetailId);
        List<WorksheetDetail> worksheetDetails = this.worksheetDetailMapper.selectList(detailQueryWrapper);
        if (worksheetDetails == null || worksheetDetails.size() == 0) {
            return;
        }
        List<WorksheetDetailVO> worksheetDetailVOS = oConvertUtils.entityListToModelList(worksheetDetails, WorksheetDetailVO.class);
        for (WorksheetDetailVO worksheetDetailVO : worksheetDetailVOS) {
            this.buildWorksheetDetailLibInfo(worksheetDetailVO);
            this.buildWorksheetDetailMeterList(worksheetDetailVO,worksheetMobileVO.getType(),worksheetMobileVO.getFinishStatus());
            //组装资源文件
            List<SysResource> resourceList = this.resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetDetailVO.getWorksheetDetailId()).eq(SysResource::getDelFlag,CommonConstant.DEL_FLAG_0).list();
            List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
            worksheetDetailVO.setResourceList(resourceVOList);
        }
        worksheetMobileVO.setWorksheetDetailVOList(worksheetDetailVOS);
    }

    /**
     * 构造工单点位仪表信息
     *
     * @param worksheetDetailVO
     */
    private void buildWorksheetDetailMeterList(WorksheetDetailVO worksheetDetailVO,String type,String finishStatus) {
        // Only type 15 items carry meter rows. While the worksheet's status is not yet in the
        // listed set, each meter also gets the previous reading for its subNo from another
        // worksheet; readings from this same worksheet are ignored.
        if (!StringUtils.equals(type, "15")) {
            return;
        }
        List<WorksheetDetailMeter> meterList = this.worksheetDetailMeterService.lambdaQuery().eq(WorksheetDetailMeter::getWorksheetDetailId, worksheetDetailVO.getWorksheetDetailId()).list();
        if(meterList == null || meterList.size() == 0){
            return;
        }
        List<WorksheetDetailMeterVO> meterVOS = oConvertUtils.entityListToModelList(meterList,WorksheetDetailMeterVO.class);

        // Commas on both sides make the match exact: status 32 becomes ",32," and does not match
        // inside ",320,", and a null status becomes ",null," and matches nothing.
        if(",320,410,420,430,600,".contains("," + finishStatus + ",")){
            //工单已完成后不再补充上次读数
            worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
            return;
        }

        for(WorksheetDetailMeterVO meterVO : meterVOS){
            WorksheetDetailMeter lastMeterData = this.worksheetDetailMeterMapper.getLastWorksheetDetailMeterData(meterVO.getSubNo());
            // The latest reading for the subNo is skipped when it belongs to this worksheet, so
            // the previous value is never the current visit's own reading.
            if(lastMeterData == null || StringUtils.equals(lastMeterData.getWorksheetId(),worksheetDetailVO.getWorksheetId())){
                continue;
            }
            meterVO.setLastWriteTime(lastMeterData.getWriteTime());
            meterVO.setLastAmount(lastMeterData.getMeterAmount());
        }
        worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
    }

    /**
     * Attaches the library copy saved for this item, with its undeleted points ordered by
     * uiAttributeOrder and the undeleted attachments of each point. An item without libraryId or a
     * copy gets nothing; a copy without points is attached without a point list.
     */
    private void buildWorksheetDetailLibInfo(WorksheetDetailVO worksheetDetailVO) {
        if(StringUtils.isNotBlank(worksheetDetailVO.getLibraryId())){
            WorksheetLibrary worksheetLibrary = this.worksheetLibraryService.lambdaQuery().eq(WorksheetLibrary::getWorksheetDetailId,worksheetDetailVO.getWorksheetDetailId())
                    .eq(WorksheetLibrary::getDelFlag, CommonConstant.DEL_FLAG_0).last("limit 1").one();
            if(worksheetLibrary == null){
                return;
            }
            WorksheetLibraryVO worksheetLibraryVO = (WorksheetLibraryVO) oConvertUtils.entityToModel(worksheetLibrary,WorksheetLibraryVO.class);
            worksheetDetailVO.setWorksheetLibraryVO(worksheetLibraryVO);
            List<WorksheetLibraryDetail> worksheetLibraryDetailList = this.worksheetLibraryDetailService.lambdaQuery().eq(WorksheetLibraryDetail::getWorksheetLibraryId, worksheetLibrary.getWorksheetLibraryId())
                    .eq(WorksheetLibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .orderByAsc(WorksheetLibraryDetail::getUiAttributeOrder)
                    .list();
            if (worksheetLibraryDetailList == null || worksheetLibraryDetailList.size() == 0) {
                return;
            }
            List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = oConvertUtils.entityListToModelList(worksheetLibraryDetailList, WorksheetLibraryDetailVO.class);

            for(WorksheetLibraryDetailVO worksheetLibraryDetailVO : worksheetLibraryDetailVOList){
                String referId = worksheetLibraryDetailVO .getWorksheetLibraryDetailId();
                List<SysResource> resourceList = this.resourceService.lambdaQuery().eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).eq(SysResource :: getReferId,referId).list();
                List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList,ResourceVO.class);
                worksheetLibraryDetailVO.setResourceList(resourceVOList);
            }
            worksheetLibraryVO.setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOList);
        }

    }

    /**
     * Creates one work order from a plan template: the undeleted worksheet flagged as a plan for
     * worksheetPlanId. With no logged-in user the order is PLANING style created by "PLAN"; with a
     * user it is IMMEDIATELY style. The copy gets a new order number, a mapped type, the plan's
     * JSA rows, an f101 flow and per-executor details.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createWorksheet(String worksheetPlanId, String generateBatch) {
        // one() expects at most one template per plan id; MyBatis-Plus throws when several rows
        // match.
        Worksheet template = this.lambdaQuery().eq(Worksheet::getWorksheetPlanId, worksheetPlanId)
                .eq(Worksheet::getIsPlan, CommonConstant.PLAN_FLAG_Y)
                .eq(Worksheet::getDelFlag, CommonConstant.DEL_FLAG_0)
                .one();
        if (template == null) {
            log.info("工单计划信息不存在: worksheetPlanId={}", worksheetPlanId);
            return;
        }
        log.info("获得工单计划信息: {}", JSON.toJSONString(template));
        Worksheet worksheet = new Worksheet();
        BeanUtils.copyProperties(template, worksheet);
        if (StringUtils.isNotBlank(worksheet.getCostId()) && StringUtils.isBlank(worksheet.getCostName())) {
            CostCenter costCenter = this.costCenterService.getById(worksheet.getCostId());
            if (costCenter != null) {
                worksheet.setCostName(costCenter.getName());
            }
        }

        //工单信息组装
        worksheet.buildWorksheet();
        // The template's type is a plan type. It is mapped to the worksheet type that numbering
        // and every later type check here use.
        String type = WorksheetTypeEnum.getWorksheetTypeByPlanType(template.getType());
        worksheet.setType(type);
        String orderNo = this.genOrderNo(template.getProjectId(), type);
        worksheet.setOrderNo(orderNo);
        worksheet.setIsPlan(CommonConstant.PLAN_FLAG_N);
        // A positive durationTime sets the due time that many seconds from now. Example: 7200
        // gives now plus two hours.
        if (worksheet.getDurationTime() != null && worksheet.getDurationTime() > 0) {
            int seconds = worksheet.getDurationTime().intValue();
            Date requireCompletionTime = DateUtils.addSeconds(new Date(), seconds);
            worksheet.setRequireCompletionTime(requireCompletionTime);
        }
        LoginUser loginUser = getLoginUser();
        String userId = "";
        String operatorName = "";
        // A null login user is how scheduled runs are detected. getLoginUser also returns null
        // when Shiro has no subject, so a null user always gives the PLAN style.
        if (loginUser == null) {
            worksheet.setStyle(CommonConstant.WORKSHEET_STYLE_PLANING);
            worksheet.setCreateBy("PLAN");
            operatorName = "计划创建";
        } else {
            worksheet.setStyle(CommonConstant.WORKSHEET_STYLE_IMMEDIATELY);
            userId = loginUser.getUserId();
            operatorName = loginUser.getRealname();
        }

        //插入JSA
        List<WorksheetPlanJsa> worksheetPlanJsaList = this.jsaPlanService.lambdaQuery().eq(WorksheetPlanJsa::getWorksheetPlanId, worksheetPlanId).eq(WorksheetPlanJsa::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        // JSA, flow and detail rows all take worksheet.getWorksheetId() before the worksheet row
        // itself is inserted at the end.
        List<String> jsaLibraryIdList = worksheetPlanJsaList.stream().map(WorksheetPlanJsa::getLibraryId).collect(Collectors.toList());
        if (jsaLibraryIdList.size() > 0) {
            for (String jsaLibraryId : jsaLibraryIdList) {
                WorksheetJsa worksheetJsaEntity = new WorksheetJsa();
                worksheetJsaEntity.setWorksheetId(worksheet.getWorksheetId());
                worksheetJsaEntity.setLibraryId(jsaLibraryId);
                this.worksheetJsaService.save(worksheetJsaEntity);
            }
        }

        //保存流程
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setWorksheetId(worksheet.getWorksheetId());
        worksheetFlow.setOperateUserId(userId);
        worksheetFlow.setOperateUserName(operatorName);
        worksheetFlow.setFlowType("f101");
        worksheetFlow.setCreateTime(new Date());
        worksheetFlowService.save(worksheetFlow);
        log.info("生成工单主表信息成功:{}", JSON.toJSONString(worksheet));

        //保存执行人明细和巡检点信息
        boolean isAssignUser = this.saveWorksheetUserAndDetail(worksheet, template.getWorksheetId());
        // Any template detail with an executor makes the whole order 220 with the assignment time
        // and the operator stamped; otherwise it is 210.
        if (isAssignUser) {
            worksheet.setFinishStatus("220");
            worksheet.setAssignTime(new Date());
            worksheet.setAssignUserName(operatorName);
        } else {
            worksheet.setFinishStatus("210");
        }
        //保存工单
        this.save(worksheet);
        // Every undeleted user detail just created is sent with the new worksheet; loginUser is
        // null for scheduled runs.
        List<WorksheetUserDetail> msgWorksheetUserDetailList = this.worksheetUserDetailService.lambdaQuery()
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(WorksheetUserDetail::getWorksheetId, worksheet.getWorksheetId()).list();
        this.worksheetSyncService.sendWorksheetMsg(worksheet, msgWorksheetUserDetailList, loginUser);

    }

    /**
     * Copies the template's user details, their items, the meter rows for type 15 and the per-item
     * library copies into the new worksheet, then copies the worksheet-level library. It returns
     * true when any template detail has an executor; with no template details nothing is copied
     * and false is returned.
     */
    private boolean saveWorksheetUserAndDetail(Worksheet worksheet, String templateWorksheetId) {
        log.info("工单详情生成开始  templateWorksheetId={}， {}", templateWorksheetId, JSON.toJSONString(worksheet));
        List<WorksheetUserDetail> templateWorksheetUserDetails = this.worksheetUserDetailService.lambdaQuery().eq(WorksheetUserDetail::getWorksheetId, templateWorksheetId)
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        if (templateWorksheetUserDetails == null || templateWorksheetUserDetails.size() == 0) {
            log.info("工单详情生不存在，templateWorksheetId={}", templateWorksheetId);
            return false;
        }
        String worksheetId = worksheet.getWorksheetId();
        boolean isAssignUser = false;
        for (WorksheetUserDetail templateUserDetail : templateWorksheetUserDetails) {
            if(StringUtils.isNotBlank(templateUserDetail.getExecuteUserId())){
                isAssignUser = true;
            }
            // Each template detail becomes a new user detail, and its items are copied under the
            // new id.
            String worksheetUserDetailId = this.saveInstanceWorksheetUserDetail(worksheet, templateUserDetail);
            List<WorksheetDetail> templateWorksheetDetailList = this.worksheetDetailService.lambdaQuery().eq(WorksheetDetail::getWorksheetUserDetailId, templateUserDetail.getWorksheetUserDetailId())
                    .eq(WorksheetDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            for (WorksheetDetail templateDetail : templateWorksheetDetailList) {
                String worksheetDetailId = this.saveInstanceWorksheetDetail(worksheet, worksheetUserDetailId, templateDetail);
                if (StringUtils.equals(worksheet.getType(), "15")) {
                    List<WorksheetDetailMeter> templateMeterList = this.worksheetDetailMeterService.lambdaQuery().eq(WorksheetDetailMeter::getWorksheetDetailId, templateDetail.getWorksheetDetailId()).eq(WorksheetDetailMeter::getDelFlag, CommonConstant.DEL_FLAG_0).list();
                    templateMeterList.forEach(templateMeter -> {
                        this.saveInstanceWorksheetDetailMeter(worksheetId, worksheetDetailId, templateMeter);
                    });

                }
                // A per-item library copy is saved with both the worksheet id and the new item id,
                // and its points are linked to the copy's new id.
                if (StringUtils.isNotBlank(templateDetail.getLibraryId())) {
                    Library projectLibraryTemplate = this.libraryService.getById(templateDetail.getLibraryId());
                    if (projectLibraryTemplate != null) {
                        WorksheetLibrary worksheetLibrary = (WorksheetLibrary) oConvertUtils.entityToModel(projectLibraryTemplate, WorksheetLibrary.class);
                        worksheetLibrary.reBuildAddr();
                        worksheetLibrary.setWorksheetId(worksheetId);
                        worksheetLibrary.setWorksheetDetailId(worksheetDetailId);
                        this.worksheetLibraryService.save(worksheetLibrary);
                        List<LibraryDetail> libraryDetailTemplateList = this.libraryDetailService.lambdaQuery().eq(LibraryDetail::getLibraryId, projectLibraryTemplate.getLibraryId())
                                .eq(LibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
                        if (libraryDetailTemplateList != null) {
                            libraryDetailTemplateList.forEach(projectLibDetailTemplate -> {
                                WorksheetLibraryDetail worksheetLibraryDetailEntity = (WorksheetLibraryDetail) oConvertUtils.entityToModel(projectLibDetailTemplate, WorksheetLibraryDetail.class);
                                worksheetLibraryDetailEntity.reBuildAddr();
                                worksheetLibraryDetailEntity.setWorksheetLibraryId(worksheetLibrary.getWorksheetLibraryId());
                                this.worksheetLibraryDetailService.save(worksheetLibraryDetailEntity);
                            });
                        }
                    }
                }
            }
        }
        log.info("工单详情生成结束templateWorksheetId={}", templateWorksheetId);
        // The worksheet-level library copy has only the worksheet id set, and its points are not
        // copied here.
        if (StringUtils.isNotBlank(worksheet.getLibraryId())) {
            Library projectLibrary = this.libraryService.getById(worksheet.getLibraryId());
            if (projectLibrary != null) {
                WorksheetLibrary worksheetLibrary = (WorksheetLibrary) oConvertUtils.entityToModel(projectLibrary, WorksheetLibrary.class);
                worksheetLibrary.reBuildAddr();
                worksheetLibrary.setWorksheetId(worksheetId);
                this.worksheetLibraryService.save(worksheetLibrary);
            }
        }
        return isAssignUser;
    }

    /**
     * Copies only the identity and layout fields of a template meter; readings and write time are
     * not copied.
     */
    private void saveInstanceWorksheetDetailMeter(String worksheetId, String worksheetDetailId, WorksheetDetailMeter templateMeter) {
        WorksheetDetailMeter worksheetDetailMeter = new WorksheetDetailMeter();
        worksheetDetailMeter.setWorksheetId(worksheetId);
        worksheetDetailMeter.setWorksheetDetailId(worksheetDetailId);
        worksheetDetailMeter.setMeterId(templateMeter.getMeterId());
        worksheetDetailMeter.setName(templateMeter.getName());
        worksheetDetailMeter.setUnit(templateMeter.getUnit());
        worksheetDetailMeter.setSortNo(templateMeter.getSortNo());
        worksheetDetailMeter.setSubNo(templateMeter.getSubNo());
        this.worksheetDetailMeterMapper.insert(worksheetDetailMeter);
    }

    /**
     * Creates an item for the new user detail and refreshes its name, code, mark number and
     * location text from the current space (detail type 1), device (2) or meter (3). A deleted
     * target leaves the name blank; other detail types keep the template name. Template
     * attachments are copied onto the new item by URL only.
     */
    private String saveInstanceWorksheetDetail(Worksheet worksheet, String worksheetUserDetailId, WorksheetDetail templateDetail) {
        String worksheetId = worksheet.getWorksheetId();
        WorksheetDetail worksheetDetail = new WorksheetDetail();
        worksheetDetail.setWorksheetId(worksheetId);
        worksheetDetail.setWorksheetUserDetailId(worksheetUserDetailId);
        worksheetDetail.setDetailType(templateDetail.getDetailType());
        String detailName = templateDetail.getDetailName();
        String code = "";
        String markNo = "";
        //重新组装地点信息
        if (StringUtils.equals(templateDetail.getDetailType(), "1")) {
            Space space = this.spaceService.getById(templateDetail.getLocationId());
            if (space != null) {
                detailName = space.getName();
                code = space.getCode();
                // Each branch loads the project's full space list to build the location text, once
                // per copied item.
                List<Space> spaceList = this.spaceService.getProjectSpaceList(worksheet.getProjectId());
                String location = this.spaceService.getLocationData(space.getSpaceId(),spaceList);
                worksheetDetail.setLocation(location);
            } else {
                detailName = "";
            }
        } else if (StringUtils.equals(templateDetail.getDetailType(), "2")) {
            Device device = this.deviceService.getById(templateDetail.getLocationId());
            if (device != null) {
                detailName = device.getName();
                code = device.getCode();
                markNo = device.getDeviceCode();
                List<Space> spaceList = this.spaceService.getProjectSpaceList(worksheet.getProjectId());
                String location = this.spaceService.getLocationData(device.getSpaceId(),spaceList);
                worksheetDetail.setLocation(location);
            } else {
                detailName = "";
            }
        } else if (StringUtils.equals(templateDetail.getDetailType(), "3")) {
            Meter meter = this.meterService.getById(templateDetail.getLocationId());
            if (meter != null) {
                detailName = meter.getName();
                code = meter.getCode();
                // For meters the mark number repeats the meter code, while devices use their
                // device code.
                markNo = meter.getCode();
                List<Space> spaceList = this.spaceService.getProjectSpaceList(worksheet.getProjectId());
                String location = this.spaceService.getLocationData(meter.getSpaceId(),spaceList);
                worksheetDetail.setLocation(location);
            } else {
                detailName = "";
            }
        }

        worksheetDetail.setDetailName(detailName);
        worksheetDetail.setCode(code);
        worksheetDetail.setMarkNo(markNo);
        worksheetDetail.setLocationId(templateDetail.getLocationId());
        worksheetDetail.setLibraryId(templateDetail.getLibraryId());
        worksheetDetail.setIsPhotograph(templateDetail.getIsPhotograph());
        worksheetDetail.setSortNo(templateDetail.getSortNo());
        worksheetDetail.setContent(templateDetail.getContent());
        worksheetDetail.setIsScan(templateDetail.getIsScan());

        this.worksheetDetailMapper.insert(worksheetDetail);
        //准备附件
        List<SysResource> templateResourceList = this.resourceService.lambdaQuery().eq(SysResource::getReferId, templateDetail.getWorksheetDetailId()).eq(SysResource::getDelFlag,CommonConstant.DEL_FLAG_0).list();
        if (templateResourceList != null) {
            templateResourceList.forEach(templateResource -> {
                SysResource resourceEntity = new SysResource();
                resourceEntity.setUrl(templateResource.getUrl());
                resourceEntity.setReferId(worksheetDetail.getWorksheetDetailId());
                this.resourceService.save(resourceEntity);
            });
        }

        return worksheetDetail.getWorksheetDetailId();
    }

    /**
     * isSafeOrPre types keep each template detail's own estimate; other types give every executor
     * the worksheet's estimate. The status is 220 with an executor and 210 without, matching
     * createWorksheet's rule. A given executor id must exist, and its name is refreshed.
     */
    private String saveInstanceWorksheetUserDetail(Worksheet worksheet, WorksheetUserDetail templateUserDetail) {
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        worksheetUserDetail.setWorksheetId(worksheet.getWorksheetId());
        worksheetUserDetail.setSkillId(templateUserDetail.getSkillId());
        worksheetUserDetail.setSkillName(templateUserDetail.getSkillName());
        worksheetUserDetail.setExecuteUserId(templateUserDetail.getExecuteUserId());
        worksheetUserDetail.setExecuteUserName(templateUserDetail.getExecuteUserName());
        if (StringUtils.isNotBlank(templateUserDetail.getExecuteUserId())) {
            SysUser userInfo = this.userService.getById(templateUserDetail.getExecuteUserId());
            worksheetUserDetail.setExecuteUserName(userInfo.getRealname());
            worksheetUserDetail.setReceiveTime(new Date());
        }

        //设置预计工时
        boolean isSafeOrPre = isSafeOrPre(worksheet.getType(), worksheet.getInternalType());

        if (isSafeOrPre) {
            worksheetUserDetail.setEstimateTime(templateUserDetail.getEstimateTime());
            worksheetUserDetail.setAvgEstimateTime(templateUserDetail.getEstimateTime());
        } else {
            worksheetUserDetail.setEstimateTime(worksheet.getEstimateTime());
            worksheetUserDetail.setAvgEstimateTime(worksheet.getEstimateTime());
        }
        if (StringUtils.isBlank(templateUserDetail.getExecuteUserId())) {
            worksheetUserDetail.setFinishStatus("210");
        } else {
            worksheetUserDetail.setFinishStatus("220");
        }
        this.worksheetUserDetailMapper.insert(worksheetUserDetail);
        return worksheetUserDetail.getWorksheetUserDetailId();
    }


    /**
     * Returns the Shiro principal as LoginUser, or null when there is no principal or Shiro
     * throws, for example when no security manager is bound to the thread; createWorksheet depends
     * on that null for scheduled runs.
     */
    private LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }





    /**
     * The order number is project abbreviation + type prefix + today's formatDate2 text + a
     * counter padded to three digits. The prefix comes from WorksheetNoPreEnum and falls back to
     * the raw type code. The project id must exist. Example: the 7th order of the day ends in 007,
     * the 1234th in 1234.
     */
    private String genOrderNo(String projectId, String worksheetType) {
        SysProject project = this.projectService.getById(projectId);
        String prefixByCode = WorksheetNoPreEnum.getPrefixByCode(worksheetType);
        if (StringUtils.isBlank(prefixByCode)) {
            prefixByCode = worksheetType;
        }
        String orderNo = null;
        String todayWorksheetOrderPrefix = project.getProjectNameAbbr() + prefixByCode + DateUtils.formatDate2();

        // The counter key is scoped to project, prefix and day, so each combination restarts at 1
        // on a new day.
        String incrKey = "worksheetNoGenIncr:" + todayWorksheetOrderPrefix;
        long num = redisUtil.incr(incrKey, 1);
        // The expiry is reset to 24 hours on every call, so the key lives a day past its last use.
        redisUtil.expire(incrKey, 24 * 60 * 60);
        orderNo = todayWorksheetOrderPrefix + String.format("%03d", num);
        if (StringUtils.isBlank(orderNo)) {
            throw new PomsException("生成工单号异常");
        }

        return orderNo;
    }

}
