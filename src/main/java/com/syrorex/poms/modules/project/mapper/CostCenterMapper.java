package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.QueryCostByPagePO;

import javax.validation.Valid;

import org.apache.ibatis.annotations.Param;

/**
 * 成本中心Mapper 接口
 *
 */
public interface CostCenterMapper extends BaseMapper<CostCenter> {




    /**
     * 查询成本中心分页
     * @param iPage
     * @param query
     * @return
     */
    IPage<CostCenter> selectCostPageList(IPage<CostCenter> iPage, @Valid @Param("query")QueryCostByPagePO query);;
}
