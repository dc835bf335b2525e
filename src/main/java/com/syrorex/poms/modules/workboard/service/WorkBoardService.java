package com.syrorex.poms.modules.workboard.service;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.workboard.vo.AbnormityBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardOutputVO;
import com.syrorex.poms.modules.workboard.vo.MaintainBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardListOutputVO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardStatisticsOutputVO;
import com.syrorex.poms.modules.workboard.vo.WarningBoardOutputVO;

import java.util.List;

/**
 * Description: 工作看板
 */
public interface WorkBoardService {

    /**
     * Description: 查询计划看板列表
     *
     * @param  timeId 时间标识码
     * @return 计划看板集合
     */
    Result<List<PlanBoardListOutputVO>> selectPlanBoardList(String timeId);


    /**
     * Description: 查询计划看板各板块统计数据
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 计划看板各板块统计数据
     */
    Result<PlanBoardStatisticsOutputVO> getPlanBoardStatistics(String startTime, String endTime);

    /**
     * Description: 根据时间标识码查询维保工单集合
     *
     * @param timeId 时间标识码
     * @return 维保工单集合
     */
    Result<List<MaintainBoardOutputVO>> getWorksheetMaintainList(String timeId);

    /**
     * Description: 查询维保看板各模块统计数据
     *
     * @param  timeId 时间标识码
     * @return 维保看板各版块统计数据
     */
    Result<MaintainBoardStatisticsOutputVO> getMaintainBoardStatistics(String timeId);

    /**
     * Description: 查询预警工单列表
     *
     * @param timeId 时间标识码
     * @return 预警工单列表
     */
    Result<List<WarningBoardOutputVO>> getWarningBoardList(String timeId);

    /**
     * Description: 查询工单异常列表
     *
     * @param timeId 时间标识码
     * @return 工单异常列表
     */
    Result<List<AbnormityBoardOutputVO>> getAbnormityBoardList(String timeId);
}
