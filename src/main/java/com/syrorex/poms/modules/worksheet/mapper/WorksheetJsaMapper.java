package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetJsa;

/**
 * Description: 工单JSA表
 *
 **/
public interface WorksheetJsaMapper extends BaseMapper<WorksheetJsa> {
}
