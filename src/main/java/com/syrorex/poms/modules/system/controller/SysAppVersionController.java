/*
 * Manages app version records: paged listing, lookup and deletion by id, and Excel import and
 * export through the PomsController base class. A save replaces every row of the saved record's
 * device type with the new record. Clients call the upgrade check, which the service answers from
 * an AppVersionAddInputVO. They also fetch the Android download URL from the newest android record
 * by creation time.
 */
package com.syrorex.poms.modules.system.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.system.entity.SysAppVersion;
import com.syrorex.poms.modules.system.service.ISysAppVersionService;
import com.syrorex.poms.modules.system.vo.appversion.AppVersionAddInputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description: 版本升级
 */
@Api(tags = "app版本维护")
@RestController
@RequestMapping("/sys/sysAppVersion")
public class SysAppVersionController extends PomsController<SysAppVersion, ISysAppVersionService> {

    private static final Logger log = LogManager.getLogger(SysAppVersionController.class);

    /**
     * The bean is chosen by the name "SysAppVersionServiceImpl", so injection depends on a bean
     * registered under exactly that name.
     */
    @Resource(name = "SysAppVersionServiceImpl")
    private ISysAppVersionService sysAppVersionService;

    /**
     * 分页列表查询
     *
     * @param sysAppVersion
     * @param pageNo
     * @param pageSize
     * @param req
     * @return
     */
    @AutoLog(value = "版本升级-分页列表查询")
    @ApiOperation(value = "版本升级-分页列表查询", notes = "版本升级-分页列表查询")
    @GetMapping(value = "/list")
    public Result<?> queryPageList(SysAppVersion sysAppVersion,
                                   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
                                   HttpServletRequest req) {
        // QueryGenerator builds conditions from the filled fields of sysAppVersion plus the raw
        // request parameters; pageNo and pageSize default to 1 and 10, so a bare call returns the
        // first ten matching rows.
        QueryWrapper<SysAppVersion> queryWrapper = QueryGenerator.initQueryWrapper(sysAppVersion, req.getParameterMap());
        Page<SysAppVersion> page = new Page<SysAppVersion>(pageNo, pageSize);
        IPage<SysAppVersion> pageList = sysAppVersionService.page(page, queryWrapper);
        return Result.OK(pageList);
    }

    /**
     * 保存
     *
     * @param appVersion
     * @return
     */
    @AutoLog(value = "app版本保存")
    @ApiOperation(value = "app版本保存", notes = "app版本保存")
    @PutMapping(value = "/save")
    public Result<?> edit(@RequestBody SysAppVersion appVersion) {
        //每种设备类型只保留一条数据
        sysAppVersionService.remove(new QueryWrapper<SysAppVersion>().lambda().eq(SysAppVersion::getDeviceType, appVersion.getDeviceType()));
        // The insert follows the removal of every row with the same deviceType, so afterwards the
        // new record is the only row for that type.
        sysAppVersionService.save(appVersion);

        return Result.OK("编辑成功!");
    }

    /**
     * 判断app版本是否升级
     *
     * @param inputVO
     * @return
     */
    @AutoLog(value = "判断app版本是否升级")
    @ApiOperation("判断app版本是否升级")
    @PutMapping(value = "/upGrade")
    public Result<?> edit(@RequestBody AppVersionAddInputVO inputVO) {
        // Both overloads are named edit; Spring maps them by path (/save versus /upGrade), and the
        // Result built by the service is passed through unchanged.
        Result result = sysAppVersionService.upGrade(inputVO);
        return result;
    }

    /**
     * 通过id删除
     *
     * @param id
     * @return
     */
    @AutoLog(value = "版本升级-通过id删除")
    @ApiOperation(value = "版本升级-通过id删除", notes = "版本升级-通过id删除")
    @DeleteMapping(value = "/delete")
    public Result<?> delete(@RequestParam(name = "id", required = true) String id) {
        // The boolean from removeById is ignored, so an unknown id still gets a success message.
        sysAppVersionService.removeById(id);
        return Result.OK("删除成功!");
    }

    /**
     * 批量删除
     *
     * @param ids
     * @return
     */
    @AutoLog(value = "版本升级-批量删除")
    @DeleteMapping(value = "/deleteBatch")
    public Result<?> deleteBatch(@RequestParam(name = "ids", required = true) String ids) {
        // ids is split on commas with no trimming: "a,b" deletes a and b, while "a, b" looks up "
        // b" with its leading space.
        this.sysAppVersionService.removeByIds(Arrays.asList(ids.split(",")));
        return Result.OK("批量删除成功！");
    }

    /**
     * 通过id查询
     *
     * @param id
     * @return
     */
    @AutoLog(value = "版本升级-通过id查询")
    @GetMapping(value = "/queryById")
    public Result<?> queryById(@RequestParam(name = "id", required = true) String id) {
        // An id that matches no row gives a success result whose data is null.
        SysAppVersion sysAppVersion = sysAppVersionService.getById(id);
        return Result.OK(sysAppVersion);
    }

    /**
     * 获得最新的安卓下载地址
     *
     * @return
     */
    @ApiOperation(value = "获得安卓下载地址", notes = "获得安卓下载地址")
    @GetMapping(value = "/getAndroidAppUrl")
    public Result<?> getAndroidAppUrl() {
        // "limit 1" is appended as raw SQL, so only the newest android row by createTime is
        // fetched, and one() sees at most one row.
        SysAppVersion appVersion = sysAppVersionService.lambdaQuery().eq(SysAppVersion::getDeviceType, "android").orderByDesc(SysAppVersion::getCreateTime).last("limit 1").one();
        // When no android record exists, the response is a success with an empty string, not an
        // error.
        String appUrl = "";
        if (appVersion != null) {
            appUrl = appVersion.getAppUrl();
        }
        return Result.OK(appUrl);
    }

    /**
     * 导出excel
     *
     * @param request
     * @param sysAppVersion
     * @return
     */
    @RequestMapping(value = "/exportXls")
    public ModelAndView exportXls(HttpServletRequest request, SysAppVersion sysAppVersion) {
        // The filled fields of sysAppVersion and the given title are passed to the inherited
        // export.
        return super.exportXls(request, sysAppVersion, SysAppVersion.class, "版本升级");
    }

    /**
     * 通过excel导入数据
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result<?> importExcel(HttpServletRequest request, HttpServletResponse response) {
        // Delegates to the inherited import, typed to SysAppVersion.
        return super.importExcel(request, response, SysAppVersion.class);
    }


}
