package com.syrorex.poms.modules.manager.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.manager.entity.ManagerEcologyOps;
import com.syrorex.poms.modules.manager.vo.EcologyOpsVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EcologyOpsMapper extends BaseMapper<ManagerEcologyOps> {

    /**
     * 查询 某个工程的 生态运营计划
     * @param projectId 工程id
     * @param statisticalYear 年份
     * @return 返回 某个年份对应的 生态运营计划
     */
    List<EcologyOpsVO> queryEcologyOpsPlanList(@Param("projectId")String projectId,
                                               @Param("statisticalYear") Integer statisticalYear,
                                               @Param("statisticalType") Integer statisticalType);

    /**
     * 查询 某个工程的 生态运营实际值
     * @param projectId 工程id
     * @param statisticalYear 年份
     * @return 返回 某个年份对应的 生态运营实际值
     */
    List<EcologyOpsVO> queryActualStatistical(@Param("projectId") String projectId,
                                              @Param("statisticalYear") Integer statisticalYear,
                                              @Param("statisticalType") Integer statisticalType);
}
