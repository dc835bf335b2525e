/*
 * Data access for menu data-permission rules, adding one query that returns rule ids for a user
 * name and a permission id.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysPermissionDataRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 菜单权限规则表 Mapper 接口
 * </p>
 *
 */
public interface SysPermissionDataRuleMapper extends BaseMapper<SysPermissionDataRule> {

    List<String> queryDataRuleIds(@Param("username") String username, @Param("permissionId") String permissionId);
}
