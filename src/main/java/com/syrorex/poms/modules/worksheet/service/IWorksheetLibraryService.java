package com.syrorex.poms.modules.worksheet.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;

/**
 * <p>
 * 巡检项Library 服务类
 * </p>
 */
public interface IWorksheetLibraryService extends IService<WorksheetLibrary> {

}
