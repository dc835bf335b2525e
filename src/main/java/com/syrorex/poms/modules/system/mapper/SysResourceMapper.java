/*
 * Data access for resource records, plus a bulk delete keyed by worksheet id.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysResource;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 资料 Mapper 接口
 * </p>
 *
 */
public interface SysResourceMapper extends BaseMapper<SysResource> {

    /**
     * Returns void, so the number of removed rows is not reported to the caller.
     */
    void deleteByWorksheetId(@Param("worksheetId") String worksheetId);
}
