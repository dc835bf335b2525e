/*
 * Declares MyBatis queries for the personnel efficacy board: the main rows, overdue and
 * over-estimate worksheets per executor, and three rankings. Every method also takes a projectId.
 * The @Param names are the keys the bound statements use. So the PO's fields are reached as
 * query.executeUserId, query.currentTime and query.beginTime.
 */
package com.syrorex.poms.modules.manager.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.manager.entity.PersonnelEfficacy;
import com.syrorex.poms.modules.manager.entity.TimeOutWorksheetPO;
import com.syrorex.poms.modules.manager.vo.WorksheetTimeOutByExecuteUserIdOutputVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Extends BaseMapper, so single-table CRUD on PersonnelEfficacy comes with it, next to these
 * custom selects.
 */
public interface PersonnelEfficacyMapper extends BaseMapper<PersonnelEfficacy> {

    /**
     * 人效看板-主体数据
     * @param startTime
     * @param projectId
     * @return
     */
    List<PersonnelEfficacy> selectPEList(@Param("startTime") String startTime, @Param("projectId") String projectId);

    /**
     * 查询 逾期工单
     * @param timeOutWorksheetPO
     * @return
     */
    List<WorksheetTimeOutByExecuteUserIdOutputVO> selectTimeOutWorksheetListByExecuteUserId(@Param("query") TimeOutWorksheetPO timeOutWorksheetPO,
                                                                                            @Param("projectId") String projectId);

    /**
     * Takes the same two parameters as selectTimeOutWorksheetListByExecuteUserId, bound under the
     * same names. It returns one int from its statement instead of a row list.
     */
    int selectTimeOutWorksheetCountByExecuteUserId(@Param("query") TimeOutWorksheetPO timeOutWorksheetPO,
                                                    @Param("projectId") String projectId);

    /**
     * 查询 超预计工时 完成工单
     * @param timeOutWorksheetPO
     * @return
     */
    List<WorksheetTimeOutByExecuteUserIdOutputVO> selectDeviationWorksheetListByExecuteUserId(@Param("query") TimeOutWorksheetPO timeOutWorksheetPO,
                                                                                            @Param("projectId") String projectId);

    /**
     * 预计工时 排行榜
     *
     * @param beginDate
     * @return
     */
    List<PersonnelEfficacy> selectRankingListOfPredictManHour(@Param("beginDate") String beginDate,
                                                              @Param("projectId") String projectId);

    /**
     * 逾期工单 排行榜
     * @param beginDate
     * @return
     */
    List<PersonnelEfficacy> selectRankingListOfTimeOut(@Param("beginDate") String beginDate,
                                                       @Param("projectId") String projectId);

    /**
     * 工单 完成率
     * @param beginDate
     * @return
     */
    List<PersonnelEfficacy> selectRankingListOfFinish(@Param("beginDate") String beginDate,
                                                      @Param("projectId") String projectId);
}
