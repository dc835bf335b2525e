package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;

/**
 * Description: 工单库明细
 *
 **/
public interface WorksheetLibraryDetailMapper extends BaseMapper<WorksheetLibraryDetail> {

}
