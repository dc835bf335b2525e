package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetOperateTimeMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetOperateTimeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * iot工单模块，工单操作时间表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetOperateTimeServiceImpl extends ServiceImpl<WorksheetOperateTimeMapper, WorksheetOperateTime> implements IWorksheetOperateTimeService {

}
