/*
 * A MyBatis-Plus mapper for Meter that adds a paged, filtered query.
 */
package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.entity.QueryMeterByPagePO;

import org.apache.ibatis.annotations.Param;

/**
 * 表信息Mapper 接口
 *
 */
public interface MeterMapper extends BaseMapper<Meter> {

    /**
     * The IPage argument supplies the page number and size. Filter fields are referenced as
     * query.*.
     */
    IPage<Meter> selectMeterPageList(IPage<Meter> iPage, @Param("query") QueryMeterByPagePO query);
}
