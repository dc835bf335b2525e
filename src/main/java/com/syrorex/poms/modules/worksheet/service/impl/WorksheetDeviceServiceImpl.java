package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDevice;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDeviceMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDeviceService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单设备 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetDeviceServiceImpl extends ServiceImpl<WorksheetDeviceMapper, WorksheetDevice> implements IWorksheetDeviceService {

}
