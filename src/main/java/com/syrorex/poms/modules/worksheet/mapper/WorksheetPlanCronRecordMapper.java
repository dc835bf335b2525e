/*
 * Declares the MyBatis-Plus mapper for plan cron generation records, adding one paged search to
 * BaseMapper's CRUD.
 */
package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronRecord;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanCronRecordVO;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 计划工单生成记录
 *
 **/
public interface WorksheetPlanCronRecordMapper extends BaseMapper<WorksheetPlanCronRecord> {

    /**
     * The same VO type serves as the filter, bound as params, and as the element type of the
     * returned page.
     */
    IPage<WorksheetPlanCronRecordVO> queryPageList(Page<WorksheetPlanCronRecordVO> page, @Param("params") WorksheetPlanCronRecordVO params);
}
