/*
 * Declares cost-center operations on top of the MyBatis-Plus IService<CostCenter> CRUD base. It
 * covers per-project initialisation, then add, paged query and update through dedicated VOs, plus
 * Excel import and export. Export-template rows use the CostCenterExport type rather than the
 * CostCenter entity.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.CostCenterExport;
import com.syrorex.poms.modules.project.vo.CostAddInputVO;
import com.syrorex.poms.modules.project.vo.CostPageOutputVO;
import com.syrorex.poms.modules.project.vo.CostQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CostUpdateInputVO;

import java.util.List;

import org.jeecgframework.poi.excel.entity.ImportParams;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 成本中心 服务类
 * </p>
 *
 */
public interface ICostCenterService extends IService<CostCenter> {

    /**
     * Returns void instead of Result, so it reports nothing back to the caller, and it is keyed
     * only by a project id.
     */
    void initCostCenter(String projectId);

    /**
     * 成本中心新增
     * @param costAddInputVO
     * @return
     */
    Result saveCost(CostAddInputVO costAddInputVO);
    /**
     * 分页查询
     * @param queryPageInputVO
     * @return
     */
    Result<IPage<CostPageOutputVO>> getCostPageList(CostQueryPageInputVO queryPageInputVO);

    Result updateCost(CostUpdateInputVO costUpdateInputVO);

    Result exportDeviceData();

    /**
     * Import reads the uploaded MultipartFile according to the jeecg ImportParams that the caller
     * supplies.
     */
    Result importExcelCheckName(MultipartFile file, ImportParams params);

    /**
     * 成本中心导出数据模板
     * @return
     */
    Result<List<CostCenterExport>> queryCostCenterExcelList();
}
