package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMeterMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单设备关联的采集项 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetDetailMeterServiceImpl extends ServiceImpl<WorksheetDetailMeterMapper, WorksheetDetailMeter> implements IWorksheetDetailMeterService {

}
