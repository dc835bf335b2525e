package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysRolePermission;
import com.syrorex.poms.modules.system.mapper.SysRolePermissionMapper;
import com.syrorex.poms.modules.system.service.ISysRolePermissionService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色权限表 服务实现类
 * </p>
 */
@Service
public class SysRolePermissionServiceImpl extends ServiceImpl<SysRolePermissionMapper, SysRolePermission> implements ISysRolePermissionService {

    /**
     * 以 permissionIds（逗号分隔）替换角色的全部权限
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveRolePermission(String roleId, String permissionIds) {
        this.lambdaUpdate().eq(SysRolePermission::getRoleId, roleId).remove();
        List<SysRolePermission> list = new ArrayList<>();
        if (StringUtils.isNotBlank(permissionIds)) {
            for (String permissionId : permissionIds.split(",")) {
                if (StringUtils.isNotBlank(permissionId)) {
                    list.add(new SysRolePermission(roleId, permissionId.trim()));
                }
            }
        }
        this.saveBatch(list);
    }

    /**
     * operateType 不影响保存结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveRolePermission(String roleId, String permissionIds, String operateType) {
        this.saveRolePermission(roleId, permissionIds);
    }
}
