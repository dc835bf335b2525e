package com.syrorex.poms.modules.manager.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.manager.entity.ManagerEcologyOps;
import com.syrorex.poms.modules.manager.vo.EcologyOpsVO;

import java.util.List;

/**
 * @Description 运营与生态系统统计服务
 **/
public interface IEcologyOpsService extends IService<ManagerEcologyOps> {
    /**
     * 查询统计表的数据
     * @param statisticalYear
     * @param statisticalType
     * @return Result<List<EcologyOpsVO>>
     */
    Result<List<EcologyOpsVO>> statisticsList(Integer statisticalYear, Integer statisticalType);

    /**
     * 把统计表的数据归档
     * @param statisticalYear
     * @param statisticalType
     * @return Result
     */
    Result saveStatisticsToArchive(Integer statisticalYear, Integer statisticalType);

    /**
     * 保存维修服务数据
     * @param ecologyOpsList
     * @return Result<?>
     */
    Result<?> saveRepairData(List<ManagerEcologyOps> ecologyOpsList);

    /**
     * 查询维修计划数据
     * @param statisticalYear
     * @return Result<List<ManagerEcologyOps>>
     */
    Result<List<ManagerEcologyOps>> queryEstimateRepairData(Integer statisticalYear);
}
