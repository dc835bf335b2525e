package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.Photograph;

/**
 * 单据照片Mapper 接口
 *
 */
public interface PhotographMapper extends BaseMapper<Photograph> {

}
