package com.syrorex.poms.modules.index.service;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetBeforeAvgUpdateInputVO;
import com.syrorex.poms.modules.index.vo.WorksheetOfTotalProjectOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetStatisticsOutputVO;

import java.util.List;

/**
 * 首页工单模块功能接口
 */
public interface IndexService {


    /**
     * 首页项目工单分部数据查询
     *
     * @param projectIdList 项目列表
     */
    Result<List<WorksheetStatisticsOutputVO>> getWorksheetStatisticsByProjectId(List<String> projectIdList);

    /**
     * 首页所有项目工单分布汇总数据查询
     *
     * @param projectIdList 项目列表
     */
    Result<WorksheetOfTotalProjectOutputVO> getWorksheetAllProjectId(List<String> projectIdList);

    /**
     * 查询当前项目的前天的工单数量、工单平均响应延时、工单平均执行延时
     * @param projectId 项目编号
     */
    Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgByProject(String projectId);

    /**
     * 查询所有项目的前天的工单数量、工单平均响应延时、工单平均执行延时
     */
    Result<WorksheetBeforeAvgOutputVO> getWorksheetBeforeAvgAllProject(List<String> projectIds);

    /**
     * 修改当前项目的前天的工单数量、工单平均响应延时、工单平均执行延时
     */
    Result updateWorksheetBeforeAvgByProject(WorksheetBeforeAvgUpdateInputVO updateInputVO, String projectId);

    /**
     * 重置前一天数据
     */
    Result recoverWorksheetBeforeAvg();
}
