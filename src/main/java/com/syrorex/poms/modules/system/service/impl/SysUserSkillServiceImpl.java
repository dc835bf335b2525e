/*
 * Manages the rows linking users to skills: it replaces or appends a user's skills with a computed
 * validity window, changes a skill's authentication status, and lists users grouped by skill for
 * the logged-in user's project. Project-scoped reads take the project and user from the Shiro
 * principal through getLoginUser. querySkillUserList also asks the project role service and the
 * user service whether to narrow the result to the caller's own skills. Writes go through the
 * inherited MyBatis-Plus save, saveBatch, update and delete methods, and only saveUserSkill runs
 * its delete and insert in one transaction.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.UUIDGenerator;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.system.entity.SysUserSkill;
import com.syrorex.poms.modules.system.mapper.SysUserSkillMapper;
import com.syrorex.poms.modules.system.service.ISysProjectRoleUserService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.service.ISysUserSkillService;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.system.vo.skill.SkillUserDTO;
import com.syrorex.poms.modules.system.vo.skill.SkillUserVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillAuthVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillOperateVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillSaveVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysUserSkillServiceImpl extends ServiceImpl<SysUserSkillMapper, SysUserSkill> implements ISysUserSkillService {
    private static final Logger log = LoggerFactory.getLogger(SysUserSkillServiceImpl.class);

    @Resource
    private ISysProjectRoleUserService projectRoleUserService;
    @Resource
    private ISysUserService sysUserService;

    /**
     * Replaces all of a user's skills by deleting every existing row for the user and then
     * inserting one row per submitted skill. Because of the transaction, a failing batch insert
     * also undoes the delete. A null or empty skill list therefore just clears the user's skills.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveUserSkill(UserSkillSaveVO userSkillSaveVo) {
        // The uuid only ties together the log lines written by one call.
        String uuid = UUIDGenerator.generate();
        log.info("uuid={}, 用户标签数据:{}", uuid, JSON.toJSONString(userSkillSaveVo));
        SysUserSkill userSkill = new SysUserSkill();
        userSkill.setUserId(userSkillSaveVo.getUserId());
        // The wrapper builds its WHERE conditions from the entity's set fields, which here is only
        // userId.
        QueryWrapper<SysUserSkill> queryWrapper = new QueryWrapper<>(userSkill);
        baseMapper.delete(queryWrapper);
        log.info("uuid={},用户标签删除 userId={}", uuid, userSkillSaveVo.getUserId());
        if(userSkillSaveVo.getUserSkills() == null || userSkillSaveVo.getUserSkills().size() == 0){
            return;
        }
        List<SysUserSkill> batchList = new ArrayList<>();
        for(UserSkillVO userSkillVo : userSkillSaveVo.getUserSkills()){
            // Missing values fall back to 30 days, a start of now, and an end of start plus days,
            // while an explicit endDate wins over effectiveDays. For example, a start day D with
            // no endDate and a null effectiveDays gives an end of D plus 30 days.
            Integer effectiveDays = userSkillVo.getEffectiveDays() != null ? userSkillVo.getEffectiveDays() : 30;
            Date startDate = userSkillVo.getStartDate() != null ? userSkillVo.getStartDate() : new Date();
            Date endDate =  userSkillVo.getEndDate() != null ? userSkillVo.getEndDate() : DateUtils.addDays(startDate, effectiveDays);
            SysUserSkill userSkillEntity = new SysUserSkill(userSkillSaveVo.getUserId(), userSkillVo.getSkillId(), userSkillVo.getEffectiveDays(), startDate, endDate);
            // Skills submitted without a status default to SKILL_AUTHENTICATION_UNDO.
            Integer skillAuthentication = userSkillVo.getSkillAuthentication() != null ? userSkillVo.getSkillAuthentication() : CommonConstant.SKILL_AUTHENTICATION_UNDO;
            userSkillEntity.setSkillAuthentication(skillAuthentication);
            batchList.add(userSkillEntity);
        }
        this.saveBatch(batchList);
    }

    @Override
    public List<SysUserSkill> queryUserSkillList(String userId) {
        return baseMapper.queryUserSkillList(userId);
    }

    @Override
    public void updateSkillAuthentication(UserSkillAuthVO userSkillAuthVo) {
        SysUserSkill userSkill = new SysUserSkill();
        userSkill.setSkillAuthentication(userSkillAuthVo.getSkillAuthentication());
        SysUserSkill userSkillQuery = new SysUserSkill();
        userSkillQuery.setUserId(userSkillAuthVo.getUserId());
        userSkillQuery.setSkillId(userSkillAuthVo.getSkillId());
        QueryWrapper<SysUserSkill> queryWrapper = new QueryWrapper<>(userSkillQuery);
        this.update(userSkill, queryWrapper);
    }

    @Override
    public void addUserSkill(UserSkillOperateVO userSkillOperateVo) {
        Integer effectiveDays = userSkillOperateVo.getEffectiveDays() != null ? userSkillOperateVo.getEffectiveDays() : 30;
        Date startDate = new Date();
        Date endDate =  DateUtils.addDays(startDate, effectiveDays);
        SysUserSkill userSkillEntity = new SysUserSkill(userSkillOperateVo.getUserId(), userSkillOperateVo.getSkillId(), userSkillOperateVo.getEffectiveDays(), startDate, endDate);
        userSkillEntity.setSkillAuthentication(CommonConstant.SKILL_AUTHENTICATION_UNDO);
        this.save(userSkillEntity);
    }

    @Override
    public List<UserVO> queryUserListBySkill(String skillId) {
        LoginUser loginUser = this.getLoginUser();
        // The project filter comes from the logged-in user's projectId.
        String projectId = loginUser.getProjectId();

        return baseMapper.queryUserListBySkill(skillId, projectId);
    }

    @Override
    public List<SkillUserVO> querySkillUserList(Integer isHelperMode) {
        LoginUser loginUser = this.getLoginUser();
        List<SkillUserDTO> skillUserDTOList = baseMapper.querySkillUserList(loginUser.getProjectId());
        // The LinkedHashMap keeps skills in the order their first row appears. For example, rows
        // (s1,u1),(s2,u2),(s1,u3) give s1 with [u1,u3] and s2 with [u2].
        Map<String, List<SkillUserDTO>> skillUserMap = new LinkedHashMap<>();
        skillUserDTOList.forEach(skillUserDTO -> {
            List<SkillUserDTO> skillUserVOList = skillUserMap.get(skillUserDTO.getSkillId());
            if(skillUserVOList == null){
                skillUserVOList = new ArrayList<>();
            }
            skillUserVOList.add(skillUserDTO);
            skillUserMap.put(skillUserDTO.getSkillId(), skillUserVOList);
        });
        List<SkillUserVO> skillUserVOS = new ArrayList<>();
        for(String skillId : skillUserMap.keySet()){
            SkillUserVO skillUserVO = new SkillUserVO();
            skillUserVO.setSkillId(skillId);
            List<SkillUserDTO> skillUserVOList = skillUserMap.get(skillId);
            // Every row in a group shares the skillId, so the first row's skill name stands for
            // the group. A group is never empty, because each key is created together with a row.
            skillUserVO.setSkillName(skillUserVOList.get(0).getSkillName());
            List<UserVO> userVOS = oConvertUtils.entityListToModelList(skillUserVOList, UserVO.class);
            skillUserVO.setUserVOList(userVOS);
            skillUserVOS.add(skillUserVO);
        }
        Integer maxDataType = projectRoleUserService.queryRoleMaxDataType(loginUser.getProjectId(), loginUser.getUserId());
        // Outside helper mode, a user whose highest data type in the project is DATA_TYPE_1 sees
        // only the skills they hold themselves, and a null isHelperMode counts as not helper mode.
        // In the example above, a user holding only s2 gets just the s2 entry.
        if(!CommonConstant.IS_HELPER_MODE.equals(isHelperMode) && CommonConstant.DATA_TYPE_1.equals(maxDataType)) {
            List<UserSkillVO> userSkillList = sysUserService.queryUserSkillList(loginUser.getUserId());
            List<String> skillIdList = userSkillList.stream().map(UserSkillVO::getSkillId).collect(Collectors.toList());
            skillUserVOS = skillUserVOS.stream().filter(skillUserVO -> skillIdList.contains(skillUserVO.getSkillId())).collect(Collectors.toList());
        }
        return skillUserVOS;
    }

    @Override
    public void saveUserSkillIds(String userId, String skillIds) {
        String[] skillIdArr = skillIds.split(",");
        List<SysUserSkill> userSkillList = new ArrayList<>();
        for(String skillId : skillIdArr){
            SysUserSkill userSkill = new SysUserSkill();
            userSkill.setUserId(userId);
            userSkill.setSkillId(skillId);
            userSkill.setSkillAuthentication(CommonConstant.SKILL_AUTHENTICATION_UNDO);
            userSkillList.add(userSkill);
        }
        this.saveBatch(userSkillList);
    }

    /**
     * 获取当前用户
     */
    protected LoginUser getLoginUser(){
        // Returns null when there is no principal or when reading it throws, which includes a
        // principal that is not a LoginUser.
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        }catch (Exception e){
            sysUser = null;
        }
        return sysUser;
    }
}
