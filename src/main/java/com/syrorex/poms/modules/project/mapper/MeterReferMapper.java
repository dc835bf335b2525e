package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.MeterRefer;

/**
 * 多表引用Mapper 接口
 *
 */
public interface MeterReferMapper extends BaseMapper<MeterRefer> {

}
