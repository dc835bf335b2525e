/*
 * Serves REST endpoints under /sys/sysProjectRole for roles that belong to a project, the links
 * between users and those roles, and the data rules picked for a role's permission. Role CRUD,
 * paging and Excel import/export go through ISysProjectRoleService and the inherited
 * PomsController helpers. User-role links go through ISysProjectRoleUserService. For data rules,
 * the candidate rules come from ISysProjectPermissionService, and the chosen ids are stored on the
 * matching SysProjectRolePermission row. That row must already exist before rules can be saved;
 * otherwise the save returns an error result.
 */
package com.syrorex.poms.modules.system.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.system.entity.SysPermissionDataRule;
import com.syrorex.poms.modules.system.entity.SysProjectRole;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;
import com.syrorex.poms.modules.system.entity.SysProjectRoleUser;
import com.syrorex.poms.modules.system.service.ISysProjectPermissionService;
import com.syrorex.poms.modules.system.service.ISysProjectRolePermissionService;
import com.syrorex.poms.modules.system.service.ISysProjectRoleService;
import com.syrorex.poms.modules.system.service.ISysProjectRoleUserService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/sys/sysProjectRole")
public class SysProjectRoleController extends PomsController<SysProjectRole, ISysProjectRoleService> {
    private static final Logger log = LoggerFactory.getLogger(SysProjectRoleController.class);

    @Autowired
    private ISysProjectRoleService sysProjectRoleService;

    @Autowired
    private ISysProjectRoleUserService projectRoleUserService;

    @Autowired
    private ISysProjectPermissionService sysProjectPermissionService;

    @Autowired
    private ISysProjectRolePermissionService sysProjectRolePermissionService;

    @GetMapping(value = "/list")
    public Result<?> queryPageList(SysProjectRole projectRole,
                                   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
                                   @RequestParam(name = "projectId", required = false) String projectId,
                                   HttpServletRequest req) {
        // QueryGenerator turns the bound entity fields and the raw request parameters into WHERE
        // conditions; the project filter below is then added on top of them.
        QueryWrapper<SysProjectRole> queryWrapper = QueryGenerator.initQueryWrapper(projectRole, req.getParameterMap());
        Page<SysProjectRole> page = new Page<SysProjectRole>(pageNo, pageSize);
        LoginUser user = (LoginUser) SecurityUtils.getSubject().getPrincipal();
        List<String> projectIds = null;
        // The condition flag adds project_id only when projectId is non-empty, so a missing or ""
        // projectId lists roles of every project.
        queryWrapper.eq(projectId != null && !projectId.isEmpty(), "project_id", projectId);
        // pageNo is 1-based, so pageNo=2 and pageSize=10 return rows 11 to 20; the IPage holds
        // those records plus the total count.
        IPage<SysProjectRole> pageList = sysProjectRoleService.page(page, queryWrapper);
        return Result.ok(pageList);
    }

    @PostMapping(value = "/add")
    public Result<?> add(@RequestBody SysProjectRole sysProjectRole) {
        sysProjectRoleService.save(sysProjectRole);
        return Result.ok("添加成功！");
    }

    @PutMapping(value = "/edit")
    public Result<?> edit(@RequestBody SysProjectRole sysProjectRole) {
        // updateById locates the row by the id inside the request body, so the body must carry the
        // role's id.
        sysProjectRoleService.updateById(sysProjectRole);
        return Result.ok("编辑成功!");
    }


    @AutoLog(value = "项目角色-通过id删除")
    @DeleteMapping(value = "/delete")
    public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
        sysProjectRoleService.removeById(id);
        return Result.ok("删除成功!");
    }

    @AutoLog(value = "项目角色-批量删除")
    @DeleteMapping(value = "/deleteBatch")
    public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
        // The ids come as one comma-separated string, e.g. "a,b,c" becomes ["a","b","c"];
        // String.split drops trailing empty parts, so "a,b," gives two ids.
        this.sysProjectRoleService.removeByIds(Arrays.asList(ids.split(",")));
        return Result.ok("批量删除成功！");
    }

    @GetMapping(value = "/queryById")
    public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
        SysProjectRole sysProjectRole = sysProjectRoleService.getById(id);
        return Result.ok(sysProjectRole);
    }

    @RequestMapping(value = "/getProjectRoleList", method = RequestMethod.GET)
    public Result<List<SysProjectRole>> getDeptRoleList(@RequestParam("projectId") String projectId
            , @RequestParam("userId") String userId

    ) {
        Result<List<SysProjectRole>> result = new Result<List<SysProjectRole>>();
        // Returns every role whose project id equals the given one, or an empty list if the
        // project has none.
        List<SysProjectRole> projectRoleList = sysProjectRoleService.list(new LambdaQueryWrapper<SysProjectRole>().eq(SysProjectRole::getProjectId, projectId));
        result.setSuccess(true);
        result.setResult(projectRoleList);
        return result;
    }

    @RequestMapping(value = "/projectRoleUserAdd", method = RequestMethod.POST)
    public Result<?> projectRoleAdd(@RequestBody JSONObject json) {
        String newRoleId = json.getString("newRoleId");
        String oldRoleId = json.getString("oldRoleId");
        String userId = json.getString("userId");
        // A key missing from the JSON body reaches the service as null, because
        // JSONObject.getString returns null for absent keys.
        projectRoleUserService.projectRoleUserAdd(userId, newRoleId, oldRoleId);
        return Result.ok("添加成功！");
    }

    @RequestMapping(value = "/getProjectRoleByUserId", method = RequestMethod.GET)
    public Result<List<SysProjectRoleUser>> getDeptRoleByUserId(@RequestParam("userId") String userId, @RequestParam("projectId") String projectId) {
        Result<List<SysProjectRoleUser>> result = new Result<List<SysProjectRoleUser>>();

        //找到项目下的角色
        List<SysProjectRole> roleList = sysProjectRoleService.list(new QueryWrapper<SysProjectRole>().eq("project_id", projectId));
        // The role ids of the project become the allowed set for the user lookup below.
        List<String> roleIds = roleList.stream().map(SysProjectRole::getId).collect(Collectors.toList());
        List<SysProjectRoleUser> roleUserList = null;
        // When the project has no roles the lookup is skipped, and the result carries null instead
        // of an empty list.
        if (roleIds != null && roleIds.size() > 0) {
            // Keeps only this user's links whose drole_id is one of the project's roles, so links
            // to roles of other projects are left out.
            roleUserList = projectRoleUserService.list(new QueryWrapper<SysProjectRoleUser>().eq("user_id", userId).in("drole_id", roleIds));
        }

        result.setSuccess(true);
        result.setResult(roleUserList);
        return result;
    }

    /**
     * @return Result<?>
     * @Method loadDatarule
     * @Description 查询现有数据权限规则
     */
    @GetMapping(value = "/datarule/{permissionId}/{projectId}/{roleId}")
    public Result<?> loadDatarule(@PathVariable("permissionId") String permissionId,
                                  @PathVariable("projectId") String projectId,
                                  @PathVariable("roleId") String roleId) {
        // Loads the rules that can be chosen for this permission within the project; a null or
        // empty list ends in the error result at the bottom.
        List<SysPermissionDataRule> list = sysProjectPermissionService.getPermRuleListByDeptIdAndPermId(projectId, permissionId);
        if (list != null && list.size() != 0) {
            // The response map always has "datarule" with the candidates; it has "dataRuleIds"
            // only when the role already holds this permission.
            Map<String, Object> map = new HashMap<>();
            map.put("datarule", list);
            LambdaQueryWrapper<SysProjectRolePermission> query = new LambdaQueryWrapper<SysProjectRolePermission>();
            query.eq(SysProjectRolePermission::getPermissionId, permissionId).eq(SysProjectRolePermission::getRoleId, roleId);
            // MyBatis-Plus getOne(wrapper) expects at most one row per permission and role pair
            // and throws if it finds more.
            SysProjectRolePermission sysRolePermission = sysProjectRolePermissionService.getOne(query);
            if (sysRolePermission != null) {
                map.put("dataRuleIds", sysRolePermission.getDataRuleIds());
            }
            return Result.ok(map);
        }
        return Result.error("未找到权限配置信息");
    }

    /**
     * @return Result<?>
     * @Method saveDatarule
     * @Description 数据权限配置保存
     */
    @PostMapping(value = "/datarule")
    public Result<?> saveDatarule(@RequestBody JSONObject jsonObject) {
        try {
            // dataRuleIds is stored exactly as the client sends it; nothing here parses or checks
            // the ids.
            String permissionId = jsonObject.getString("permissionId");
            String roleId = jsonObject.getString("roleId");
            String dataRuleIds = jsonObject.getString("dataRuleIds");
            log.info("保存数据规则>>菜单ID:" + permissionId + "角色ID:" + roleId + "数据权限ID:" + dataRuleIds);
            // 根据菜单ID和角色ID，查询菜单权限对象
            LambdaQueryWrapper<SysProjectRolePermission> query = new LambdaQueryWrapper<SysProjectRolePermission>();
            query.eq(SysProjectRolePermission::getPermissionId, permissionId).eq(SysProjectRolePermission::getRoleId, roleId);
            SysProjectRolePermission sysRolePermission = sysProjectRolePermissionService.getOne(query);
            // The role must already hold the menu permission, because only an existing
            // role-permission row can carry data rules.
            if (sysRolePermission == null) {
                return Result.error("请先保存角色菜单权限!");
            }
            sysRolePermission.setDataRuleIds(dataRuleIds);
            // Overwrites the whole dataRuleIds value, so sending an empty value clears every
            // selected rule.
            sysProjectRolePermissionService.updateById(sysRolePermission);
        } catch (Exception e) {
            // Any failure here, including getOne finding more than one row, is logged and turned
            // into an error result, not rethrown.
            log.error("SysRoleController.saveDatarule()发生异常：" + e.getMessage(), e);
            return Result.error("保存失败");
        }
        return Result.ok("保存成功!");
    }

    // 导出数据
    @RequestMapping("/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, SysProjectRole sysProjectRole) {
        // The bound entity acts as the filter for exported rows, and the title names the sheet.
        return super.exportXls(request, sysProjectRole, SysProjectRole.class, "项目角色");
    }

    // 导入excel
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // The base class reads the uploaded workbook and maps its rows onto SysProjectRole.
        return super.importExcel(request, response, SysProjectRole.class);
    }
}
