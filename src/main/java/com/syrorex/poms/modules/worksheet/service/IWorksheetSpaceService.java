package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetSpace;

/**
 * <p>
 * 工单空间表 服务类
 * </p>
 */
public interface IWorksheetSpaceService extends IService<WorksheetSpace> {

}
