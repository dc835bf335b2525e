package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysPermissionDataRule;
import com.syrorex.poms.modules.system.entity.SysProjectPermission;

import java.util.List;

/**
 * <p>
 * 项目权限关联表 服务类
 * </p>
 */
public interface ISysProjectPermissionService extends IService<SysProjectPermission> {

    /**
     * 查询项目下某权限可用的数据规则
     * @param projectId 项目id
     * @param permissionId 权限id
     * @return 数据规则
     */
    List<SysPermissionDataRule> getPermRuleListByDeptIdAndPermId(String projectId, String permissionId);
}
