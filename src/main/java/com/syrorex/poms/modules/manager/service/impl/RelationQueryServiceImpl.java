/*
 * Assembles relation lookups for the logged-in user's project. Each public method reads the
 * project id through getLoginUser, passes it with the request key to RelationMapper queries, and
 * wraps what comes back in a Result with the success flag set. Device and space lookups run three
 * separate queries and combine their lists into one RelationQueryOutputVO. The two skill lookups
 * each return a single MyBatis-Plus page. Errors caught inside a method are printed and turn into
 * a Result with success false and no payload.
 */
package com.syrorex.poms.modules.manager.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.manager.entity.RelationQueryByDevicePO;
import com.syrorex.poms.modules.manager.mapper.RelationMapper;
import com.syrorex.poms.modules.manager.service.RelationQueryService;
import com.syrorex.poms.modules.manager.vo.DeviceBySpaceIdOutputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryByDeviceInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryBySkillIdInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryOutputVO;
import com.syrorex.poms.modules.manager.vo.SpaceByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanByDeviceOutputVO;

import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under an explicit bean name, so lookups by name must use this exact string.
 */
@Service("RelationQueryServiceImpl")
public class RelationQueryServiceImpl implements RelationQueryService {

  private static final Logger log = LoggerFactory.getLogger(RelationQueryServiceImpl.class);

  @Autowired
  private RelationMapper relationMapper;

  /**
   * 根据设备编码查询关联数据
   */
  @Override
  public Result<RelationQueryOutputVO> getResultByDevice(RelationQueryByDeviceInputVO inputVO) {
    Result<RelationQueryOutputVO> result = new Result<>();
    RelationQueryOutputVO relationByDeviceVO = new RelationQueryOutputVO();
    try {
      // The constructor fills name and device code, then copyProperties copies every readable
      // inputVO property whose name and type match a writable PO property, so matching input
      // fields, nulls included, overwrite what the constructor set.
      RelationQueryByDevicePO relationPO = new RelationQueryByDevicePO(inputVO.getName(),
          inputVO.getDeviceCode());
      BeanUtils.copyProperties(inputVO, relationPO);
      // The project id scopes all three queries below; getLoginUser returns null when no user is
      // bound, and this call then throws.
      String projectId = getLoginUser().getProjectId();
      List<SpaceByDeviceOutputVO> spaceByDeviceList = relationMapper
          .querySpaceByDevice(relationPO, projectId);
      List<WorksheetPlanByDeviceOutputVO> worksheetPlanByDeviceList = relationMapper
          .queryWorksheetPlanByDevice(relationPO, projectId);
      List<WorksheetByDeviceOutputVO> worksheetByDeviceList = relationMapper
          .queryWorksheetByDevice(relationPO, projectId);
      relationByDeviceVO.setSpaceVOList(spaceByDeviceList);
      relationByDeviceVO.setWorksheetPlanVOList(worksheetPlanByDeviceList);
      relationByDeviceVO.setWorksheetVOList(worksheetByDeviceList);
      result.setResult(relationByDeviceVO);
      result.setSuccess(true);
    } catch (BeansException e) {
      result.setSuccess(false);
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 根据空间id查询关联数据
   */
  @Override
  public Result<RelationQueryOutputVO> getResultBySpace(String spaceId) {
    Result<RelationQueryOutputVO> result = new Result<>();
    RelationQueryOutputVO relationQueryVO = new RelationQueryOutputVO();
    try {
      // Any exception in this block, including one from a missing login user or from a query, is
      // caught below and yields success false with the result left unset.
      String projectId = getLoginUser().getProjectId();
      List<DeviceBySpaceIdOutputVO> deviceVOlist = relationMapper
          .queryDeviceBySpace(spaceId, projectId);
      List<WorksheetPlanByDeviceOutputVO> worksheetPlanVOList = relationMapper
          .queryWorksheetPlanBySpace(spaceId, projectId);
      List<WorksheetByDeviceOutputVO> worksheetVOList = relationMapper
          .queryWorksheetBySpace(spaceId, projectId);
      relationQueryVO.setDeviceVOList(deviceVOlist);
      relationQueryVO.setWorksheetPlanVOList(worksheetPlanVOList);
      relationQueryVO.setWorksheetVOList(worksheetVOList);
      result.setResult(relationQueryVO);
      result.setSuccess(true);
    } catch (Exception e) {
      result.setSuccess(false);
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 根据技能ID查询关联运维计划数据
   */
  @Override
  public Result<IPage<WorksheetPlanByDeviceOutputVO>> getWorksheetPlanBySkillId(
      RelationQueryBySkillIdInputVO inputVO, String skillId) {
    Result<IPage<WorksheetPlanByDeviceOutputVO>> result = new Result<>();
    try {
      String projectId = getLoginUser().getProjectId();
      // Page takes the 1-based page number and the page size from the request, and the mapper
      // fills in its records and totals. For example, pageNo 2 with pageSize 10 asks for rows 11
      // to 20.
      Page page = new Page(inputVO.getPageNo(), inputVO.getPageSize());
      IPage<WorksheetPlanByDeviceOutputVO> worksheetPlanPage = relationMapper
          .queryWorksheetPlanBySkill(page, skillId, projectId);

      result.setResult(worksheetPlanPage);
      result.setSuccess(true);
    } catch (Exception e) {
      result.setSuccess(false);
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 根据技能ID查询关联工单数据
   */
  @Override
  public Result<IPage<WorksheetByDeviceOutputVO>> getWorksheetBySkillId(
      RelationQueryBySkillIdInputVO inputVO, String skillId) {
    Result<IPage<WorksheetByDeviceOutputVO>> result = new Result<>();
    try {
      String projectId = getLoginUser().getProjectId();
      // Same paging as getWorksheetPlanBySkillId, but the mapper query returns work sheets instead
      // of plans.
      Page page = new Page(inputVO.getPageNo(), inputVO.getPageSize());
      IPage<WorksheetByDeviceOutputVO> worksheetPage = relationMapper
          .queryWorksheetBySkill(page, skillId, projectId);
      result.setResult(worksheetPage);
      result.setSuccess(true);
    } catch (Exception e) {
      result.setSuccess(false);
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns the Shiro subject's principal cast to LoginUser. It returns null when there is no
   * principal, or when reading or casting it throws, such as with no SecurityManager available or
   * a principal of another type.
   */
  public LoginUser getLoginUser() {
    LoginUser sysUser = null;
    try {
      sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils
          .getSubject().getPrincipal() : null;
    } catch (Exception e) {
      sysUser = null;
    }
    return sysUser;
  }
}
