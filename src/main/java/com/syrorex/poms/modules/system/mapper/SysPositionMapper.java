/*
 * Data access for positions, limited to the inherited single-table operations.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysPosition;

public interface SysPositionMapper extends BaseMapper<SysPosition> {
}
