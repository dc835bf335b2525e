/*
 * Answers association queries under /managerquery/relationquery: by device, by space id, and by
 * skill id. The skill id queries return paged worksheet plans or paged worksheets. Each handler
 * checks its Shiro permission and lets Spring bind query parameters into an input object or
 * string. It then passes them to the RelationQueryService bean named RelationQueryServiceImpl and
 * returns that Result unchanged. Unlike the other controllers in the package, this class extends
 * no base class and keeps no state besides the injected service.
 */
package com.syrorex.poms.modules.manager.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.modules.manager.service.RelationQueryService;
import com.syrorex.poms.modules.manager.vo.RelationQueryByDeviceInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryBySkillIdInputVO;
import com.syrorex.poms.modules.manager.vo.RelationQueryOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanByDeviceOutputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "关联查询")
@RequestMapping("/managerquery/relationquery")
public class RelationController {

    private final static Logger log = LogManager.getLogger(RelationController.class);

    /**
     * The bean is chosen by its name rather than by type alone.
     */
    @Resource(name = "RelationQueryServiceImpl")
    private RelationQueryService relationQueryService;

    /**
     * 通过设备关联查询
     */
    @AutoLog(value = "通过设备查询")
    @ApiOperation(value = "通过设备关联查询")
    @RequiresPermissions("relation:getResultByDevice")
    @GetMapping("/getResultByDevice")
    public Result<RelationQueryOutputVO> getResultByDevice(RelationQueryByDeviceInputVO inputVO) {
        // All device criteria arrive bound into RelationQueryByDeviceInputVO from query
        // parameters. A request carrying none of them still reaches the service, with the object's
        // fields left unset.
        Result<RelationQueryOutputVO> result = relationQueryService.getResultByDevice(inputVO);
        return result;
    }

    /**
     * 通过空间关联查询
     */
    @AutoLog(value = "通过空间查询")
    @ApiOperation(value = "通过空间关联查询")
    @RequiresPermissions("relation:getResultBySpace")
    @GetMapping("/getResultBySpace")
    public Result<RelationQueryOutputVO> getResultBySpace(String spaceId) {
        // spaceId is optional at binding, so a request without it passes null to the service.
        Result<RelationQueryOutputVO> result = relationQueryService.getResultBySpace(spaceId);
        return result;
    }

    /**
     * 通过技能ID查询工单计划
     */
    @AutoLog(value = "通过技能ID查询工单计划")
    @ApiOperation(value = "通过技能ID查询工单计划")
    @RequiresPermissions("relation:getWorksheetPlanBySkillId")
    @GetMapping("/getWorksheetPlanBySkillId")
    public Result<IPage<WorksheetPlanByDeviceOutputVO>> getWorksheetPlanBySkillId(RelationQueryBySkillIdInputVO inputVO, String skillId) {
        // inputVO and skillId are bound from the same query string, and skillId is passed as a
        // separate argument. The page of plans comes back as an IPage inside the Result.
        Result<IPage<WorksheetPlanByDeviceOutputVO>> result = relationQueryService.getWorksheetPlanBySkillId(inputVO, skillId);
        return result;
    }

    /**
     * 通过技能ID查询工单
     */
    @AutoLog(value = "通过技能ID查询工单")
    @ApiOperation(value = "通过技能ID查询工单")
    @RequiresPermissions("relation:getWorksheetBySkillId")
    @GetMapping("/getWorksheetBySkillId")
    public Result<IPage<WorksheetByDeviceOutputVO>> getWorksheetBySkillId(RelationQueryBySkillIdInputVO inputVO, String skillId) {
        // Takes the same inputs as the plan query but asks the service for worksheets rather than
        // worksheet plans.
        Result<IPage<WorksheetByDeviceOutputVO>> result = relationQueryService.getWorksheetBySkillId(inputVO, skillId);
        return result;
    }

}
