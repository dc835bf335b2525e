/*
 * Declares the MyBatis queries behind the work boards: plan boards, worksheet counts, maintenance
 * lists and the warning and abnormity lists. MyBatis binds each method to the mapped statement of
 * the same name. The @Param names are the only names the SQL can use to reach each argument, so
 * renaming one breaks the matching statement. Every query takes one project ID except the
 * abnormity list, which takes a list of project IDs.
 */
package com.syrorex.poms.modules.workboard.mapper;

import com.syrorex.poms.modules.workboard.entity.WorksheetAbnormityOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetAbnormityQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetCronOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetCronQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetMaintainOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetMaintainQueryPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetPlanInputVO;
import com.syrorex.poms.modules.workboard.entity.WorksheetWarningOutputPO;
import com.syrorex.poms.modules.workboard.entity.WorksheetWarningQueryPO;
import com.syrorex.poms.modules.workboard.vo.PlanBoardListOutputVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Callers get an implementation from MyBatis, which binds each method to its statement by method
 * name, so a method name cannot be changed without changing its statement.
 */
public interface WorkBoardMapper {
    /**
     * 查询计划类型工单看板
     * @param planQueryVO
     * @param projectId
     */
    List<PlanBoardListOutputVO> queryPlanBoardList(@Param("query")WorksheetPlanInputVO planQueryVO, @Param("project")String projectId);

    /**
     * 查询条件下所有子工单
     * @param type
     * @param projectId
     */
    List<WorksheetCronOutputPO> queryWorksheetCronList(@Param("type")String type,@Param("project")String projectId);

    /**
     * 查询条件下所有一次性工单数量
     * @param query
     * @param projectId
     */
    int queryOnceWorksheetCount(@Param("query")WorksheetCronQueryPO query,@Param("project")String projectId);
    /**
     * 查询条件下所有周期性工单数量
     * @param query
     * @param projectId
     */
    int queryCurrentWorksheetCount(@Param("query")WorksheetCronQueryPO query,@Param("project")String projectId);

    /**
     * 查询运行维修工单列表
     * @param query
     * @param projectId
     */
    List<WorksheetMaintainOutputPO> queryWorksheetMaintainList(@Param("query")WorksheetMaintainQueryPO query,@Param("project")String projectId);
    /**
     * Takes the same arguments under the same names as queryWorksheetMaintainList, so one query
     * object can be passed to both. Its statement must return a single number that maps to int.
     */
    int queryWorksheetMaintainCount(@Param("query")WorksheetMaintainQueryPO query,@Param("project")String projectId);

    /**
     * 工单列表(预警)
     * @param worksheetWarningQueryPO
     * @param projectId
     */
    List<WorksheetWarningOutputPO> queryWorksheetTimeoutList(@Param("query") WorksheetWarningQueryPO worksheetWarningQueryPO, @Param("projectId") String projectId);


    /**
     * 工单列表(异常)
     * @param worksheetAbnormityQueryPO
     * @param projectIdList
     */
    List<WorksheetAbnormityOutputPO> queryWorksheetAbnormityList(@Param("query") WorksheetAbnormityQueryPO worksheetAbnormityQueryPO, @Param("projectList") List<String> projectIdList);
}
