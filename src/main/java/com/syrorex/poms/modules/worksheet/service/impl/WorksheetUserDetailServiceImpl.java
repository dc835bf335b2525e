/*
 * Manages helper rows that hang off a master worksheet user-detail row: it lists the active
 * helpers, adds a batch of helpers, and removes one. Adding and removing both split the master's
 * estimated time evenly across the master and the active helpers, give the remainder to the
 * master, and then save a flow record through the flow service. Adding also hands the new helper
 * entities to the sync service for messaging. Both mutating methods run in a single transaction
 * that rolls back on any exception, and they take the operator from the current Shiro subject.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetUserDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSyncService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetUserDetailService;
import com.syrorex.poms.modules.worksheet.vo.HelperVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetHelperAddVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 工单用户详细信息表 服务实现类
 * </p>
 */
@Service
public class WorksheetUserDetailServiceImpl extends ServiceImpl<WorksheetUserDetailMapper, WorksheetUserDetail> implements IWorksheetUserDetailService {
    private static final Logger log = LoggerFactory.getLogger(WorksheetUserDetailServiceImpl.class);

    /**
     * Receives the history records that both saveHelper and deleteHelper write after recomputing
     * the time shares.
     */
    @Resource
    private IWorksheetFlowService worksheetFlowService;

    /**
     * Used only by saveHelper, to notify about newly created helper rows.
     */
    @Resource
    private IWorksheetSyncService worksheetSyncService;

    @Override
    public List<WorksheetUserDetailVO> queryHelperDetailList(String masterWorksheetUserDetailId) {

        // A helper row counts as active only when it points at the given master id, is not
        // reassigned and is not flagged deleted; the same three filters define the worker set in
        // both time-split calculations below.
        List<WorksheetUserDetail> worksheetUserDetails = this.lambdaQuery()
                .eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, masterWorksheetUserDetailId)
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();

        List<WorksheetUserDetailVO> worksheetUserDetailVOS = oConvertUtils.entityListToModelList(worksheetUserDetails, WorksheetUserDetailVO.class);

        return worksheetUserDetailVOS;
    }

    /**
     * 保存协助人
     * 主单人的预估工时按主单人与协助人总人数均分，除不尽的余数归主单人
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveHelper(WorksheetHelperAddVO worksheetHelperAddVO) {
        // A blank master id or an empty helper list is rejected before any lookup, so nothing is
        // written.
        if (worksheetHelperAddVO == null || StringUtils.isBlank(worksheetHelperAddVO.getMasterWorksheetUserDetailId())) {
            log.info("更新数据不存在");
            return Result.error("更新数据不存在");
        }
        if (worksheetHelperAddVO.getHelperVOList() == null || worksheetHelperAddVO.getHelperVOList().size() == 0) {
            log.info("未添加协助人");
            return Result.error("未添加协助人");
        }

        WorksheetUserDetail masterUserDetail = this.getById(worksheetHelperAddVO.getMasterWorksheetUserDetailId());

        if (masterUserDetail == null) {
            log.info("主单人不存在");
            return Result.error("主单人不存在");
        }

        LoginUser loginUser = this.getLoginUser();

        for (HelperVO helperVO : worksheetHelperAddVO.getHelperVOList()) {
            // Each requested helper is compared with the logged-in user rather than with the
            // master row's executor, and a single match rejects the whole batch before any write.
            if (StringUtils.equals(loginUser.getUserId(), helperVO.getHelperUserId())) {
                log.info("主单人不能增加自己为协助人");
                return Result.error("主单人不能增加自己为协助人");
            }
        }

        //均分时间计算
        List<WorksheetUserDetail> worksheetUserDetailList = this.lambdaQuery()
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, worksheetHelperAddVO.getMasterWorksheetUserDetailId()).list();
        // The master row is added to its active helpers so that its executor is treated as already
        // present and is counted as a worker, which also keeps workerNum at least 1.
        worksheetUserDetailList.add(masterUserDetail);

        Long estimateTimeTotal = masterUserDetail.getEstimateTime();

        List<String> existsUserIds = worksheetUserDetailList.stream().map(WorksheetUserDetail::getExecuteUserId).collect(Collectors.toList());

        List<String> newUserIds = new ArrayList<>();

        List<HelperVO> addHelperVOList = new ArrayList<>();

        for (HelperVO helperVO : worksheetHelperAddVO.getHelperVOList()) {
            // Ids that are already on the sheet or repeated within the request are skipped, so
            // only the first occurrence of each new user is inserted.
            if (!existsUserIds.contains(helperVO.getHelperUserId()) && !newUserIds.contains(helperVO.getHelperUserId())) {
                newUserIds.add(helperVO.getHelperUserId());
                addHelperVOList.add(helperVO);
            }
        }

        // Example: an estimate of 10 with the master, one existing helper and two new ones gives
        // workerNum 4, avg 2 and left 2, so the master gets 4 and every helper gets 2.
        int workerNum = worksheetUserDetailList.size() + newUserIds.size();
        // A null master estimate makes both the share and the remainder 0 instead of failing on
        // unboxing.
        Long estimateTimeAvg = estimateTimeTotal == null ? 0 : estimateTimeTotal / workerNum;
        Long estimateTimeAvgLeft = estimateTimeTotal == null ? 0 : estimateTimeTotal % workerNum;

        List<String> userNames = new ArrayList<>();

        List<WorksheetUserDetail> helperEntityList = new ArrayList<>();

        //1.协助人增加工单
        for (HelperVO helperVO : addHelperVOList) {
            WorksheetUserDetail helper = new WorksheetUserDetail();
            helper.setExecuteUserId(helperVO.getHelperUserId());
            userNames.add(helperVO.getHelperUserName());
            helper.setExecuteUserName(helperVO.getHelperUserName());
            helper.setWorksheetId(masterUserDetail.getWorksheetId());
            helper.setMasterWorksheetUserDetailId(worksheetHelperAddVO.getMasterWorksheetUserDetailId());
            helper.setMasterExecuteUserName(masterUserDetail.getExecuteUserName());
            helper.setReassignmentStatus(CommonConstant.REASSIGNMENT_STATUS_0);
            helper.setFinishStatus("230");
            helper.setReassignBatch(masterUserDetail.getReassignBatch());
            helper.setReceiveTime(new Date());
            // Each helper stores the master's full estimate, and its own share goes into
            // avgEstimateTime.
            helper.setEstimateTime(estimateTimeTotal);
            helper.setAvgEstimateTime(estimateTimeAvg);
            helper.setSkillId(helperVO.getSkillId());
            helper.setSkillName(helperVO.getSkillName());
            this.save(helper);
            helperEntityList.add(helper);
        }

        //2.更新均分工时
        for (WorksheetUserDetail worksheetUserDetail : worksheetUserDetailList) {
            WorksheetUserDetail worksheetUserDetailUpdate = new WorksheetUserDetail();
            worksheetUserDetailUpdate.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            // The master row is recognised by a master id of "0", and only that row adds the
            // remainder.
            if (StringUtils.equals(worksheetUserDetail.getMasterWorksheetUserDetailId(), "0")) {
                worksheetUserDetailUpdate.setAvgEstimateTime(estimateTimeAvg + estimateTimeAvgLeft);
            } else {
                worksheetUserDetailUpdate.setAvgEstimateTime(estimateTimeAvg);
            }
            // A fresh entity holding just the id and the share is used, so under MyBatis-Plus's
            // default null-skipping the update touches only that column.
            this.updateById(worksheetUserDetailUpdate);
        }

        //记录历史流转  主单获取协助工单
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setWorksheetId(masterUserDetail.getWorksheetId());
        worksheetFlow.setWorksheetUserDetailId(masterUserDetail.getWorksheetUserDetailId());
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        // If every requested helper was already present, these joined strings are empty, yet the
        // flow record is still saved and the sync call still runs with an empty list.
        String helperUserIds = org.apache.commons.lang.StringUtils.join(newUserIds, ",");
        worksheetFlow.setExecuteUserId(helperUserIds);
        String userNamesStr = org.apache.commons.lang.StringUtils.join(userNames, ",");
        worksheetFlow.setExecuteUserName(userNamesStr);
        worksheetFlow.setFlowType("f3011");
        worksheetFlow.setReassignBatch(masterUserDetail.getReassignBatch());
        worksheetFlow.setCreateTime(new Date());
        worksheetFlowService.save(worksheetFlow);

        //发送消息
        worksheetSyncService.sendWorksheetMsgForHelper(masterUserDetail.getWorksheetId(), helperEntityList, loginUser);

        return Result.OK("添加协助人成功");
    }


    /**
     * 删除协助人
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteHelper(String helperWorksheetUserDetailId) {
        // "0" is the value that marks a master row in the master-id column, so it is rejected here
        // along with blank input.
        if (org.apache.commons.lang.StringUtils.isBlank(helperWorksheetUserDetailId) || org.apache.commons.lang.StringUtils.equals("0", helperWorksheetUserDetailId)) {
            log.info("删除协助人参数不存在");
            return Result.error("删除协助人参数不存在");
        }
        //删除协助人
        WorksheetUserDetail helperDetail = this.getById(helperWorksheetUserDetailId);

        if (helperDetail == null) {
            log.info("删除协助人参数不存在");
            return Result.error("删除协助人参数不存在");
        }

        // A row whose master id is "0" is itself a master and cannot be removed through this path.
        if (org.apache.commons.lang.StringUtils.equals(helperDetail.getMasterWorksheetUserDetailId(), "0")) {
            log.info("不能删除主工单人");
            return Result.error("不能删除主工单人");
        }

        // The removal runs before the recount query, so the removed helper is no longer among the
        // workers sharing the time.
        this.removeById(helperDetail.getWorksheetUserDetailId());

        LoginUser loginUser = this.getLoginUser();

        //均分时间计算
        List<WorksheetUserDetail> worksheetUserDetailList = this.lambdaQuery()
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, helperDetail.getMasterWorksheetUserDetailId()).list();
        // The master is read by the helper's master id and added to the list, so workerNum counts
        // the master plus the remaining active helpers.
        WorksheetUserDetail masterUserDetail = this.getById(helperDetail.getMasterWorksheetUserDetailId());
        worksheetUserDetailList.add(masterUserDetail);

        Long estimateTimeTotal = masterUserDetail.getEstimateTime();
        // Example: an estimate of 10 shared by the master and two remaining helpers gives avg 3
        // and left 1, so the master gets 4 and each helper gets 3.
        int workerNum = worksheetUserDetailList.size();
        Long estimateTimeAvg = estimateTimeTotal == null ? 0 : estimateTimeTotal / workerNum;
        Long estimateTimeAvgLeft = estimateTimeTotal == null ? 0 : estimateTimeTotal % workerNum;

        //更新均分工时
        for (WorksheetUserDetail worksheetUserDetail : worksheetUserDetailList) {
            WorksheetUserDetail worksheetUserDetailUpdate = new WorksheetUserDetail();
            worksheetUserDetailUpdate.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
            if (StringUtils.equals(worksheetUserDetail.getMasterWorksheetUserDetailId(), "0")) {
                worksheetUserDetailUpdate.setAvgEstimateTime(estimateTimeAvg + estimateTimeAvgLeft);
            } else {
                worksheetUserDetailUpdate.setAvgEstimateTime(estimateTimeAvg);
            }
            this.updateById(worksheetUserDetailUpdate);
        }

        //不发送消息

        //记录历史流转  删除协助人
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        worksheetFlow.setWorksheetId(masterUserDetail.getWorksheetId());
        worksheetFlow.setWorksheetUserDetailId(masterUserDetail.getWorksheetUserDetailId());
        worksheetFlow.setOperateUserId(loginUser.getUserId());
        worksheetFlow.setOperateUserName(loginUser.getRealname());
        // The flow record names the removed helper as the executor and the master row as the
        // detail record, and no message is sent for a removal.
        worksheetFlow.setExecuteUserId(helperDetail.getExecuteUserId());
        worksheetFlow.setExecuteUserName(helperDetail.getExecuteUserName());
        worksheetFlow.setFlowType("f3012");
        worksheetFlow.setReassignBatch(masterUserDetail.getReassignBatch());
        worksheetFlow.setCreateTime(new Date());
        worksheetFlowService.save(worksheetFlow);

        return Result.OK("删除协助人成功");
    }

    /**
     * Returns the current Shiro principal as a LoginUser, or null when there is no principal or
     * when reading it throws.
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
}
