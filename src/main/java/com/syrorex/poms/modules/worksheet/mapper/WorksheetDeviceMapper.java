package com.syrorex.poms.modules.worksheet.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDevice;

/**
 * Description: 台账设备表
 *
 **/
public interface WorksheetDeviceMapper extends BaseMapper<WorksheetDevice> {
}
