/*
 * Builds a project's yearly operations-and-ecology statistics table and archives it, using
 * MyBatis-Plus ServiceImpl over the ManagerEcologyOps table. Each public method that touches the
 * table filters or stamps its rows with the project of the Shiro login user. queryEcologyOpsVOS is
 * the shared path: for a past year it reads archived rows, and otherwise it computes live rows
 * through the mapper and appends per-item-type total rows built by buildTotal and getAddResult.
 * saveStatisticsToArchive replaces a year's archived rows with that output. saveRepairData and
 * queryEstimateRepairData write and read hand-entered estimate rows in the same table, marked with
 * worksheet type "00".
 */
package com.syrorex.poms.modules.manager.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.manager.entity.ManagerEcologyOps;
import com.syrorex.poms.modules.manager.mapper.EcologyOpsMapper;
import com.syrorex.poms.modules.manager.service.IEcologyOpsService;
import com.syrorex.poms.modules.manager.vo.EcologyOpsVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 运营与生态系统统计实现类
 **/
@Service
public class EcologyOpsServiceImpl extends ServiceImpl<EcologyOpsMapper, ManagerEcologyOps> implements IEcologyOpsService {

    /**
     * Worksheet type given to the synthetic total rows appended after the mapper's rows. These
     * rows are archived along with the others, so a past year's archived table already contains
     * its totals.
     */
    private static final String TOTAL_WORKSHEET_TYPE = "99";

    /**
     * Uses the same routine that archiving uses, so what is shown is exactly what gets archived.
     */
    @Override
    public Result<List<EcologyOpsVO>> statisticsList(Integer statisticalYear, Integer statisticalType) {
        List<EcologyOpsVO> ecologyOpsVOList = queryEcologyOpsVOS(statisticalYear, statisticalType);
        return Result.OK(ecologyOpsVOList);
    }

    /**
     * Chooses the source by year. A null year means the current one, and a year before the current
     * one is read from archived, not-deleted rows. The current year and any later year are
     * computed live for the current year, because currentYear rather than statisticalYear is
     * passed down, so a request for next year returns this year's live figures.
     */
    private List<EcologyOpsVO> queryEcologyOpsVOS(Integer statisticalYear, Integer statisticalType) {
        Integer currentYear = DateUtils.getYear();
        if (statisticalYear == null) {
            statisticalYear = currentYear;
        }
        // getProjectId is called directly on getLoginUser's result, so callers need a logged-in
        // Shiro subject.
        String projectId = this.getLoginUser().getProjectId();
        List<EcologyOpsVO> ecologyOpsVOList;
        if (statisticalYear < currentYear) {
            //查历史数据
            List<ManagerEcologyOps> ecologyOpsList = this.lambdaQuery()
                    .eq(ManagerEcologyOps::getProjectId, projectId)
                    .eq(ManagerEcologyOps::getStatisticalType, statisticalType)
                    .eq(ManagerEcologyOps::getStatisticalYear, statisticalYear)
                    .eq(ManagerEcologyOps::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .list();
            // Archived rows are returned as stored, and no totals are recomputed for them.
            ecologyOpsVOList = oConvertUtils.entityListToModelList(ecologyOpsList, EcologyOpsVO.class);
        } else {
            //查实时数据
            if (CommonConstant.STATISTICAL_TYPE_ESTIMATE.equals(statisticalType)) {
                ecologyOpsVOList = queryEstimateEcologyOpsList(projectId, currentYear, statisticalType);
            } else {
                ecologyOpsVOList = queryActualEcologyOpsList(projectId, currentYear, statisticalType);
            }
        }
        return ecologyOpsVOList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveStatisticsToArchive(Integer statisticalYear, Integer statisticalType) {
        String projectId = this.getLoginUser().getProjectId();
        // The delete keys are project, type and year only, with no del-flag or worksheet-type
        // filter. It therefore also removes soft-deleted rows and, for the estimate type, the rows
        // saveRepairData wrote for that year.
        LambdaQueryWrapper<ManagerEcologyOps> queryWrapper = new QueryWrapper<ManagerEcologyOps>().lambda()
                .eq(ManagerEcologyOps::getProjectId, projectId)
                .eq(ManagerEcologyOps::getStatisticalType, statisticalType)
                .eq(ManagerEcologyOps::getStatisticalYear, statisticalYear);
        //重新归档
        List<EcologyOpsVO> ecOpsVOList = queryEcologyOpsVOS(statisticalYear, statisticalType);
        // The figures are read before this delete because, for a past year, queryEcologyOpsVOS
        // reads the very rows being removed; deleting first would archive an empty list. Both
        // steps run in one transaction, so a failing saveBatch restores the old rows.
        this.remove(queryWrapper);
        List<ManagerEcologyOps> ecologyOps = oConvertUtils.entityListToModelList(ecOpsVOList, ManagerEcologyOps.class);
        // 归档数据属于登录项目，往年的统计按项目读取
        ecologyOps.forEach(ops -> ops.setProjectId(projectId));
        this.saveBatch(ecologyOps);
        return Result.OK("归档成功");
    }

    /**
     * Replaces, in one transaction, the hand-entered estimate rows of one project and year with
     * the given list. A null or empty list is rejected before anything is deleted.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<?> saveRepairData(List<ManagerEcologyOps> ecologyOpsList) {
        Result<?> result;
        if(ecologyOpsList == null || ecologyOpsList.size() == 0) {
            result = Result.error("保存的数据不能为空");
        } else {
            //删除之前保存的数据
            String projectId = this.getLoginUser().getProjectId();
            // Only the first element's year decides which rows are deleted (the current year when
            // it is null, as on save). Elements carrying another year are saved, but their earlier
            // rows stay.
            Integer statisticalYear = ecologyOpsList.get(0).getStatisticalYear() == null ? DateUtils.getYear() : ecologyOpsList.get(0).getStatisticalYear();
            QueryWrapper<ManagerEcologyOps> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(ManagerEcologyOps::getProjectId, projectId)
                    .eq(ManagerEcologyOps::getStatisticalType, CommonConstant.STATISTICAL_TYPE_ESTIMATE)
                    .eq(ManagerEcologyOps::getWorksheetType, "00")
                    .eq(ManagerEcologyOps::getStatisticalYear, statisticalYear);
            this.remove(queryWrapper);
            //保存更新后的数据
            for (ManagerEcologyOps ecologyOps : ecologyOpsList) {
                // Type, worksheet type and project are forced to estimate, "00" and the login
                // project, whatever the caller sent, so these rows match the delete above on the
                // next save and are found by queryEstimateRepairData.
                ecologyOps.setStatisticalType(CommonConstant.STATISTICAL_TYPE_ESTIMATE);
                ecologyOps.setWorksheetType("00");
                ecologyOps.setProjectId(projectId);
                if(ecologyOps.getStatisticalYear() == null) {
                    ecologyOps.setStatisticalYear(DateUtils.getYear());
                }
                // Rows are saved one at a time. An exception on any of them rolls back the delete
                // above and every earlier save, so a repeated save replaces rows rather than
                // adding to them.
                this.save(ecologyOps);
            }
            result = Result.OK("保存成功");
        }
        return result;
    }

    /**
     * Reads back what saveRepairData stores, using the same project, estimate-type, "00" and year
     * keys, but returns only rows whose del flag is DEL_FLAG_0. A null year means the current one.
     */
    @Override
    public Result<List<ManagerEcologyOps>> queryEstimateRepairData(Integer statisticalYear) {
        if (statisticalYear == null) {
            statisticalYear = DateUtils.getYear();
        }
        String projectId = this.getLoginUser().getProjectId();
        List<ManagerEcologyOps> ecologyOpsList =  this.lambdaQuery().eq(ManagerEcologyOps::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(ManagerEcologyOps::getProjectId, projectId)
                .eq(ManagerEcologyOps::getStatisticalYear, statisticalYear)
                .eq(ManagerEcologyOps::getStatisticalType, CommonConstant.STATISTICAL_TYPE_ESTIMATE)
                .eq(ManagerEcologyOps::getWorksheetType, "00")
                .list();
        return Result.OK(ecologyOpsList);
    }

    /**
     * Takes the plan rows from the mapper and appends one total row for STATISTICAL_ITEM_TYPE_1
     * and one for STATISTICAL_ITEM_TYPE_2. A row with a null or any other item type adds to
     * neither total. The totals are appended to the mapper's list, so that list must be mutable.
     */
    private List<EcologyOpsVO> queryEstimateEcologyOpsList(String projectId, Integer statisticalYear, Integer statisticalType) {
        List<EcologyOpsVO> ecologyOpsVOList = this.baseMapper.queryEcologyOpsPlanList(projectId, statisticalYear, statisticalType);
        EcologyOpsVO totalEcologyOpsVO1 = new EcologyOpsVO(statisticalType, TOTAL_WORKSHEET_TYPE, CommonConstant.STATISTICAL_ITEM_TYPE_1, statisticalYear);
        EcologyOpsVO totalEcologyOpsVO2 = new EcologyOpsVO(statisticalType, TOTAL_WORKSHEET_TYPE, CommonConstant.STATISTICAL_ITEM_TYPE_2, statisticalYear);
        for (EcologyOpsVO ecologyOpsVO : ecologyOpsVOList) {
            // Skipping null item types keeps the equals calls below from throwing.
            if(ecologyOpsVO.getItemType() == null) continue;
            if(ecologyOpsVO.getItemType().equals(CommonConstant.STATISTICAL_ITEM_TYPE_1)) {
                buildTotal(totalEcologyOpsVO1, ecologyOpsVO);
            }
            if(ecologyOpsVO.getItemType().equals(CommonConstant.STATISTICAL_ITEM_TYPE_2)) {
                buildTotal(totalEcologyOpsVO2, ecologyOpsVO);
            }
        }
        // Totals are placed last, after every source row, in item-type order.
        ecologyOpsVOList.add(totalEcologyOpsVO1);
        ecologyOpsVOList.add(totalEcologyOpsVO2);
        return ecologyOpsVOList;
    }

    /**
     * Works like the estimate path, but adds a third total row for STATISTICAL_ITEM_TYPE_3, so
     * three rows are appended after the mapper's actual rows.
     */
    private List<EcologyOpsVO> queryActualEcologyOpsList(String projectId, Integer statisticalYear, Integer statisticalType) {
        List<EcologyOpsVO> ecologyOpsVOList = this.baseMapper.queryActualStatistical(projectId, statisticalYear, statisticalType);
        EcologyOpsVO totalEcologyOpsVO1 = new EcologyOpsVO(statisticalType, TOTAL_WORKSHEET_TYPE, CommonConstant.STATISTICAL_ITEM_TYPE_1, statisticalYear);
        EcologyOpsVO totalEcologyOpsVO2 = new EcologyOpsVO(statisticalType, TOTAL_WORKSHEET_TYPE, CommonConstant.STATISTICAL_ITEM_TYPE_2, statisticalYear);
        EcologyOpsVO totalEcologyOpsVO3 = new EcologyOpsVO(statisticalType, TOTAL_WORKSHEET_TYPE, CommonConstant.STATISTICAL_ITEM_TYPE_3, statisticalYear);
        for (EcologyOpsVO ecologyOpsVO : ecologyOpsVOList) {
            if(ecologyOpsVO.getItemType() == null) continue;
            if(ecologyOpsVO.getItemType().equals(CommonConstant.STATISTICAL_ITEM_TYPE_1)) {
                buildTotal(totalEcologyOpsVO1, ecologyOpsVO);
            }
            if(ecologyOpsVO.getItemType().equals(CommonConstant.STATISTICAL_ITEM_TYPE_2)) {
                buildTotal(totalEcologyOpsVO2, ecologyOpsVO);
            }
            if(ecologyOpsVO.getItemType().equals(CommonConstant.STATISTICAL_ITEM_TYPE_3)) {
                buildTotal(totalEcologyOpsVO3, ecologyOpsVO);
            }
        }
        ecologyOpsVOList.add(totalEcologyOpsVO1);
        ecologyOpsVOList.add(totalEcologyOpsVO2);
        ecologyOpsVOList.add(totalEcologyOpsVO3);
        return ecologyOpsVOList;
    }

    /**
     * Adds the source row's twelve monthly values and its year value into the running total row. A
     * null on either side counts as zero, so a total with no matching rows stays at zero in every
     * column. The year total is summed from the rows' own year values, not recomputed from the
     * months.
     */
    private void buildTotal(EcologyOpsVO totalEcologyOpsVO, EcologyOpsVO ecologyOpsVO) {
        totalEcologyOpsVO.setMonth01Total(getAddResult(totalEcologyOpsVO.getMonth01Total(), ecologyOpsVO.getMonth01Total()));
        totalEcologyOpsVO.setMonth02Total(getAddResult(totalEcologyOpsVO.getMonth02Total(), ecologyOpsVO.getMonth02Total()));
        totalEcologyOpsVO.setMonth03Total(getAddResult(totalEcologyOpsVO.getMonth03Total(), ecologyOpsVO.getMonth03Total()));
        totalEcologyOpsVO.setMonth04Total(getAddResult(totalEcologyOpsVO.getMonth04Total(), ecologyOpsVO.getMonth04Total()));
        totalEcologyOpsVO.setMonth05Total(getAddResult(totalEcologyOpsVO.getMonth05Total(), ecologyOpsVO.getMonth05Total()));
        totalEcologyOpsVO.setMonth06Total(getAddResult(totalEcologyOpsVO.getMonth06Total(), ecologyOpsVO.getMonth06Total()));
        totalEcologyOpsVO.setMonth07Total(getAddResult(totalEcologyOpsVO.getMonth07Total(), ecologyOpsVO.getMonth07Total()));
        totalEcologyOpsVO.setMonth08Total(getAddResult(totalEcologyOpsVO.getMonth08Total(), ecologyOpsVO.getMonth08Total()));
        totalEcologyOpsVO.setMonth09Total(getAddResult(totalEcologyOpsVO.getMonth09Total(), ecologyOpsVO.getMonth09Total()));
        totalEcologyOpsVO.setMonth10Total(getAddResult(totalEcologyOpsVO.getMonth10Total(), ecologyOpsVO.getMonth10Total()));
        totalEcologyOpsVO.setMonth11Total(getAddResult(totalEcologyOpsVO.getMonth11Total(), ecologyOpsVO.getMonth11Total()));
        totalEcologyOpsVO.setMonth12Total(getAddResult(totalEcologyOpsVO.getMonth12Total(), ecologyOpsVO.getMonth12Total()));
        totalEcologyOpsVO.setYearTotal(getAddResult(totalEcologyOpsVO.getYearTotal(), ecologyOpsVO.getYearTotal()));
    }

    /**
     * Null-safe BigDecimal sum: for example, null and 2.50 give 2.50, and null and null give 0, so
     * the result is never null.
     */
    private BigDecimal getAddResult(BigDecimal val1, BigDecimal val2) {
        BigDecimal month01TotalOld = val1 != null ? val1 : BigDecimal.ZERO;
        BigDecimal month01TotalNew = val2 != null ? val2 : BigDecimal.ZERO;
        return month01TotalOld.add(month01TotalNew);
    }

    /**
     * Returns the Shiro principal cast to LoginUser, or null when there is no principal. It also
     * returns null when Shiro throws, for example when no SecurityManager is available, because
     * the exception is swallowed.
     */
    private LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            sysUser = (SecurityUtils.getSubject().getPrincipal()!=null)?(LoginUser) SecurityUtils.getSubject().getPrincipal():null;
        } catch (Exception e) {
            // no logged-in user available
        }
        return sysUser;
    }
}
