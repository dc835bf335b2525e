package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetMessage;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMessageMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetMessageService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单消息表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetMessageServiceImpl extends ServiceImpl<WorksheetMessageMapper, WorksheetMessage> implements IWorksheetMessageService {

}
