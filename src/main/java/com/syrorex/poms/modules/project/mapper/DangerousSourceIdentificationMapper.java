package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.modules.project.entity.DangerousSourceIdentification;
import com.syrorex.poms.modules.project.entity.QueryDangerSourceByPagePO;

import org.apache.ibatis.annotations.Param;

/**
 * 危险源辨识Mapper 接口
 *
 */
public interface DangerousSourceIdentificationMapper extends BaseMapper<DangerousSourceIdentification> {


    /**
     * 查询危险源辨识分页
     * @param iPage
     * @param query
     * @return
     */
    IPage<DangerousSourceIdentification> queryDsPageList(IPage<DangerousSourceIdentification> iPage, @Param("query")QueryDangerSourceByPagePO query);;
}
