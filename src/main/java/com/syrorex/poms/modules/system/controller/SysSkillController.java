/*
 * Serves the skill-tag records under /sys/sysSkill: a paged, filtered list, add, update, delete by
 * id, lookup by id, and Excel export and import. The CRUD handlers call the sysSkillService field
 * and return a Result, while the two Excel handlers hand the request straight to the inherited
 * PomsController methods. Only the list and add handlers catch exceptions, turning any failure
 * into a fixed failure message. Update takes its Result as built by the service, and delete and
 * lookup set success and message themselves from the service's answer.
 */
package com.syrorex.poms.modules.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.service.ISysUserService;
import com.syrorex.poms.modules.system.vo.skill.SkillListQueryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description: 技能信息类
 */
@Api(tags = "能力标签管理")
@RestController
@RequestMapping("/sys/sysSkill")
public class SysSkillController extends PomsController<SysSkill, ISysSkillService> {
    private static final Logger log = LoggerFactory.getLogger(SysSkillController.class);
  /**
   * Injected by the bean name SysSkillServiceImpl rather than by type alone; the list, add,
   * update, delete and lookup handlers all go through this field.
   */
  @Resource(name = "SysSkillServiceImpl")
  private ISysSkillService sysSkillService;

  @Autowired private ISysUserService userService;

  /**
   * 分页列表查询
   *
   * @param skillListVO 技能标签查询视图类
   * @param pageNo      当前页码
   * @param pageSize    页面大小
   * @return result
   */
  @AutoLog("技能信息类-分页查询")
  @ApiOperation("分页查询")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "pageNo", value = "当前页码"),
    @ApiImplicitParam(name = "pageSize", value = "页面大小")
  })
  @GetMapping("/list")
  public Result<IPage<SysSkill>> queryPageList(
      SkillListQueryVO skillListVO,
      @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
      @RequestParam(name = "pageSize", defaultValue = "999") Integer pageSize) {
    Result<IPage<SysSkill>> result = new Result<IPage<SysSkill>>();
    log.info("接口 queryPageList 接收的参数是：" + skillListVO);
    try {
      // The page is typed with the query VO, not the entity, and the service maps it to an IPage
      // of SysSkill; for pageNo=2 and pageSize=10, MyBatis-Plus paging covers rows 11 to 20.
      Page<SkillListQueryVO> page = new Page<>(pageNo, pageSize);
      IPage<SysSkill> pageList = sysSkillService.querySkillPage(page, skillListVO);
      result.setSuccess(true);
      result.setResult(pageList);
    } catch (Exception e) {
      e.printStackTrace();
      result.error500("查询失败");
    }
    return result;
  }

  /**
   * 添加
   *
   * @param sysSkill 技能对象
   * @return result
   */
  @AutoLog("技能信息类-添加")
  @ApiOperation("添加")
  @PostMapping("/add")
  public Result<SysSkill> add(@RequestBody SysSkill sysSkill) {
    Result<SysSkill> result = new Result<SysSkill>();
    try {
      sysSkillService.saveData(sysSkill);
      result.success("添加成功");
    } catch (Exception e) {
      e.printStackTrace();
      result.error500("添加失败");
    }
    return result;
  }

  /**
   * 编辑
   *
   * @param sysSkill 技能对象
   * @return result
   */
  @AutoLog("技能信息类-修改")
  @ApiOperation("修改")
  @PutMapping("/update")
  public Result<SysSkill> update(@RequestBody SysSkill sysSkill) {
    log.info("接口update 接收的参数是：" + sysSkill);
    // There is no try block here, so the success flag and message come entirely from updateSkill
    // and any exception it throws leaves this method.
    Result result = sysSkillService.updateSkill(sysSkill);
    return result;
  }

  /**
   * 通过id删除
   *
   * @param skillId 技能ID
   * @return result
   */
  @AutoLog("技能信息类-通过id删除")
  @ApiOperation("通过id删除")
  @ApiImplicitParam(name = "skillId", value = "能力id", required = true)
  @DeleteMapping("/delete")
  public Result delete(@RequestParam(name = "skillId", required = true) String skillId) {
    Result<SysSkill> result = new Result<SysSkill>();
    System.out.println("接口delete接收的参数是：" + skillId);
    // removeById returns false when no row is removed, for example for an id that does not exist,
    // and that becomes success=false with 删除失败.
    boolean flag = sysSkillService.removeById(skillId);
    if (flag) {
      result.setSuccess(true);
      result.setMessage("删除成功");
    } else {
      result.setSuccess(false);
      result.setMessage("删除失败");
    }
    return result;
  }

  /**
   * 通过id查询
   *
   * @param skillId 技能id
   * @return result
   */
  @AutoLog("通过id查询")
  @ApiOperation("通过id查询")
  @ApiImplicitParam(name = "skillId", value = "能力id", required = true)
  @GetMapping("/queryById")
  public Result<SysSkill> queryById(@RequestParam(name = "skillId", required = true) String skillId) {
    Result<SysSkill> result = new Result<SysSkill>();
    // A null from getByDataId is the only case reported as not found; otherwise the entity is
    // returned with success set.
    SysSkill job = sysSkillService.getByDataId(skillId);
    if (job == null) {
      result.error500("未找到对应的实体");
    } else {
      result.setResult(job);
      result.setSuccess(true);
    }
    return result;
  }

  /**
   * 导出excel
   *
   * @param request    请求
   * @param sysSkill 技能对象
   */
  @RequestMapping("/exportXls")
  public ModelAndView exportXls(HttpServletRequest request, SysSkill sysSkill) {
    // Export passes the bound SysSkill as the filter, together with the entity class and the sheet
    // title, to the base controller.
    return super.exportXls(request, sysSkill, SysSkill.class, "技能信息类");
  }

  /**
   * 通过excel导入数据
   *
   * @param request  请求
   * @param response 响应
   * @return 返回内容
   */
  @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
  public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
    // Import reads the upload from the raw request and lets the base controller parse rows as
    // SysSkill.
    return super.importExcel(request, response, SysSkill.class);
  }

}
