/*
 * Lets the logged-in user copy data from their project's old database into this system, with one
 * endpoint per data kind plus a lookup of the current project. Every import except importAccount
 * follows the same steps. It resolves the project from the Shiro principal and rejects the call
 * when the project is missing or has no old database name. It then refuses while the Redis hash
 * "import_data:<projectId>" holds a field for that kind, and only then calls the matching
 * ITransferDataService method. This controller only reads those Redis fields and never writes or
 * clears them.
 */
package com.syrorex.poms.modules.tools.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.service.ISysProjectService;
import com.syrorex.poms.modules.tools.service.ITransferDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据迁移
 */
@Api(tags="数据迁移")
@RestController
@RequestMapping("/transferData")
public class TransferDataController {

    private static final Logger log = LoggerFactory.getLogger(TransferDataController.class);

    @Resource
    private ITransferDataService transferDataService;
    @Resource
    private ISysProjectService projectService;
    @Resource
    private RedisUtil redisUtil;

    @GetMapping("/getCurrentProject")
    @ApiOperation("获得当前项目")
    public Result<?> getCurrentProject() {
        // getLoginUser returns null when no principal is bound, so this endpoint and the imports
        // below depend on an authenticated subject.
        String projectId = getLoginUser().getProjectId();
        // When the id matches no project, getById's result is still returned inside an OK Result.
        SysProject currentProject = projectService.getById(projectId);
        return Result.OK(currentProject);
    }

    @GetMapping("/importAccount")
    @ApiOperation("人员账号")
    public Result<?> importAccount() {
        // Unlike the other imports, this call does no project lookup, no old-database check and no
        // in-progress check.
        transferDataService.importAccount();
        return Result.OK();
    }

    @GetMapping("/importSpace")
    @ApiOperation("空间导入")
    public Result<?> importSpace() {
        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        // The check fails for a missing project or for an old database name that is null, empty or
        // whitespace only. Failing here returns an error before Redis is consulted.
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }
        // The key comes from the loaded entity's id, and the field is "space". Any non-null value
        // counts as an import in progress; its content is not examined.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "space");
        if (isImporting != null) {
            log.info("{} 正在导入空间数据", project.getProjectName());
            return Result.error("正在执行空间数据导入");
        }
        transferDataService.importSpace(project);
        return Result.OK();
    }

    @GetMapping("/importDevice")
    @ApiOperation("设备导入")
    public Result<?> importDevice() {
        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }
        // Same flag check as importSpace, using the "device" field of the same per-project hash.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "device");
        if (isImporting != null) {
            log.info("{} 正在导入设备数据", project.getProjectName());
            return Result.error("正在执行设备数据导入");
        }
        transferDataService.importDevice(project);
        return Result.OK();
    }

    @GetMapping("/importMeter")
    @ApiOperation("表具导入")
    public Result<?> importMeter() {
        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }
        // Uses the "meter" field; the log and error messages here are generic rather than naming
        // meters.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "meter");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }
        transferDataService.importMeter(project);
        return Result.OK();
    }

    @GetMapping("/importChekList")
    @ApiOperation("清单导入")
    public Result<?> importChekList() {

        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }

        // The checklist import is guarded by the "checklist" field.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "checklist");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }

        transferDataService.importChekList(project);
        return Result.OK();
    }

    @GetMapping("/importCostCenter")
    @ApiOperation("成本中心导入")
    public Result<?> importCostCenter() {

        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }

        // The cost-center import is guarded by the "cost_center" field.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "cost_center");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }

        transferDataService.importCostCenter(project);
        return Result.OK();
    }

    @GetMapping("/importProjectLibrary")
    @ApiOperation("项目经验库")
    public Result<?> importProjectLibrary() {

        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }

        // The project-library import is guarded by the "project_library" field.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "project_library");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }

        transferDataService.importProjectLibrary(project);
        return Result.OK();
    }

    @GetMapping("/importPlan")
    @ApiOperation("工单计划导入")
    public Result<?> importPlan(@RequestParam(value = "planId", required = false) String planId,
                                @RequestParam(value = "type", required = false) String wpType) {

        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }

        // There is one "plan" flag per project, so a running import blocks every new plan import
        // whatever planId or type is requested.
        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "plan");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }

        // planId and wpType are optional and are passed on as null when absent.
        transferDataService.importPlan(project, planId, wpType);
        return Result.OK();
    }

    @GetMapping("/importWorksheet")
    @ApiOperation("工单导入")
    public Result<?> importWorksheet(@RequestParam(value = "workOrderNo", required = false) String workOrderNo) {

        String projectId = getLoginUser().getProjectId();
        SysProject project = projectService.getById(projectId);
        if (project == null || StringUtils.isBlank(project.getOldProjectDb())) {
            return Result.error("旧数据库不存在");
        }

        Object isImporting = redisUtil.hget("import_data:" + project.getProjectId(), "worksheet");
        if (isImporting != null) {
            log.info("{} 正在导入数据", project.getProjectName());
            return Result.error("正在执行数据导入");
        }

        // workOrderNo is optional and is passed on as null when absent.
        transferDataService.importWorksheet(project, workOrderNo);
        return Result.OK();
    }

    /**
     * Returns the current Shiro principal as a LoginUser, or null when there is no principal.
     */
    private LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            // Any exception is caught and turned into null. This covers a subject lookup that
            // fails and a principal that is not a LoginUser.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
