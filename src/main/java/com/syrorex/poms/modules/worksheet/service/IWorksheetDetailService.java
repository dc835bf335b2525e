package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;

/**
 * <p>
 * 工单巡检项打开关闭表 服务类
 * </p>
 */
public interface IWorksheetDetailService extends IService<WorksheetDetail> {

}
