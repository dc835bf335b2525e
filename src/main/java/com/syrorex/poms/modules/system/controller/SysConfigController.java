/*
 * Exposes REST endpoints under /sys/config for creating, editing, deleting, paging and fetching
 * system parameter records, each guarded by its own Shiro permission and logged through AutoLog.
 * The record's value is stored as JSON text: add and edit serialize it with fastjson before
 * saving, and queryById parses it back before returning. The sysCode request parameter is passed
 * as the primary key to the service's by-id calls. Project-level lookups are delegated wholly to
 * the service.
 */
package com.syrorex.poms.modules.system.controller;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.modules.system.entity.SysConfig;
import com.syrorex.poms.modules.system.service.ISysConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * SysConfig前端控制器
 * </p>
 *
 */
@Api(tags="系统参数")
@RestController
@RequestMapping("/sys/config")
public class SysConfigController extends PomsController<SysConfig, ISysConfigService> {

    private static final Logger log = LogManager.getLogger(SysConfigController.class);

    @Autowired
    private ISysConfigService sysConfigService;

    /**
     * 分页列表查询
     *
     * @param sysConfig 实体类
     * @param pageNo
     * @param pageSize
     * @param req
     * @return
     */
    @AutoLog(value = "系统参数-分页列表查询")
    @ApiOperation(value="系统参数-分页列表查询", notes="系统参数-分页列表查询")
    @RequiresPermissions("config:list")
    @GetMapping(value = "/list")
    public Result<IPage<SysConfig>> queryPageList(SysConfig sysConfig,
                                                   @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                                                   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
                                                   HttpServletRequest req) {
        // The filter is built from the fields bound into sysConfig together with the raw request
        // parameter map, so query-string fields narrow the result.
        QueryWrapper<SysConfig> queryWrapper = QueryGenerator.initQueryWrapper(sysConfig, req.getParameterMap());
        // MyBatis-Plus pages are 1-based: pageNo=3 with the default pageSize=10 selects rows 21 to
        // 30 of the filtered result.
        Page<SysConfig> page = new Page<SysConfig>(pageNo, pageSize);
        IPage<SysConfig> pageList = sysConfigService.page(page, queryWrapper);
        return Result.OK(pageList);
    }

    /**
     *   添加
     *
     * @param sysConfig /
     * @return /
     */
    @AutoLog(value = "系统参数-添加")
    @ApiOperation(value="系统参数-添加", notes="系统参数-添加")
    @RequiresPermissions("config:add")
    @PostMapping(value = "/add")
    public Result<?> add(@RequestBody SysConfig sysConfig) {
        // Serializing here makes any JSON value storable as text: a map {"a":1} is stored as
        // {"a":1}, while the string abc is stored with its quotes as "abc", which queryById later
        // parses back.
        sysConfig.setValue(JSON.toJSONString(sysConfig.getValue()));
        sysConfigService.save(sysConfig);
        return Result.OK("添加成功！");
    }

    /**
     *  编辑
     *
     * @param sysConfig /
     * @return /
     */
    @AutoLog(value = "系统参数-编辑")
    @ApiOperation(value="系统参数-编辑", notes="系统参数-编辑")
    @RequiresPermissions("config:edit")
    @PutMapping(value = "/edit")
    public Result<?> edit(@RequestBody SysConfig sysConfig) {
        // Serialized the same way as in add, so queryById can parse the value whether the record
        // was added or edited.
        sysConfig.setValue(JSON.toJSONString(sysConfig.getValue()));
        // The row is chosen by the entity's id. The boolean from updateById is not checked, so the
        // reply is the same whether or not a row matched.
        sysConfigService.updateById(sysConfig);
        return Result.OK("编辑成功!");
    }

    /**
     *   通过sysCode删除
     *
     * @param sysCode /
     * @return /
     */
    @AutoLog(value = "系统参数-通过sysCode删除")
    @ApiOperation(value="系统参数-通过sysCode删除", notes="系统参数-通过sysCode删除")
    @RequiresPermissions("config:delete")
    @DeleteMapping(value = "/delete")
    public Result<?> delete(@RequestParam(name="sysCode",required=true) String sysCode) {
        // sysCode is used as the primary key value. The removal result is not checked, so an
        // unknown code still gets the success reply.
        sysConfigService.removeById(sysCode);
        return Result.OK("删除成功!");
    }

    /**
     *   通过sysCode查询
     *
     * @param sysCode /
     * @return /
     */
    @AutoLog(value = "系统参数-通过sysCode查询")
    @ApiOperation(value="系统参数-通过sysCode查询", notes="系统参数-通过sysCode查询")
    @RequiresPermissions("config:detail")
    @GetMapping(value = "/queryBySysCode")
    public Result<SysConfig> queryById(@RequestParam(name="sysCode",required=true) String sysCode) {
        // Returns null when no row has this key; the reply is still OK, with null data.
        SysConfig sysConfig = sysConfigService.getById(sysCode);
        if (sysConfig != null) {
            // Converts the stored JSON text back for the response: {"a":1} gives an object, "abc"
            // gives the string abc. This assumes a non-null value, as add and edit produce.
            sysConfig.setValue(JSON.parse(sysConfig.getValue().toString()));
        }

        return Result.OK(sysConfig);
    }

    /**
     *  通过sysCode查询获得项目级参数
     *
     * @param sysCode /
     * @return /
     */
    @AutoLog(value = "通过sysCode查询获得项目级参数")
    @ApiOperation(value="获得项目级参数-通过sysCode查询", notes="获得项目级参数-通过sysCode查询")
    @RequiresPermissions("config:detailProject")
    @GetMapping(value = "/queryProjectDataSysCode")
    public Result<SysConfig> queryProjectDataSysCode(@RequestParam(name="sysCode",required=true) String sysCode) {
        // The value is returned exactly as the service gives it; unlike queryById, no JSON parsing
        // happens here.
        SysConfig sysConfig = sysConfigService.queryProjectDataSysCode(sysCode);
        return Result.OK(sysConfig);
    }
}
