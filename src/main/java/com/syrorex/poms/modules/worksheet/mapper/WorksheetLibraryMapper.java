package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;

/**
 * Description: 工单库
 *
 **/
public interface WorksheetLibraryMapper extends BaseMapper<WorksheetLibrary> {
}
