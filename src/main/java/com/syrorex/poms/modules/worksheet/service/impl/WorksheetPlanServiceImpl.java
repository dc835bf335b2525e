/*
 * Manages recurring work-order plans: each plan row holds a name and a Quartz cron expression and
 * is paired with one template Worksheet flagged as a plan. The template's per-user rows, item
 * rows, meter rows and image resources are written and read back here. Saving, updating and
 * re-enabling a plan refresh the month-count service. Scheduling runs as a chain: startNextPlan
 * finds the next cron fire time, stores a cron record keyed by plan and minute, and sends a
 * delayed message that carries that record id. When the message arrives,
 * executePlanAndCreateWorksheet locks the record in Redis, schedules the following run and has the
 * worksheet service create the real worksheet for that batch; initSchedule restarts the chain for
 * every enabled plan.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.aliyun.openservices.ons.api.SendResult;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.UUIDGenerator;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.config.rocketmq.ProducerHandler;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.DeviceMapper;
import com.syrorex.poms.modules.project.mapper.MeterMapper;
import com.syrorex.poms.modules.project.service.ICostCenterService;
import com.syrorex.poms.modules.project.service.ISpaceService;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.vo.ResourceVO;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronChange;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronRecord;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanDisableRecord;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMeterMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanCronChangeMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanDisableRecordMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetUserDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanCronRecordService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanMonthCountService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSyncService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailMeterVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanFormVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.quartz.CronExpression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.integration.redis.util.RedisLockRegistry;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * MyBatis-Plus service for WorksheetPlan, so this.save, getById, updateById, lambdaQuery and
 * baseMapper all act on the plan table, while the injected mappers and services below handle the
 * template worksheet and its child rows.
 */
@Service
public class WorksheetPlanServiceImpl extends ServiceImpl<WorksheetPlanMapper, WorksheetPlan> implements IWorksheetPlanService {
    private static final Logger log = LoggerFactory.getLogger(WorksheetPlanServiceImpl.class);

    @Resource
    private WorksheetMapper worksheetMapper;

    @Resource
    private WorksheetPlanCronChangeMapper worksheetPlanCronChangeMapper;
    @Resource
    private WorksheetPlanDisableRecordMapper worksheetPlanDisableRecordMapper;

    @Resource
    private WorksheetUserDetailMapper worksheetUserDetailMapper;
    @Resource
    private WorksheetDetailMapper worksheetDetailMapper;
    /**
     * Sends the timed messages whose delivery later calls executePlanAndCreateWorksheet with a
     * cron record id.
     */
    @Resource
    private ProducerHandler producerHandler;
    @Resource
    private IWorksheetService worksheetService;

    @Resource
    private IWorksheetSyncService worksheetSyncService;

    @Resource
    private IWorksheetDetailMeterService worksheetDetailMeterService;
    @Resource
    private WorksheetDetailMeterMapper worksheetDetailMeterMapper;
    @Resource
    private ISysResourceService resourceService;
    @Resource
    private ISysSkillService skillService;
    @Resource
    private ISysUserService userService;
    /**
     * Supplies the distributed per-record locks that keep two deliveries of the same cron record
     * from generating at the same time.
     */
    @Resource
    private RedisLockRegistry redisLockRegistry;
    /**
     * Cron records have the id planId + "_" + minute batch; they both remove duplicate schedules
     * and track whether a batch was generated.
     */
    @Resource
    private IWorksheetPlanCronRecordService worksheetPlanCronRecordService;
    /**
     * Refreshed whenever a plan is created, its cron changes or it is re-enabled.
     */
    @Resource
    private IWorksheetPlanMonthCountService worksheetPlanMonthCountService;
    @Resource
    private ICostCenterService costCenterService;
    @Resource
    private ILibraryService libraryService;
    @Resource
    private MeterMapper meterMapper;
    @Resource
    private ISpaceService spaceService;
    @Resource
    private DeviceMapper deviceMapper;

    /**
     * Limits the page to the project of the logged-in user; getLoginUser returns null when there
     * is no principal, and this method dereferences its result with no check.
     */
    @Override
    public IPage<WorksheetPlanVO> pageList(Page<WorksheetPlanVO> page, WorksheetSearchVO worksheetSearchVO) {
        LoginUser loginUser = getLoginUser();
        String projectId = loginUser.getProjectId();
        return baseMapper.queryPageList(page, worksheetSearchVO, projectId);
    }

    /**
     * Runs in one transaction, so a failure in any detail insert or in the month-count update
     * rolls back the plan and template rows too.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveData(WorksheetPlanFormVO worksheetPlanFormVO) {
        // 保存计划
        WorksheetPlan worksheetPlan = new WorksheetPlan(worksheetPlanFormVO.getPlanName(), worksheetPlanFormVO.getPlanCron());
        // The plan must be inserted first, because the template worksheet below reads
        // worksheetPlan.getWorksheetPlanId() after this call to link itself to the plan.
        this.save(worksheetPlan);
        // 保存工单
        Worksheet worksheet = new Worksheet();
        // Copies every matching form field onto the template; the fields set after this overwrite
        // whatever the form carried for them.
        BeanUtils.copyProperties(worksheetPlanFormVO, worksheet);
        worksheet.setOrderNo(genPlanOrderNo());
        worksheet.setWorksheetPlanId(worksheetPlan.getWorksheetPlanId());
        worksheet.setIsPlan(CommonConstant.PLAN_FLAG_Y);
        // New templates start at version "0"; updateData swaps in a random UUID each time the cron
        // changes, and the old value goes into the cron change record.
        worksheet.setPlanVersion("0");
        worksheetMapper.insert(worksheet);

        // Type "04" with internal type "01" or "03" stores one user row per assignee, each with
        // its own items; every other type stores a single user row built from the form's top-level
        // fields. getDataById and updateData use the same test, so data is always read back the
        // way it was written.
        if (StringUtils.equals(worksheetPlanFormVO.getType(), "04") &&
                (StringUtils.equals(worksheetPlanFormVO.getInternalType(), "01")
                        || StringUtils.equals(worksheetPlanFormVO.getInternalType(), "03"))) {
            saveDetailSafeCheck(worksheetPlanFormVO, worksheet);
        } else {
            saveDetail(worksheetPlanFormVO, worksheet);
        }

        worksheetPlanMonthCountService.saveData(worksheetPlan);
    }

    /**
     * Rewrites a plan and its template: the plan row is updated, every user, item and (for type
     * "05") meter row of the template is deleted and written again from the form, and a cron
     * change is recorded before the new cron is saved.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateData(WorksheetPlanFormVO worksheetPlanFormVO) {
        WorksheetPlan worksheetPlan = new WorksheetPlan(worksheetPlanFormVO.getPlanName(), worksheetPlanFormVO.getPlanCron());
        worksheetPlan.setWorksheetPlanId(worksheetPlanFormVO.getWorksheetPlanId());
        // 查询原计划与原工单模板
        WorksheetPlan oldWorksheetPlan = this.getById(worksheetPlanFormVO.getWorksheetPlanId());
        Worksheet oldWorksheetTemplate = worksheetService.getById(worksheetPlanFormVO.getWorksheetId());

        // 保存工单
        Worksheet worksheetTemplate = new Worksheet();
        BeanUtils.copyProperties(worksheetPlanFormVO, worksheetTemplate);

        // A change is detected only by string equality, so an equivalent cron written differently
        // still counts as changed. Example: the old cron "0 0 8 * * ?" and the new "0 0 9 * * ?"
        // store a change row holding the 8 o'clock cron and the old template version, and the
        // template gets a new version.
        if (!StringUtils.equals(oldWorksheetPlan.getPlanCron(), worksheetPlan.getPlanCron())) {
            WorksheetPlanCronChange planCronChange = new WorksheetPlanCronChange();
            planCronChange.setWorksheetPlanId(oldWorksheetPlan.getWorksheetPlanId());
            planCronChange.setPlanCron(oldWorksheetPlan.getPlanCron());
            planCronChange.setPlanVersion(oldWorksheetTemplate.getPlanVersion());
            worksheetPlanCronChangeMapper.insert(planCronChange);
            worksheetPlanMonthCountService.saveData(worksheetPlan);
            // The new version is set only on this branch; when the cron is unchanged, the
            // template's version is whatever the form copy left in it.
            worksheetTemplate.setPlanVersion(UUIDGenerator.generate());

        }
        this.updateById(worksheetPlan);

        // Children are matched on the worksheetId copied from the form, so the form must carry the
        // template's id or no rows are deleted and the re-save below adds duplicates.
        QueryWrapper<WorksheetUserDetail> userDetailQw = new QueryWrapper<>();
        userDetailQw.lambda().eq(WorksheetUserDetail::getWorksheetId, worksheetTemplate.getWorksheetId());
        worksheetUserDetailMapper.delete(userDetailQw);

        QueryWrapper<WorksheetDetail> detailQw = new QueryWrapper<>();
        detailQw.lambda().eq(WorksheetDetail::getWorksheetId, worksheetTemplate.getWorksheetId());
        worksheetDetailMapper.delete(detailQw);
        // Meter rows exist only for type "05" templates, so only that type clears them.
        if (StringUtils.equals(worksheetPlanFormVO.getType(), "05")) {
            QueryWrapper<WorksheetDetailMeter> meterQw = new QueryWrapper<>();
            meterQw.lambda().eq(WorksheetDetailMeter::getWorksheetId, worksheetTemplate.getWorksheetId());
            worksheetDetailMeterMapper.delete(meterQw);
        }
        // Re-saves children with the same branch rule as saveData; the user rows are inserted
        // again with new ids.
        if (StringUtils.equals(worksheetPlanFormVO.getType(), "04") &&
                (StringUtils.equals(worksheetPlanFormVO.getInternalType(), "01")
                        || StringUtils.equals(worksheetPlanFormVO.getInternalType(), "03"))) {
            saveDetailSafeCheck(worksheetPlanFormVO, worksheetTemplate);
        } else {
            saveDetail(worksheetPlanFormVO, worksheetTemplate);
        }
        // The template itself is updated last, after its children are in place.
        worksheetMapper.updateById(worksheetTemplate);
    }

    /**
     * Builds the edit form for a plan: plan fields, then the template's fields, then the looked-up
     * names, then the nested user, item, meter and resource lists. Returns null only when the plan
     * id is unknown.
     */
    @Override
    public WorksheetPlanFormVO getDataById(String worksheetPlanId) {
        WorksheetPlanFormVO worksheetPlanFormVO = new WorksheetPlanFormVO();
        WorksheetPlan worksheetPlan = this.getById(worksheetPlanId);
        if (worksheetPlan == null) {
            return null;
        }
        worksheetPlanFormVO.setWorksheetPlanId(worksheetPlanId);
        worksheetPlanFormVO.setPlanName(worksheetPlan.getPlanName());
        worksheetPlanFormVO.setPlanCron(worksheetPlan.getPlanCron());
        QueryWrapper<Worksheet> worksheetQueryWrapper = new QueryWrapper<>();
        worksheetQueryWrapper.lambda().eq(Worksheet::getWorksheetPlanId, worksheetPlanId);
        worksheetQueryWrapper.lambda().eq(Worksheet::getIsPlan, CommonConstant.PLAN_FLAG_Y);
        // Expects exactly one template with the plan flag per plan; MyBatis-Plus selectOne throws
        // when more than one row matches, and a missing template makes the copy below fail.
        Worksheet worksheet = worksheetMapper.selectOne(worksheetQueryWrapper);
        BeanUtils.copyProperties(worksheet, worksheetPlanFormVO);

        //设置关联名称
        if (StringUtils.isNotBlank(worksheet.getLibraryId())) {
            Library library = libraryService.getById(worksheet.getLibraryId());
            if (library != null) {
                worksheetPlanFormVO.setLibraryName(library.getTitle());
            }
        }
        // The cost centre name is looked up only when the copied template has a cost id but no
        // stored name, so a stored name is kept as is.
        if (StringUtils.isNotBlank(worksheetPlanFormVO.getCostId()) && StringUtils.isBlank(worksheetPlanFormVO.getCostName())) {
            CostCenter costCenter = costCenterService.getById(worksheetPlanFormVO.getCostId());
            if (costCenter != null) {
                worksheetPlanFormVO.setCostName(costCenter.getName());
            }
        }
        // Must match the branch used when the plan was saved, since the two rebuild methods expect
        // different shapes of user rows.
        if (StringUtils.equals(worksheetPlanFormVO.getType(), "04") &&
                (StringUtils.equals(worksheetPlanFormVO.getInternalType(), "01")
                        || StringUtils.equals(worksheetPlanFormVO.getInternalType(), "03"))) {
            rebuildDetailSafeCheck(worksheetPlanFormVO);
        } else {
            rebuildDetail(worksheetPlanFormVO);
        }

        return worksheetPlanFormVO;
    }

    /**
     * Saves the new disabled flag first. Disabling sends nothing; a run that was already scheduled
     * is dropped later, when executePlanAndCreateWorksheet sees the disabled flag.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyDisabled(WorksheetPlan entity) {
        this.updateById(entity);
        if (CommonConstant.PLAN_DISABLED_N.equals(entity.getDisabled())) {//如果从禁用变成非禁用，那要启动下次提醒计划
            // Reloads the plan because the incoming entity may carry only the id and flag, while
            // scheduling needs the stored cron and the month count needs the full row.
            WorksheetPlan worksheetPlan = this.getById(entity.getWorksheetPlanId());
            startNextPlan(entity.getWorksheetPlanId(), worksheetPlan.getPlanCron());
            worksheetPlanMonthCountService.saveData(worksheetPlan);
        }
        // The audit insert is wrapped so that its failure is only logged and the status change
        // still completes.
        try {
            worksheetPlanDisableRecordMapper.insert(new WorksheetPlanDisableRecord(entity.getWorksheetPlanId(), entity.getDisabled()));
        } catch (Exception e) {
            log.error("计划启用/禁用异常:", e);
        }
    }

    /**
     * Callback for a delivered timed message. Steps, in order: lock the record, check that the
     * record and plan exist and the plan is enabled, schedule the next run, create the worksheet,
     * then mark the record as generated. Any early return leaves the record unmarked.
     */
    @Override
    public void executePlanAndCreateWorksheet(String worksheetPlanCronRecordId) {
        // The lock key holds the record id, so only deliveries of the same minute batch of the
        // same plan contend; different plans run in parallel.
        Lock lock = redisLockRegistry.obtain("planGenLock_" + worksheetPlanCronRecordId);
        boolean locked = false;
        try {
            // Waits up to 10 seconds; if another holder keeps the lock longer, this delivery is
            // logged and dropped.
            locked = lock.tryLock(10, TimeUnit.SECONDS);
            if (!locked) {
                log.error("计划回调[{}]获取锁失败", worksheetPlanCronRecordId);
                return;
            }
            String errInfo = "";
            WorksheetPlanCronRecord worksheetPlanCronRecord = worksheetPlanCronRecordService.getById(worksheetPlanCronRecordId);
            if (worksheetPlanCronRecord == null) {
                errInfo = "生成计划回调不存在[" + worksheetPlanCronRecordId + "]";
                log.error(errInfo);
                return;
            }
            String worksheetPlanId = worksheetPlanCronRecord.getWorksheetPlanId();
            WorksheetPlan worksheetPlan = this.getById(worksheetPlanId);
            if (worksheetPlan == null) {
                errInfo = "计划[" + worksheetPlanId + "]不存在";
                log.error(errInfo);
                return;
            }
            if (CommonConstant.PLAN_DISABLED_Y.equals(worksheetPlan.getDisabled())) {//禁用状态直接忽略
                errInfo = "计划[" + worksheetPlanId + "]已禁用";
                log.error(errInfo);
                return;
            }
            // Scheduling comes before generation, so the chain goes on even if createWorksheet
            // throws; that exception propagates after the lock is released, and the record is then
            // left unmarked.
            startNextPlan(worksheetPlanId, worksheetPlan.getPlanCron());//启动下次提示计划
            //生成工单操作
            worksheetService.createWorksheet(worksheetPlanId, worksheetPlanCronRecord.getGenerateBatch());
            // Marked only after createWorksheet returns without an exception.
            worksheetPlanCronRecord.setStatus(CommonConstant.PLAN_GEN_STATUS_Y);//工单生成状态为已生成
            worksheetPlanCronRecordService.updateById(worksheetPlanCronRecord);
        } catch (InterruptedException e) {
            log.error("生成异常", e);
        } finally {
            // Unlocks only a lock this call took; unlocking one it never acquired would fail.
            if (locked) {
                lock.unlock();
            }
        }
    }

    /**
     * Builds the next order number for today as "PL" + today's date text + a counter padded to
     * three digits. Example: if the latest number today ends in "007", the result ends in "008";
     * with none yet today it ends in "001". The padding is a minimum, so the counter after 999 is
     * 1000.
     */
    private String genPlanOrderNo() {
        String todayWorksheetOrderPrefix = "PL" + DateUtils.formatDate2();
        //获取当天最后生成的工单
        Worksheet lastWorksheet = worksheetService.lambdaQuery()
                .likeRight(Worksheet::getOrderNo, todayWorksheetOrderPrefix)
                .orderByDesc(Worksheet::getCreateTime)
                .last("limit 1")
                .one();
        String orderNo;
        if (lastWorksheet == null) {
            orderNo = todayWorksheetOrderPrefix + String.format("%03d", 1);
        } else {
            String maxInstIdNumStr = lastWorksheet.getOrderNo().replace(todayWorksheetOrderPrefix, "");
            orderNo = todayWorksheetOrderPrefix + String.format("%03d", Integer.parseInt(maxInstIdNumStr) + 1);
        }
        return orderNo;
    }

    /**
     * Writes the per-assignee layout: for each user entry, one user row, then its item rows, each
     * item with its resources. A null list writes nothing.
     */
    private void saveDetailSafeCheck(WorksheetPlanFormVO worksheetPlanFormVO, Worksheet worksheet) {
        List<WorksheetUserDetailVO> worksheetUserDetailVOList = worksheetPlanFormVO.getWorksheetUserDetailVOList();
        if (worksheetUserDetailVOList == null) {
            return;
        }
        worksheetUserDetailVOList.forEach(userDetail -> {
            // 保存工单人员信息
            WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
            worksheetUserDetail.setWorksheetId(worksheet.getWorksheetId());
            worksheetUserDetail.setEstimateTime(userDetail.getEstimateTime());
            // Both the estimate and the average estimate start as the estimate entered for this
            // assignee.
            worksheetUserDetail.setAvgEstimateTime(userDetail.getEstimateTime());
            worksheetUserDetail.setExecuteUserId(userDetail.getExecuteUserId());
            if (StringUtils.isNotBlank(userDetail.getExecuteUserId())) {
                // The display name is copied onto the row from the user record; a blank user id
                // stores no name.
                SysUser userInfo = userService.getById(userDetail.getExecuteUserId());
                worksheetUserDetail.setExecuteUserName(userInfo.getRealname());
            } else {
                worksheetUserDetail.setExecuteUserName(null);
            }
            worksheetUserDetail.setSkillId(userDetail.getSkillId());
            if (StringUtils.isNotBlank(userDetail.getSkillId())) {
                // An unknown skill id keeps the id but leaves the name unset.
                SysSkill skillEntity = skillService.getById(userDetail.getSkillId());
                if (skillEntity != null) {
                    worksheetUserDetail.setSkillName(skillEntity.getName());
                }
            } else {
                worksheetUserDetail.setSkillName(null);
            }
            // The insert must come before the items, because each item reads
            // getWorksheetUserDetailId() from this row after the insert.
            worksheetUserDetailMapper.insert(worksheetUserDetail);
            if (userDetail.getWorksheetDetailVOList() == null) {
                // Inside the lambda this return only skips the items of the current user; later
                // users are still saved.
                return;
            }
            // 保存工单详情信息
            for (WorksheetDetailVO worksheetDetailVO : userDetail.getWorksheetDetailVOList()) {//填写明细
                WorksheetDetail worksheetDetail = new WorksheetDetail();
                BeanUtils.copyProperties(worksheetDetailVO, worksheetDetail);
                worksheetDetail.setWorksheetId(worksheetUserDetail.getWorksheetId());
                worksheetDetail.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
                worksheetDetailMapper.insert(worksheetDetail);

                //图片资源信息保存
                saveResourceList(worksheetDetail.getWorksheetDetailId(), worksheetDetailVO.getResourceList());
            }
        });

    }

    /**
     * Replaces all resources that refer to one owner id. The delete runs even when the new list is
     * null, so a null list leaves the owner with no resources.
     */
    private void saveResourceList(String referId, List<ResourceVO> resourceVOList) {
        //删除明细下已存在的图片信息
        resourceService.remove(new QueryWrapper<SysResource>().lambda().eq(SysResource::getReferId, referId));
        if (resourceVOList == null) {
            return;
        }
        for (ResourceVO resourceVO : resourceVOList) {
            SysResource resourceEntity = new SysResource();
            resourceEntity.setReferId(referId);
            resourceEntity.setReferType(resourceVO.getReferType());
            resourceEntity.setUrl(resourceVO.getUrl());
            resourceService.save(resourceEntity);
        }
    }

    /**
     * Writes the single-assignee layout: one user row taken from the form's top-level user and
     * skill fields, then every item under that row, with meter rows for meter items and resources
     * for each item.
     */
    private void saveDetail(WorksheetPlanFormVO worksheetPlanFormVO, Worksheet worksheet) {
        // 保存工单人员信息
        WorksheetUserDetail worksheetUserDetail = new WorksheetUserDetail();
        worksheetUserDetail.setWorksheetId(worksheet.getWorksheetId());
        worksheetUserDetail.setExecuteUserId(worksheetPlanFormVO.getExecuteUserId());
        if (StringUtils.isNotBlank(worksheetPlanFormVO.getExecuteUserId())) {
            SysUser userInfo = userService.getById(worksheetPlanFormVO.getExecuteUserId());
            worksheetUserDetail.setExecuteUserName(userInfo.getRealname());
        } else {
            worksheetUserDetail.setExecuteUserName(null);
        }
        worksheetUserDetail.setSkillId(worksheetPlanFormVO.getSkillId());
        if (StringUtils.isNotBlank(worksheetPlanFormVO.getSkillId())) {
            SysSkill skillEntity = skillService.getById(worksheetPlanFormVO.getSkillId());
            if (skillEntity != null) {
                worksheetUserDetail.setSkillName(skillEntity.getName());
            }
        } else {
            worksheetUserDetail.setSkillName(null);
        }
        // The estimate comes from the template worksheet, which copied it from the form.
        worksheetUserDetail.setEstimateTime(worksheet.getEstimateTime());
        worksheetUserDetail.setAvgEstimateTime(worksheet.getEstimateTime());
        worksheetUserDetailMapper.insert(worksheetUserDetail);
        // With no items only the user row is stored.
        if (worksheetPlanFormVO.getWorksheetDetailVOList() == null) {
            return;
        }
        // 保存工单详情信息
        worksheetPlanFormVO.getWorksheetDetailVOList().forEach(worksheetDetailVO -> {//填写明细
            WorksheetDetail worksheetDetail = new WorksheetDetail();
            BeanUtils.copyProperties(worksheetDetailVO, worksheetDetail);
            worksheetDetail.setWorksheetId(worksheetUserDetail.getWorksheetId());
            worksheetDetail.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            if (StringUtils.equals(worksheetPlanFormVO.getType(), "05")) {//仪表抄表工单设置为仪表明细
                worksheetDetail.setDetailType("3");
            }
            worksheetDetailMapper.insert(worksheetDetail);
            // Each meter row points at the meter id held in the item's locationId. The index
            // restarts at 0 for each item, so sortNo keeps input order within one item. Example:
            // plan "P1", second meter of an item gives sortNo 1 and subNo "P1_meter_1".
            if (worksheetDetailVO.getWorksheetDetailMeterVOList() != null) {
                for (int i = 0; i < worksheetDetailVO.getWorksheetDetailMeterVOList().size(); i++) {//关联的仪表
                    WorksheetDetailMeterVO meter = worksheetDetailVO.getWorksheetDetailMeterVOList().get(i);
                    WorksheetDetailMeter worksheetDetailMeter = new WorksheetDetailMeter();
                    BeanUtils.copyProperties(meter, worksheetDetailMeter);
                    worksheetDetailMeter.setMeterId(worksheetDetailVO.getLocationId());
                    worksheetDetailMeter.setWorksheetId(worksheet.getWorksheetId());
                    worksheetDetailMeter.setWorksheetPlanId(worksheet.getWorksheetPlanId());
                    worksheetDetailMeter.setWorksheetDetailId(worksheetDetail.getWorksheetDetailId());
                    worksheetDetailMeter.setSortNo(i);
                    worksheetDetailMeter.setSubNo(worksheet.getWorksheetPlanId() + "_meter_" + i);
                    worksheetDetailMeterMapper.insert(worksheetDetailMeter);
                }
            }

            //图片资源信息保存
            saveResourceList(worksheetDetail.getWorksheetDetailId(), worksheetDetailVO.getResourceList());
        });
    }

    /**
     * 开始下次提醒计划
     *
     * @param worksheetPlanId
     * @param cron
     */
    private void startNextPlan(String worksheetPlanId, String cron) {
        // Uses DateUtils.getNextMinute() as the base, so the next run is searched from that minute
        // onward.
        Date nextMinute = DateUtils.getNextMinute();
        startNextPlan(worksheetPlanId, cron, nextMinute);
    }

    /**
     * 开始下次提醒计划
     *
     * @param worksheetPlanId
     * @param cron
     * @param currentDate     计算下次执行时间的基准时间
     */
    private void startNextPlan(String worksheetPlanId, String cron, Date currentDate) {
        // Schedules at most one future run. It returns without sending when the next fire time is
        // one or more days away by DateUtils.daysDiff, or when a record for that plan and minute
        // already exists. Otherwise it saves the record with the not-generated status and sends a
        // timed message that carries the record id. All exceptions are caught and logged, so
        // callers never see a scheduling failure.
        String errInfo = "";
        long delayTime = 0;
        SendResult sendResult = null;
        try {
            // An invalid cron makes the constructor throw ParseException, which the outer catch
            // logs as a start failure.
            CronExpression cronExpression = new CronExpression(cron);
            Date delayMsgDateTime = cronExpression.getNextValidTimeAfter(currentDate);

            // Far-off runs are left for a later call, such as the next callback or initSchedule,
            // to pick up. A cron with no future fire time gives null here, which fails in daysDiff
            // or getTime and is logged by the outer catch.
            int days = DateUtils.daysDiff(currentDate, delayMsgDateTime);//下次执行时间与基准时间相差超过一天时不发送
            if (days > 0) {
                return;
            }
            delayTime = delayMsgDateTime.getTime();
            String generateBath = DateUtils.formatDateMinute(delayMsgDateTime);
            // The id is unique per plan and minute. Calls from a callback, a re-enable and
            // initSchedule that reach the same fire time therefore see the same record and send
            // only one message.
            String worksheetPlanCronRecordId = worksheetPlanId + "_" + generateBath;
            WorksheetPlanCronRecord worksheetPlanCronRecord = worksheetPlanCronRecordService.getById(worksheetPlanCronRecordId);
            if (worksheetPlanCronRecord != null) {
                return;
            }
            worksheetPlanCronRecord = new WorksheetPlanCronRecord();
            worksheetPlanCronRecord.setWorksheetPlanCronRecordId(worksheetPlanCronRecordId);
            worksheetPlanCronRecord.setWorksheetPlanId(worksheetPlanId);
            worksheetPlanCronRecord.setGenerateBatch(generateBath);
            worksheetPlanCronRecord.setStatus(CommonConstant.PLAN_GEN_STATUS_N);
            // The record is saved before the send so that the id exists when the message is
            // delivered.
            worksheetPlanCronRecordService.save(worksheetPlanCronRecord);
            try {
                sendResult = producerHandler.sendTimeMsg(worksheetPlanCronRecordId.getBytes(), worksheetPlanCronRecordId, delayTime);
            } catch (Exception e) {
                // A failed send removes the record again, so a later call can schedule the same
                // minute once more; the rethrow reaches the outer catch and is only logged.
                worksheetPlanCronRecordService.removeById(worksheetPlanCronRecordId);
                throw e;
            }
        } catch (Exception e) {
            errInfo = "计划[" + worksheetPlanId + "]启动异常";
            log.error(errInfo, e);
        }
        // Reached only after a send attempt or a caught exception; the early returns above skip
        // both log lines.
        if (sendResult != null) {
            log.info("发送内容:{}, 预计接收时间:{}", worksheetPlanId, DateUtils.formatDateTime(delayTime));
        } else {
            errInfo = "计划[" + worksheetPlanId + "]发送失败";
            log.error(errInfo);
        }
    }

    /**
     * Fills the single-assignee form fields from the newest non-deleted user row of the template.
     * Then it loads that row's items, adds locations, meters and resources to each, and sets them
     * on the form. With no user row it logs and leaves the item list unset.
     */
    private void rebuildDetail(WorksheetPlanFormVO worksheetPlanFormVO) {
        // 查询工单人员信息
        QueryWrapper<WorksheetUserDetail> userDetailQueryWrapper = new QueryWrapper<>();
        userDetailQueryWrapper.lambda().eq(WorksheetUserDetail::getWorksheetId, worksheetPlanFormVO.getWorksheetId())
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .orderByDesc(WorksheetUserDetail::getCreateTime);
        List<WorksheetUserDetail> worksheetUserDetailList = worksheetUserDetailMapper.selectList(userDetailQueryWrapper);
        if (worksheetUserDetailList.size() == 0) {
            log.error("工单计划数据存在错误 worksheetId={}", worksheetPlanFormVO.getWorksheetId());
            return;
        }
        WorksheetUserDetail worksheetUserDetail = worksheetUserDetailList.get(0);
        worksheetPlanFormVO.setExecuteUserId(worksheetUserDetail.getExecuteUserId());
        worksheetPlanFormVO.setExecuteUserName(worksheetUserDetail.getExecuteUserName());
        worksheetPlanFormVO.setSkillId(worksheetUserDetail.getSkillId());
        worksheetPlanFormVO.setSkillName(worksheetUserDetail.getSkillName());
        List<WorksheetDetailVO> worksheetDetailVOS = worksheetDetailMapper.queryDetailList(worksheetPlanFormVO.getWorksheetId(), worksheetUserDetail.getWorksheetUserDetailId());
        if (worksheetDetailVOS == null) {
            return;
        }
        // The project's space list is loaded once and reused for every item's location text.
        List<Space> spaceList = spaceService.getProjectSpaceList(worksheetPlanFormVO.getProjectId());
        //图片资源重建
        worksheetDetailVOS.forEach(worksheetDetailVO -> {
            reBuildWorksheetDetail(worksheetPlanFormVO, spaceList, worksheetDetailVO);
            List<SysResource> resourceList = resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetDetailVO.getWorksheetDetailId())
                    .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
            worksheetDetailVO.setResourceList(resourceVOList);
        });
        worksheetPlanFormVO.setWorksheetDetailVOList(worksheetDetailVOS);
    }

    /**
     * Resolves an item's location text by its detailType: "1" treats locationId as a space id, "2"
     * as a device id and "3" as a meter id, and the last two are mapped to their spaceId first.
     * Other types, and devices or meters that no longer exist, get no location. For type "05"
     * templates it also attaches the item's meter rows.
     */
    private void reBuildWorksheetDetail(WorksheetPlanFormVO worksheetPlanFormVO, List<Space> spaceList, WorksheetDetailVO worksheetDetailVO) {
        if (StringUtils.equals("1", worksheetDetailVO.getDetailType())) {
            String location = spaceService.getLocationData(worksheetDetailVO.getLocationId(), spaceList);
            worksheetDetailVO.setLocation(location);
        } else if (StringUtils.equals("2", worksheetDetailVO.getDetailType())) {
            Device device = deviceMapper.selectById(worksheetDetailVO.getLocationId());
            if (device != null) {
                String location = spaceService.getLocationData(device.getSpaceId(), spaceList);
                worksheetDetailVO.setLocation(location);
            }
        } else if (StringUtils.equals("3", worksheetDetailVO.getDetailType())) {
            Meter meter = meterMapper.selectById(worksheetDetailVO.getLocationId());
            if (meter != null) {
                String location = spaceService.getLocationData(meter.getSpaceId(), spaceList);
                worksheetDetailVO.setLocation(location);
            }
        }

        if (StringUtils.equals(worksheetPlanFormVO.getType(), "05")) {
            List<WorksheetDetailMeter> meterList = worksheetDetailMeterService.lambdaQuery().eq(WorksheetDetailMeter::getWorksheetDetailId, worksheetDetailVO.getWorksheetDetailId()).list();
            if (meterList != null) {
                List<WorksheetDetailMeterVO> meterVOS = oConvertUtils.entityListToModelList(meterList, WorksheetDetailMeterVO.class);
                worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
            }
        }
    }

    /**
     * Rebuilds the per-assignee list: every non-deleted user row of the template becomes one entry
     * with its own items, locations and resources. Internal type "03" reads the items through
     * queryDetailListByPre and the others through queryDetailList.
     */
    private void rebuildDetailSafeCheck(WorksheetPlanFormVO worksheetPlanFormVO) {
        // 查询工单人员信息
        QueryWrapper<WorksheetUserDetail> userDetailQueryWrapper = new QueryWrapper<>();
        userDetailQueryWrapper.lambda().eq(WorksheetUserDetail::getWorksheetId, worksheetPlanFormVO.getWorksheetId())
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0);
        List<WorksheetUserDetail> worksheetUserDetailList = worksheetUserDetailMapper.selectList(userDetailQueryWrapper);
        List<WorksheetUserDetailVO> worksheetUserDetailVOList = new ArrayList<>();
        // Loaded once for all users and items, as in rebuildDetail.
        List<Space> spaceList = spaceService.getProjectSpaceList(worksheetPlanFormVO.getProjectId());
        worksheetUserDetailList.forEach(userDetail -> {
            WorksheetUserDetailVO worksheetUserDetailVO = new WorksheetUserDetailVO();
            worksheetUserDetailVO.setExecuteUserId(userDetail.getExecuteUserId());
            worksheetUserDetailVO.setExecuteUserName(userDetail.getExecuteUserName());
            worksheetUserDetailVO.setEstimateTime(userDetail.getEstimateTime());
            worksheetUserDetailVO.setSkillId(userDetail.getSkillId());
            worksheetUserDetailVO.setSkillName(userDetail.getSkillName());
            QueryWrapper<WorksheetDetail> detailQueryWrapper = new QueryWrapper<>();
            detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetId, worksheetPlanFormVO.getWorksheetId());
            detailQueryWrapper.lambda().eq(WorksheetDetail::getWorksheetUserDetailId, userDetail.getWorksheetUserDetailId());
            List<WorksheetDetailVO> worksheetDetailVOS = null;
            if (StringUtils.equals(worksheetPlanFormVO.getInternalType(), "03")) {
                worksheetDetailVOS = worksheetDetailMapper.queryDetailListByPre(userDetail.getWorksheetId(), userDetail.getWorksheetUserDetailId());
            } else {
                worksheetDetailVOS = worksheetDetailMapper.queryDetailList(userDetail.getWorksheetId(), userDetail.getWorksheetUserDetailId());
            }

            //图片资源重建
            for (WorksheetDetailVO worksheetDetailVO : worksheetDetailVOS) {
                reBuildWorksheetDetail(worksheetPlanFormVO, spaceList, worksheetDetailVO);
                List<SysResource> resourceList = resourceService.lambdaQuery().eq(SysResource::getReferId, worksheetDetailVO.getWorksheetDetailId())
                        .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
                List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
                worksheetDetailVO.setResourceList(resourceVOList);
            }
            worksheetUserDetailVO.setWorksheetDetailVOList(worksheetDetailVOS);
            worksheetUserDetailVOList.add(worksheetUserDetailVO);
        });
        worksheetPlanFormVO.setWorksheetUserDetailVOList(worksheetUserDetailVOList);
    }

    /**
     * Returns the Shiro principal as a LoginUser, or null when there is no principal or the
     * subject lookup throws, such as when no security manager is bound to the thread.
     */
    protected LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }

    /**
     * Restarts scheduling for every enabled, non-deleted plan, such as at start-up. Plans whose
     * next run is a day or more away are skipped by startNextPlan.
     */
    @Override
    public void initSchedule() {
        List<WorksheetPlan> planList = this.lambdaQuery().eq(WorksheetPlan::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(WorksheetPlan::getDisabled, CommonConstant.PLAN_DISABLED_N)
                .list();
        // The base is the minute before now, as returned by DateUtils.getPreMinute, so a fire time
        // inside the current minute can still be found. Record ids prevent a second message for a
        // run that was already scheduled.
        Date preMinute = DateUtils.getPreMinute(new Date());
        for (WorksheetPlan worksheetPlan : planList) {//为每个启用的计划从前一分钟起启动下次计划
            startNextPlan(worksheetPlan.getWorksheetPlanId(), worksheetPlan.getPlanCron(), preMinute);
        }
    }

    @Override
    public IPage<WorksheetPlanTjVO> pageStatisticsList(Page<WorksheetPlanTjVO> page, WorksheetPlanTjQueryVO planTjQuery) {
        // The default range, start of today to start of tomorrow, is filled in before the page
        // query, so the SQL counts and the per-plan statistics use the same range. A parse
        // failure leaves both dates null.
        if (planTjQuery.getStartDate() == null) {
            try {
                Date now = new Date();
                Date startDate = DateUtils.parseDate(DateUtils.formatDate(now));
                planTjQuery.setStartDate(startDate);
                Date nextDate = org.apache.commons.lang3.time.DateUtils.addDays(startDate, 1);
                planTjQuery.setEndDate(nextDate);
            } catch (ParseException e) {
                log.error("");
            }
        }
        // Each page record is then completed by the asynchronous per-plan statistics, which get
        // the same query and date range.
        IPage<WorksheetPlanTjVO> pageList = baseMapper.queryPageStatisticsList(page, planTjQuery);
        List<WorksheetPlanTjVO> worksheetPlanTjVOS = rebuildSyncPlanStatisticsList(pageList.getRecords(), planTjQuery);
        pageList.setRecords(worksheetPlanTjVOS);
        return pageList;
    }

    /**
     * Starts one future per record through worksheetSyncService, waits for all of them, and
     * returns their results in the same order as the input records. An empty page completes at
     * once with an empty list. If any future fails, join throws, so the whole page fails instead
     * of returning partial records.
     */
    private List<WorksheetPlanTjVO> rebuildSyncPlanStatisticsList(List<WorksheetPlanTjVO> records, WorksheetPlanTjQueryVO planTjQuery) {
        List<CompletableFuture> cfList = records.stream()
                .map(plan -> worksheetSyncService.rebuildSyncPlanStatisticsDetail(plan, planTjQuery))
                .collect(Collectors.toList());
        List<WorksheetPlanTjVO> rebuildPlanStatisticsList = new ArrayList<>();
        CompletableFuture rs = CompletableFuture.allOf(cfList.toArray(new CompletableFuture[cfList.size()]))
                .whenComplete((v, t) -> cfList.forEach(cf -> {
                    // Every future is already complete when this callback runs, so getNow returns
                    // its real result; the null default is never used for one that succeeded.
                    WorksheetPlanTjVO planTjVO = (WorksheetPlanTjVO) cf.getNow(null);
                    rebuildPlanStatisticsList.add(planTjVO);
                }));
        // Blocks the request thread until every per-plan future and the collecting callback have
        // finished.
        rs.toCompletableFuture().join();
        return rebuildPlanStatisticsList;
    }

}
