/*
 * A MyBatis-Plus mapper for Space that adds a whole-tree read and a location lookup, both scoped
 * by project.
 */
package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.QuerySpacePO;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.entity.SpaceLocationPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 空间Mapper 接口
 *
 */
public interface SpaceMapper extends BaseMapper<Space> {
    /**
     * 获取空间整个树形结构信息
     *
     * @return {@link List} 空间整个树形结构信息
     */
    List<QuerySpacePO> getSpaceTreeList(@Param("projectId") String projectId);

    /**
     * The ancestors are passed twice, as the single string parentIds and as parentIdList, so the
     * statement can use either form.
     */
    SpaceLocationPO getSpaceLocationByParentIds(@Param("spaceId") String spaceId, @Param("parentIds") String parentIds, @Param("parentIdList") List<String> parentIdList, @Param("projectId") String projectId);
}
