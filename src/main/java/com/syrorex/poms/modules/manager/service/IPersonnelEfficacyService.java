/*
 * Declares the personnel-efficacy service contract on MyBatis-Plus IService<PersonnelEfficacy>,
 * which supplies the generic CRUD methods for that entity. The declared queries take a query-time
 * string, a project id or a WorksheetDetailByExcuteUserIdInputVO, and they return their results
 * wrapped in Result.
 */
package com.syrorex.poms.modules.manager.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.manager.entity.PersonnelEfficacy;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyExcelDataListVO;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfFinishOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfPredictManHourOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfTimeOutOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetDetailByExcuteUserIdInputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetTimeOutByExecuteUserIdOutputVO;

import java.util.List;

/**
 * Both per-executor worksheet queries take the same input VO and return the same
 * WorksheetTimeOutByExecuteUserIdOutputVO list type. timingAddPersonnerlEfficacy is the only
 * method that returns void rather than a Result, so its callers get no status back and see
 * failures only as exceptions.
 */
public interface IPersonnelEfficacyService extends IService<PersonnelEfficacy> {

    /**
     * 查询人员效能图形页面
     * @param queryTime
     * @return
     */
    Result<List<PersonnelEfficacyOutputVO>> queryPersonnelEfficacyList(String queryTime);

    /**
     * 查询预估人时排行榜
     * @param projectId
     * @return
     */
    Result<List<RankingListOfPredictManHourOutputVO>> queryRankingListOfPredictManHour(String projectId);
    /**
     * 查询超时排行榜
     * @param projectId
     * @return
     */
    Result<List<RankingListOfTimeOutOutputVO>> queryRankingListOfTimeOut(String projectId);
    /**
     * 查询已完成排行榜
     * @param projectId
     * @return
     */
    Result<List<RankingListOfFinishOutputVO>> queryRankingListOfFinish(String projectId);
    /**
     * 按执行人查询超时工单列表
     * @param inputVO
     * @return
     */
    Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> queryTimeOutWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO);
    /**
     * 按执行人查询偏差工单列表
     * @param inputVO
     * @return
     */
    Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> queryDeviationWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO);

    /**
     * 导出excel
     * @param queryTime
     * @return
     */
    Result exportPeData(String queryTime);

    /**
     * 定时任务插库人员效能表数据
     * @param queryTime
     */
    void timingAddPersonnerlEfficacy(String queryTime);

    /**
     * 查询人员效能excel数据
     * @param queryTime
     * @return
     */
    Result<PersonnelEfficacyExcelDataListVO> queryPersonnelEfficacyExcelList(String queryTime);
}
