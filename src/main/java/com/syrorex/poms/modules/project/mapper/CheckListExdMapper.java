package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.CheckListExd;

/**
 * 巡检单类型Mapper 接口
 *
 */
public interface CheckListExdMapper extends BaseMapper<CheckListExd> {

}
