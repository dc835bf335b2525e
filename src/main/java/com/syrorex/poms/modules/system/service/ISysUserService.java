package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 用户表 服务类
 * </p>
 */
public interface ISysUserService extends IService<SysUser> {

    /**
     * 根据手机号查询未删除的用户
     * @param phone 手机号
     * @return 用户，不存在时为null
     */
    SysUser getUserByPhone(String phone);

    /**
     * 根据登录账号查询未删除的用户
     * @param username 登录账号
     * @return 用户，不存在时为null
     */
    SysUser getUserByName(String username);

    /**
     * 保存用户，同时保存用户所属项目、项目角色及技能
     * @param user 用户
     * @param roleIds 项目角色id，多个逗号分隔
     * @param skillId 技能id，多个逗号分隔
     */
    void saveUser(SysUser user, String roleIds, String skillId);

    /**
     * 查询用户的技能
     * @param userId 用户id
     * @return 技能列表
     */
    List<UserSkillVO> queryUserSkillList(String userId);

    /**
     * 查询用户所属项目的名称
     * @param userIds 用户id
     * @return userId -> 项目名称（多个逗号分隔）
     */
    Map<String, String> getProjectNamesByUserIds(List<String> userIds);

    /**
     * 查询用户在项目中各角色关联的权限编码
     * @param userId 用户id
     * @param projectId 项目id
     * @return 权限编码
     */
    Set<String> queryUserPermissionCodes(String userId, String projectId);
}
