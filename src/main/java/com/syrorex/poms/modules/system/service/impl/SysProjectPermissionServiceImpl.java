/*
 * Resolves which data rules apply to one permission within one project. It reads the
 * project-permission link row, takes that row's comma-separated dataRuleIds, and loads the
 * matching rule records through a separate mapper.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysPermissionDataRule;
import com.syrorex.poms.modules.system.entity.SysProjectPermission;
import com.syrorex.poms.modules.system.mapper.SysPermissionDataRuleMapper;
import com.syrorex.poms.modules.system.mapper.SysProjectPermissionMapper;
import com.syrorex.poms.modules.system.service.ISysProjectPermissionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目权限关联表 服务实现类
 * </p>
 */
@Service
public class SysProjectPermissionServiceImpl extends ServiceImpl<SysProjectPermissionMapper, SysProjectPermission> implements ISysProjectPermissionService {

    @Resource
    private SysPermissionDataRuleMapper permissionDataRuleMapper;

    /**
     * 项目权限上配置的数据规则id（dataRuleIds）中属于该权限的规则；项目未关联该权限或未配置规则时为空
     */
    @Override
    public List<SysPermissionDataRule> getPermRuleListByDeptIdAndPermId(String projectId, String permissionId) {
        // limit 1 keeps one() from failing when the link row appears more than once; the first row
        // returned is used.
        SysProjectPermission projectPermission = this.lambdaQuery()
                .eq(SysProjectPermission::getProjectId, projectId)
                .eq(SysProjectPermission::getPermissionId, permissionId)
                .last("limit 1").one();
        // This blank check guards the split below. With no ids the IN list would be empty, so an
        // empty list is returned directly instead.
        if (projectPermission == null || StringUtils.isBlank(projectPermission.getDataRuleIds())) {
            return new ArrayList<>();
        }
        // Rules are filtered by permissionId as well as by id, so an id in dataRuleIds that
        // belongs to another permission is dropped. Example: dataRuleIds "r1,r2", where r2 belongs
        // to another permission, yields only r1. Ids are split on commas without trimming.
        return permissionDataRuleMapper.selectList(new LambdaQueryWrapper<SysPermissionDataRule>()
                .eq(SysPermissionDataRule::getPermissionId, permissionId)
                .in(SysPermissionDataRule::getId, Arrays.asList(projectPermission.getDataRuleIds().split(","))));
    }
}
