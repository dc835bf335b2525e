package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;

/**
 * <p>
 * 工单操作时间表 服务类
 * </p>
 */
public interface IWorksheetOperateTimeService extends IService<WorksheetOperateTime> {

}
