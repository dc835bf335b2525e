package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.MeterExd;

/**
 * 计量类型Mapper 接口
 *
 */
public interface MeterExdMapper extends BaseMapper<MeterExd> {

}
