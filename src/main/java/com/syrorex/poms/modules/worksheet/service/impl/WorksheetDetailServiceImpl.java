package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单明细，影响评估 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetDetailServiceImpl extends ServiceImpl<WorksheetDetailMapper, WorksheetDetail> implements IWorksheetDetailService {

}
