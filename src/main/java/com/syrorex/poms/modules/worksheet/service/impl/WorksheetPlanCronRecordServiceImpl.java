/*
 * Serves paged lists of the worksheets created from periodic plans, passing the caller's page and
 * filter object unchanged to a custom mapper query.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronRecord;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanCronRecordMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanCronRecordService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanCronRecordVO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 周期工单生成的工单记录表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetPlanCronRecordServiceImpl extends ServiceImpl<WorksheetPlanCronRecordMapper, WorksheetPlanCronRecord> implements IWorksheetPlanCronRecordService {

    @Override
    public IPage<WorksheetPlanCronRecordVO> pageList(Page<WorksheetPlanCronRecordVO> page, WorksheetPlanCronRecordVO worksheetPlanCronRecordVO) {
        // The page object carries the paging request into the mapper, and its result is returned
        // as is.
        return baseMapper.queryPageList(page, worksheetPlanCronRecordVO);
    }
}
