package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanCronChange;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanCronChangeMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanCronChangeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 周期工单变更明细表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetPlanCronChangeServiceImpl extends ServiceImpl<WorksheetPlanCronChangeMapper, WorksheetPlanCronChange> implements IWorksheetPlanCronChangeService {

}
