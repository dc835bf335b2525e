package com.syrorex.poms.modules.index.mapper;

import com.syrorex.poms.modules.index.entity.WorksheetIndexQueryPO;
import com.syrorex.poms.modules.index.vo.WorksheetOfTotalProjectOutputVO;
import com.syrorex.poms.modules.index.vo.WorksheetStatisticsOutputVO;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlowBoardPO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryInputVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 首页的mapper
 */
public interface IndexMapper {

    /**
     * 工单当日数量（产生、接收）
     *
     * @param projectId 项目编码
     */
    int queryCurrentWorksheetTotalCount(@Param("query") WorksheetIndexQueryPO queryPO, @Param("project") String projectId);

    /**
     * 工单当日数量（已执行、已完成、已超时、预警）
     */
    List<WorksheetStatisticsOutputVO> queryWorksheetByProjectId(@Param("query") WorksheetIndexQueryPO queryPO);

    /**
     * 工单当日总数量（已接单、未接单、已执行、已完成、已超时、预警）
     */
    List<WorksheetOfTotalProjectOutputVO> queryWorksheetAllProject(@Param("query") WorksheetIndexQueryPO queryPO);

    /**
     * 查询当日执行的工单的流水
     */
    List<WorksheetFlowBoardPO> queryExecuteWorksheetFlowList(@Param("query") WorksheetFlowQueryInputVO inputVO, @Param("projectId") String projectId);

    /**
     * 查询当日响应的工单的流水
     */
    List<WorksheetFlowBoardPO> queryResponseWorksheetFlowList(@Param("query") WorksheetFlowQueryInputVO inputVO, @Param("projectList") List<String> projectId);

}
