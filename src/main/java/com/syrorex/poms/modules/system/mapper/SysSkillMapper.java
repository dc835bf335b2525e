/*
 * Data access for work skills, adding a paged filtered list and a custom update.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.vo.skill.SkillListQueryVO;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 工作技能表 Mapper 接口
 * </p>
 *
 */
public interface SysSkillMapper extends BaseMapper<SysSkill> {

    /**
     * The query string binds as query, and the returned page holds SysSkill rows and paging
     * totals.
     */
    IPage<SysSkill> selectSkillPageList(Page<SkillListQueryVO> page,@Param("query") String query);
    /**
     * Returns the affected row count.
     */
    int updateSkill(SysSkill sysSkill);
}
