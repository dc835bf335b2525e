package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysUserSkill;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.system.vo.skill.SkillUserVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillAuthVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillOperateVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillSaveVO;

import java.util.List;

/**
 * <p>
 * 用户技能标签表 服务类
 * </p>
 *
 */
public interface ISysUserSkillService extends IService<SysUserSkill> {

    /**
     * 保存用户技能
     * @param userSkillSaveVO
     */
    void saveUserSkill(UserSkillSaveVO userSkillSaveVO);

    /**
     * 获取用户的技能
     * @param userId 用户id
     * @return
     */
    List<SysUserSkill> queryUserSkillList(String userId);

    /**
     * 修改用户认证技能
     * @param userSkillAuthVO
     */
    void updateSkillAuthentication(UserSkillAuthVO userSkillAuthVO);

    /**
     * 添加用户技能
     * @param userSkillOperateVO
     */
    void addUserSkill(UserSkillOperateVO userSkillOperateVO);

    /**
     * 根据技能id查询有当前技能且已经认证的用户
     * @param skillId
     * @return
     */
    List<UserVO> queryUserListBySkill(String skillId);

    /**
     * 获取当前冲单账号下的技能对应的所有用户
     * @param authenticationStatus
     * @return
     */
    List<SkillUserVO> querySkillUserList(Integer authenticationStatus);

    /**
     * 根据用户修改用户拥有的技能ID集合
     * @param userId
     * @param skillId
     */
    void saveUserSkillIds(String userId, String skillId);
}
