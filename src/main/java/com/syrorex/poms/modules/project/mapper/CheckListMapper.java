package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.modules.project.entity.CheckList;
import com.syrorex.poms.modules.project.entity.QueryCheckListByPagePO;

import org.apache.ibatis.annotations.Param;

/**
 * 巡检单Mapper 接口
 *
 */
public interface CheckListMapper extends BaseMapper<CheckList> {

    /**
     * 查询巡检单分页
     * @param iPage
     * @param query
     * @return
     */
    IPage<CheckList> selectCheckListPageList(IPage<CheckList> iPage, @Param("query") QueryCheckListByPagePO query);;
}
