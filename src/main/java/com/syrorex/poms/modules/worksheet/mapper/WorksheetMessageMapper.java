package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetMessage;

/**
 * Description: 工单消息记录
 *
 **/
public interface WorksheetMessageMapper extends BaseMapper<WorksheetMessage> {


}
