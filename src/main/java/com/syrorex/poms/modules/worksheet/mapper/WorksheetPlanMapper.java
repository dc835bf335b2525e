/*
 * Declares the MyBatis-Plus mapper for WorksheetPlan rows. Besides BaseMapper's CRUD it has two
 * paged reads and many void delete statements. The deletes come in groups keyed three ways: by
 * projectId plus importBy, by worksheetPlanId, and by worksheetId. Within each group there is one
 * method per related table, such as worksheet, user detail, detail, detail meter, flow, resource
 * and library. None returns a row count. Each is a separate statement, so removing the related
 * rows together takes one call per table, and they commit together only when the caller runs them
 * in one transaction.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 计划工单
 *
 **/
public interface WorksheetPlanMapper extends BaseMapper<WorksheetPlan> {

    /**
     * Shares WorksheetSearchVO with WorksheetMapper's searches, bound under the same params and
     * projectId names.
     */
    IPage<WorksheetPlanVO> queryPageList(Page<WorksheetPlanVO> page, @Param("params") WorksheetSearchVO params, @Param("projectId") String projectId);

    /**
     * Uses a statistics query VO bound as params, with no separate projectId argument.
     */
    IPage<WorksheetPlanTjVO> queryPageStatisticsList(Page<WorksheetPlanTjVO> page, @Param("params") WorksheetPlanTjQueryVO params);

    /**
     * Project-and-importer deletes: each takes the same two bound values and targets one kind of
     * imported data, from plans and worksheets down to space, device, meter, checklist, cost
     * center and project library records.
     */
    void deleteImportPlanData(@Param("projectId") String projectId,@Param("importBy") String importBy);
    void deleteImportWorksheetData(@Param("projectId") String projectId,@Param("importBy") String importBy);
    void deleteImportWorksheetUserDetailData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportWorksheetDetailData(@Param("projectId") String projectId,@Param("importBy") String importBy);
    void deleteImportWorksheetDetailMeterData(@Param("projectId") String projectId,@Param("importBy") String importBy);
    void deleteImportSpaceData(@Param("projectId") String projectId,@Param("importBy") String importBy);
    void deleteImportDeviceData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportDeviceExtendData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportMeterExtendData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportMeterData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportChecklistExtendData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportChecklistData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportCostCenterData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportProjectLibraryData(@Param("projectId") String projectId, @Param("importBy") String importBy);
    void deleteImportProjectLibraryDetailData(String projectId,String importBy);

    // 根据计划id进行数据库数据删除
    void deleteImportPlanByPlanId(@Param("worksheetPlanId") String worksheetPlanId);
    /**
     * Plan-id deletes: each removes one related kind of row for a single worksheetPlanId,
     * alongside deleteImportPlanByPlanId above.
     */
    void deleteImportWorksheetUserDetailByPlanId(@Param("worksheetPlanId") String worksheetPlanId);
    void deleteImportWorksheetDetailByPlanId(@Param("worksheetPlanId") String worksheetPlanId);
    void deleteImportWorksheetDetailMeterByPlanId(@Param("worksheetPlanId") String worksheetPlanId);
    void deleteImportWorksheetByPlanId(@Param("worksheetPlanId") String worksheetPlanId);

    /**
     * Worksheet-id deletes start here: this and the methods below, down to
     * deleteImportWorksheetResource, each target one related table for a single worksheet.
     */
    void deleteImportWorksheet(@Param("worksheetId") String worksheetId);

    void deleteImportWorksheetUserDetailByWorksheetId(@Param("worksheetId") String worksheetId);

    void deleteImportWorksheetDetailByWorksheetId(@Param("worksheetId") String worksheetId);

    void deleteImportWorksheetDetailMeterByWorksheetId(@Param("worksheetId") String worksheetId);

    void deleteImportWorksheetFlowByWorksheetId(@Param("worksheetId") String worksheetId);

    void deleteImportWorksheetResource(@Param("worksheetId") String worksheetId);

    /**
     * The All variants repeat the worksheet-level deletes for every worksheet matching a project
     * and importer, instead of for a single worksheetId.
     */
    void deleteImportAllWorksheet(@Param("projectId") String projectId,@Param("importBy") String importBy);

    void deleteImportAllWorksheetUserDetail(@Param("projectId") String projectId,@Param("importBy") String importBy);

    void deleteImportAllWorksheetDetail(@Param("projectId") String projectId,@Param("importBy") String importBy);

    void deleteImportAllWorksheetDetailMeter(@Param("projectId") String projectId,@Param("importBy") String importBy);

    void deleteImportAllWorksheetFlow(@Param("projectId") String projectId,@Param("importBy") String importBy);

    /**
     * Resource rows for the project and importer are removed here, apart from the flow and detail
     * deletes above.
     */
    void deleteImportAllWorksheetResource(@Param("projectId") String projectId,@Param("importBy") String importBy);

    /**
     * 删除工单库明细
     */
    void deleteImportAllWorksheetLibraryDetail(@Param("projectId") String projectId,@Param("importBy") String importBy);

    /**
     * 删除工单库
     */
    void deleteImportAllWorksheetLibrary(@Param("projectId") String projectId,@Param("importBy") String importBy);

    /**
     * 删除工单对应的工单库明细
     * @param worksheetId
     */
    void deleteImportWorksheetLibraryDetail(@Param("worksheetId") String worksheetId);

    /**
     * Single-worksheet counterpart of deleteImportAllWorksheetLibrary, keyed by worksheetId alone.
     */
    void deleteImportWorksheetLibrary(@Param("worksheetId") String worksheetId);
}
