package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetCountRecord;

/**
 * Description: 工单统计记录
 *
 **/
public interface WorksheetCountRecordMapper extends BaseMapper<WorksheetCountRecord> {


}
