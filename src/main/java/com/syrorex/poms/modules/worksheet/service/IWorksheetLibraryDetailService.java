package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;

/**
 * <p>
 * 巡检项Detail 服务类
 * </p>
 */
public interface IWorksheetLibraryDetailService extends IService<WorksheetLibraryDetail> {

}
