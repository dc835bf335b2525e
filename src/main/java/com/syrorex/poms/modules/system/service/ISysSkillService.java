package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.vo.skill.SkillListQueryVO;

/**
 * <p>
 * 技能标签表 服务类
 * </p>
 *
 */
public interface ISysSkillService extends IService<SysSkill> {

    /**
     * 技能分页查询
     * @param listPage
     * @param skillListQueryVO
     * @return
     */
    IPage<SysSkill> querySkillPage(Page<SkillListQueryVO> listPage, SkillListQueryVO skillListQueryVO);

    /**
     * 修改技能信息
     * @param updateSysSkill
     * @return
     */
    Result updateSkill(SysSkill updateSysSkill);

    /**
     * 添加技能
     * @param sysSkill
     */
    void saveData(SysSkill sysSkill);

    /**
     * 根据参数id查询技能名称
     * @param id
     * @return
     */
    SysSkill getByDataId(String id);
}
