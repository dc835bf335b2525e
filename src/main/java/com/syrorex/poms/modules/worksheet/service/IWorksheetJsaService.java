package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetJsa;

/**
 * <p>
 * JSA信息表 服务类
 * </p>
 */
public interface IWorksheetJsaService extends IService<WorksheetJsa> {

}
