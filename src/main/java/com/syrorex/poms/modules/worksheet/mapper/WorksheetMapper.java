/*
 * Declares the MyBatis-Plus mapper for Worksheet rows. It adds paged searches, counts, lists and
 * two keyed operations to BaseMapper's CRUD. Each paged method takes a Page as its first argument,
 * holding page number and size, and returns an IPage of a view type. Most searches pair a search
 * VO bound as params with a projectId, so their statements share filter names.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetJsaVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetSpaceDeviceVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 工单表
 *
 **/
public interface WorksheetMapper extends BaseMapper<Worksheet> {

    /**
     * Takes the same params and projectId names as queryCount, so both statements can apply one
     * set of filters.
     */
    IPage<WorksheetVO> queryPageList(Page<WorksheetVO> page, @Param("params") WorksheetSearchVO params, @Param("projectId") String projectId);

    /**
     * Returns the boxed Integer produced by the statement rather than a page.
     */
    Integer queryCount(@Param("params") WorksheetSearchVO params, @Param("projectId") String projectId);

    /**
     * Adds dataType to the same params and projectId inputs as queryPageList and returns mobile
     * view rows.
     */
    IPage<WorksheetMobileVO> queryPageListForUser(Page<WorksheetMobileVO> page, @Param("params") WorksheetSearchVO params, @Param("projectId") String projectId, @Param("dataType") Integer dataType);

    /**
     * Uses its own search VO type but still binds it as params, alongside projectId.
     */
    IPage<WorksheetSpaceDeviceVO> operateSpaceDeviceWorksheetList(Page<WorksheetSpaceDeviceVO> page,
                                                                  @Param("params") WorksheetSpaceDeviceSearchVO params,
                                                                  @Param("projectId") String projectId);

    List<WorksheetJsaVO> queryWorksheetJsaList(@Param("worksheetId") String worksheetId);

    /**
     * Takes the Excel search VO and returns Excel view rows, paged the same way as queryPageList.
     */
    IPage<WorksheetExcelVO> queryExcelPageList(Page<WorksheetExcelVO> page, @Param("params") WorksheetExcelSearchVO params, @Param("projectId") String projectId);

    /**
     * Start and end dates are passed as Strings, so the caller decides their format before the
     * call.
     */
    Integer queryYesterdayCount(@Param("projectId") String projectId, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * Takes the same project and date inputs as queryYesterdayCount; randomLimit is a primitive
     * int, so it can never be null.
     */
    List<Worksheet> queryYesterdayList(@Param("projectId") String projectId, @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("randomLimit") int randomLimit);

    /**
     * 获取工单相关时间戳
     * @param worksheetUserDetailId
     * @return
     */
    Date getWorksheetTimestamp(@Param("worksheetUserDetailId") String worksheetUserDetailId);

    /**
     * Returns void, so the caller gets no count of updated rows.
     */
    void updateMustCheck(@Param("worksheetId") String worksheetId);
}
