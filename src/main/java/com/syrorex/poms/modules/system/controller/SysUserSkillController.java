/*
 * Links users to skill tags under /sys/sysUserSkill: a user's skills, the users holding a skill,
 * skills with their users, bulk save, single add, single delete and an authentication update. Each
 * handler carries a Shiro RequiresPermissions string, so a subject without that permission is
 * refused before the method body runs. All but one handler pass their input to
 * ISysUserSkillService and wrap the return in Result.OK. Delete builds its query condition in the
 * controller itself. None of the handlers catch exceptions, so service failures propagate to
 * Spring's handling.
 */
package com.syrorex.poms.modules.system.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.system.entity.SysUserSkill;
import com.syrorex.poms.modules.system.service.ISysUserSkillService;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.system.vo.skill.SkillUserVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillAuthVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillOperateVO;
import com.syrorex.poms.modules.system.vo.skill.UserSkillSaveVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 人员技能标签
 */
@Api(tags = "人员技能标签")
@RestController
@RequestMapping("/sys/sysUserSkill")
public class SysUserSkillController extends PomsController<SysUserSkill, ISysUserSkillService> {
    private static final Logger log = LoggerFactory.getLogger(SysUserSkillController.class);
  @Resource private ISysUserSkillService sysUserSkillService;

  /**
   * 人员技能标签列表查询
   *
   * @param userId 用户id
   * @return result
   */
  @AutoLog(value = "人员技能标签列表查询")
  @ApiOperation(value = "人员技能标签列表", notes = "人员技能标签列表")
  @RequiresPermissions("skill:userSkill")
  @GetMapping(value = "/queryUserSkillList")
  public Result<?> queryUserSkillList(@RequestParam("userId") String userId) {
    // userId is a required request parameter, so Spring rejects a request without it before this
    // line is reached.
    List<SysUserSkill> userSkillList = sysUserSkillService.queryUserSkillList(userId);
    return Result.OK(userSkillList);
  }

  /**
   * 查询拥有技能标签的用户
   *
   * @param skillId 技能id
   * @return result
   */
  @AutoLog(value = "查询拥有技能标签的用户")
  @ApiOperation(value = "查询拥有技能标签的用户", notes = "查询拥有技能标签的用户")
  @RequiresPermissions("skill:userListBySkillId")
  @GetMapping(value = "/userListBySkill")
  public Result<List<UserVO>> userListBySkill(@RequestParam("skillId") String skillId) {
    List<UserVO> userVOList = sysUserSkillService.queryUserListBySkill(skillId);
    return Result.OK(userVOList);
  }

  /**
   * 查询技能标签用户列表
   *
   * @param isHelperMode 协助模式：0否 1是
   * @return result
   */
  @AutoLog(value = "查询技能标签用户列表")
  @ApiOperation(value = "查询技能标签和用户列表", notes = "查询技能标签和用户列表")
  @RequiresPermissions("skill:userList")
  @GetMapping(value = "/skillUserList")
  public Result<List<SkillUserVO>> skillUserList(@RequestParam(value = "isHelperMode", required = false) @ApiParam("协助人模式,0否 1是") Integer isHelperMode) {
    // isHelperMode is optional and is passed on as null when absent; the documented values are 0
    // and 1.
    List<SkillUserVO> skillUserList =  sysUserSkillService.querySkillUserList(isHelperMode);
    return Result.OK(skillUserList);
  }

  /**
   * 人员技能标签-添加/更新
   *
   * @param userSkillSaveVO 用户技能保存视图类
   * @return Result<?>
   */
  @AutoLog(value = "人员技能标签-添加/更新")
  @ApiOperation(value = "人员技能标签-添加/更新", notes = "人员技能标签-添加/更新")
  @RequiresPermissions("skill:userSave")
  @PostMapping(value = "/saveUserSkill")
  public Result<?> saveUserSkill(@RequestBody UserSkillSaveVO userSkillSaveVO) {

    // The success message is sent whenever saveUserSkill returns normally; nothing from the
    // service decides the reply.
    sysUserSkillService.saveUserSkill(userSkillSaveVO);
    return Result.OK("添加成功！");
  }

  /**
   * 人员技能标签-添加
   *
   * @param userSkillOperateVO 用户技能标签信息操作VO
   * @return Result<?>
   */
  @AutoLog(value = "人员技能标签-添加")
  @ApiOperation(value = "人员技能标签-添加", notes = "人员技能标签-添加")
  @RequiresPermissions("skill:userAdd")
  @PostMapping(value = "/addUserSkill")
  public Result<?> saveUserSkill(@RequestBody UserSkillOperateVO userSkillOperateVO) {
    // This overload shares the Java name saveUserSkill with the method above but is told apart by
    // parameter type and mapped to /addUserSkill, and it returns the message with an empty data
    // value.
    sysUserSkillService.addUserSkill(userSkillOperateVO);
    return Result.OK("添加成功！","");
  }

  /**
   * 人员技能标签-删除
   *
   * @param userSkillOperateVO 用户技能标签信息操作VO
   * @return Result<?>
   */
  @AutoLog(value = "人员技能标签-删除")
  @ApiOperation(value = "人员技能标签-删除", notes = "人员技能标签-删除")
  @RequiresPermissions("skill:delete")
  @PostMapping(value = "/deleteUserSkill")
  public Result<?> deleteUserSkill(@RequestBody  UserSkillOperateVO userSkillOperateVO) {
    // Building the wrapper from an entity makes MyBatis-Plus turn that entity's non-null fields
    // into equality conditions, so for userId u1 and skillId s1 only rows with both values are
    // removed.
    QueryWrapper<SysUserSkill> queryWrapper =new QueryWrapper<>(
        new SysUserSkill(userSkillOperateVO.getUserId(),userSkillOperateVO.getSkillId()));
            sysUserSkillService.remove(queryWrapper);
    // The boolean from remove is not checked, so the reply is 删除成功 even when no row matched.
    return Result.OK("删除成功！","");
  }

  /**
   * 人员技能认证更新
   *
   * @param userSkillAuthVO 用户技能认证视图类
   * @return Result<?>
   */
  @AutoLog(value = "人员技能认证更新")
  @ApiOperation(value = "人员技能认证更新", notes = "人员技能认证更新")
  @RequiresPermissions("skill:auth")
  @PutMapping(value = "/updateSkillAuthentication")
  public Result<?> edit(@RequestBody UserSkillAuthVO userSkillAuthVO) {

    // The VO goes to the service unchanged, and the fixed 编辑成功 reply follows whenever the call
    // returns.
    sysUserSkillService.updateSkillAuthentication(userSkillAuthVO);
    return Result.OK("编辑成功!");
  }

}
