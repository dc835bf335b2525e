package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.DeviceExd;

/**
 * 设备类型Mapper 接口
 *
 */
public interface DeviceExdMapper extends BaseMapper<DeviceExd> {

}
