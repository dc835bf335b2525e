package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetSpace;

/**
 * Description: 台账位置表
 *
 **/
public interface WorksheetSpaceMapper extends BaseMapper<WorksheetSpace> {
}
