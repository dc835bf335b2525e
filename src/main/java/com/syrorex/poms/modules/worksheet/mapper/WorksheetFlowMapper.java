/*
 * Declares the MyBatis-Plus mapper for WorksheetFlow rows, adding reads to BaseMapper's CRUD. The
 * two board queries share the same input VO, bound as query, plus a project id. The other reads
 * are keyed by worksheet id or worksheet-user-detail id and return lists, a single Date or a Long.
 * The statements see the @Param names, not the Java names: queryLastWorksheetFlowList binds its
 * worksheetId argument as worksheetUserDetailId. queryCalcuFinishActualTime takes one unannotated
 * String, which MyBatis passes straight through, so its statement may refer to it by any name.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlowBoardPO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryInputVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowWebVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单流转表
 *
 **/
public interface WorksheetFlowMapper extends BaseMapper<WorksheetFlow> {


    /**
     * 待执行工单流转列表
     * @param inputDTO 工单查询参数
     * @param projectId 项目id
     * @return
     */
    List<WorksheetFlowBoardPO> queryExecuteWorksheetFlowList (@Param("query") WorksheetFlowQueryInputVO inputDTO,
                                                              @Param("projectId") String projectId);

    /**
     * 待响应工单流转列表
     * @param inputDTO 工单查询参数
     * @param projectId 项目id
     * @return
     */
    List<WorksheetFlowBoardPO> queryResponseWorksheetFlowList (@Param("query") WorksheetFlowQueryInputVO inputDTO,
                                                               @Param("projectId") String projectId);

    /**
     * The statement receives this value as worksheetId; the Java name supplementOrderForm plays no
     * part in binding.
     */
    List<WorksheetFlowWebVO> queryWorksheetFlowList(@Param("worksheetId")String supplementOrderForm);

    /***
     * 查询指定工单对应用户的工单开始时间
     * @param worksheetUserDetailId
     * @return
     */
    Date queryMinCreateTime(@Param("worksheetUserDetailId") String worksheetUserDetailId);

    /**
     * 列表形式获取工单流转记录
     *
     * @param worksheetId
     * @return
     */
    List<WorksheetFlow> queryLastWorksheetFlowList(@Param("worksheetUserDetailId")String worksheetId);


    /**
     * 根据工单id查询工单操作详情
     * @param worksheetId
     * @return
     */
    List<WorksheetFlowWebVO> queryUserWorksheetFlowList(@Param("worksheetId") String worksheetId, @Param("worksheetUserDetailId") String worksheetUserDetailId);

    /**
     * 查询工单从待响应到待完成耗时
     * @param worksheetUserDetailId
     * @return
     */
    Long queryCalcuFinishActualTime(String worksheetUserDetailId);
}
