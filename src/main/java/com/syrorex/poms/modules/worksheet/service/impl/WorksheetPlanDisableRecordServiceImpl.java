package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanDisableRecord;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanDisableRecordMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanDisableRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单禁用启用纪录表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetPlanDisableRecordServiceImpl extends ServiceImpl<WorksheetPlanDisableRecordMapper, WorksheetPlanDisableRecord> implements IWorksheetPlanDisableRecordService {

}
