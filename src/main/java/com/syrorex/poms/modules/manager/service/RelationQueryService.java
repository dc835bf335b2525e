package com.syrorex.poms.modules.manager.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.manager.vo.RelationQueryByDeviceInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryBySkillIdInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanByDeviceOutputVO;

/**
 * @Description: 关联查询
 */
public interface RelationQueryService {

    /**
     * 关联查询：空间、工单、工单计划
     *
     * @param inputVO
     * @return Result<RelationQueryOutputVO>
     */
    Result<RelationQueryOutputVO> getResultByDevice(RelationQueryByDeviceInputVO inputVO);

    /**
     * 根据空间id查询空间、设备、点位、工单、工单计划关联查询
     *
     * @param spaceId
     * @return Result<RelationQueryOutputVO>
     */
    Result<RelationQueryOutputVO> getResultBySpace(String spaceId);

    /**
     * 点击设备关联的计划信息，查询计划列表
     *
     * @param inputVO
     * @param projectId
     * @return Result<IPage < WorksheetPlanByDeviceOutputVO>>
     */
    Result<IPage<WorksheetPlanByDeviceOutputVO>> getWorksheetPlanBySkillId(RelationQueryBySkillIdInputVO inputVO, String projectId);

    /**
     * 点击设备关联的工单信息，查询工单列表
     *
     * @param inputVO
     * @param projectId
     * @return Result<IPage < WorksheetByDeviceOutputVO>>
     */
    Result<IPage<WorksheetByDeviceOutputVO>> getWorksheetBySkillId(RelationQueryBySkillIdInputVO inputVO, String projectId);
}
