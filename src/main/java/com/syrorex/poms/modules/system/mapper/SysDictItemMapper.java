package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysDictItem;

/**
 * <p>
 * 字典项表 Mapper 接口
 * </p>
 */
public interface SysDictItemMapper extends BaseMapper<SysDictItem> {
}
