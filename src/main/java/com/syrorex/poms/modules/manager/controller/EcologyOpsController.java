/*
 * Serves ecological operations statistics over HTTP under /managerquery/ecologyOps. It reads a
 * year's statistics, archives them, and saves and reads estimated repair data. Each endpoint first
 * passes a Shiro permission check and then binds its query parameters or JSON body. It hands them
 * unchanged to the injected IEcologyOpsService and returns whatever Result that service builds.
 * The controller holds no state of its own beyond the injected service.
 */
package com.syrorex.poms.modules.manager.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.manager.entity.ManagerEcologyOps;
import com.syrorex.poms.modules.manager.service.IEcologyOpsService;
import com.syrorex.poms.modules.manager.vo.EcologyOpsVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 生态运维控制器
 * </p>
 */
@Api(tags="生态运维")
@RestController
@RequestMapping("/managerquery/ecologyOps")
public class EcologyOpsController extends PomsController<ManagerEcologyOps, IEcologyOpsService> {

    private final static Logger log = LogManager.getLogger(EcologyOpsController.class);

    /**
     * This service does all of the work; its type is also the second type argument given to
     * PomsController.
     */
    @Autowired
    private IEcologyOpsService ecologyOpsService;

    /**
     * Shiro rejects the call before the body runs unless the subject holds ecology:statisticsList.
     * Both parameters are required, so a request missing year or statisticalType fails during
     * binding. The parameter doc gives statisticalType as 1 for estimated and 2 for actual, but no
     * range check happens here.
     */
    @AutoLog(value = "生态运维")
    @ApiOperation(value="生态运维", notes="生态运维")
    @RequiresPermissions("ecology:statisticsList")
    @GetMapping("/statisticsList")
    public Result<List<EcologyOpsVO>> queryPageList(@RequestParam("year") @ApiParam(value = "年份",required = true) Integer year,
                                                    @RequestParam("statisticalType") @ApiParam(value = "统计类型，1-预计 2-实际",required = true) Integer statisticalType){

        // Both values pass straight through; for example, statisticalType=2 requests the figures
        // the parameter doc calls actual.
        return ecologyOpsService.statisticsList(year, statisticalType);
    }

    /**
     * Stores the live statistics of the year for the login project; earlier years are read from these rows.
     */
    @AutoLog(value = "生态运维统计归档")
    @ApiOperation(value="生态运维统计归档", notes="生态运维统计归档")
    @RequiresPermissions("ecology:saveStatisticsToArchive")
    @PostMapping("/saveStatisticsToArchive")
    public Result<?> saveStatisticsToArchive(@RequestParam("year") @ApiParam(value = "年份",required = true) Integer year,
                                             @RequestParam("statisticalType") @ApiParam(value = "统计类型，1-预计 2-实际",required = true) Integer statisticalType){

        // Takes the same year and statisticalType pair as statisticsList and forwards it unchanged
        // under its own permission.
        return ecologyOpsService.saveStatisticsToArchive(year, statisticalType);
    }

    /**
     * The body must be a JSON array, which Spring deserializes element by element into
     * ManagerEcologyOps before the list reaches the service.
     */
    @AutoLog(value = "预估维修生态化数据保存")
    @ApiOperation(value="预估维修生态化数据保存", notes="预估修生态化数据保存")
    @RequiresPermissions("ecology:saveEstimateRepairData")
    @PostMapping("/saveEstimateRepairData")
    public Result<?> saveEstimateRepairData(@RequestBody List<ManagerEcologyOps> ecologyOpsList){

        // The list goes to saveRepairData exactly as deserialized, so an empty array arrives as an
        // empty list.
        return ecologyOpsService.saveRepairData(ecologyOpsList);
    }

    /**
     * statisticalYear is marked required, so omitting it fails binding before the service is
     * reached.
     */
    @AutoLog(value = "获得维修预估生态化运维数据")
    @ApiOperation(value="获得维修预估生态化运维数据", notes="获得维修预估生态化运维数据")
    @RequiresPermissions("ecology:queryEstimateRepairData")
    @GetMapping("/queryEstimateRepairData")
    public Result<List<ManagerEcologyOps>> queryEstimateRepairData(@RequestParam(name ="statisticalYear",required = true) Integer statisticalYear){

        // The service's Result is returned as is, so its success flag and list come from
        // queryEstimateRepairData.
        return ecologyOpsService.queryEstimateRepairData(statisticalYear);
    }
}
