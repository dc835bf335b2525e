package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetMessage;

/**
 * <p>
 * 工单消息通知表 服务类
 * </p>
 */
public interface IWorksheetMessageService extends IService<WorksheetMessage> {

}
