/*
 * Builds one active demo-project user and saves it through ISysUserService.saveUser with the given
 * role ids. The role ids may be null for a user with no role.
 */
package com.syrorex.poms.modules.system;

import java.util.Date;
import java.util.UUID;

import com.syrorex.poms.common.util.PasswordUtil;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysUserService;

/** Test users of the demo project, password 123456. */
final class SystemTestData {

    private SystemTestData() {
    }

    static SysUser newUser(ISysUserService sysUserService, String roleIds) {
        SysUser user = new SysUser();
        // Twelve UUID characters keep usernames apart between tests. The salt is s plus seven
        // characters, eight in all.
        user.setUsername("u-" + UUID.randomUUID().toString().substring(0, 12));
        user.setRealname(user.getUsername());
        user.setSalt("s" + UUID.randomUUID().toString().substring(0, 7));
        // The hash is built from the username, the salt and 123456, so the user logs in with
        // 123456.
        user.setPassword(PasswordUtil.encrypt(user.getUsername(), "123456", user.getSalt()));
        user.setStatus(1);
        user.setDelFlag(0);
        user.setProjectId("demo-project");
        user.setCreateTime(new Date());
        sysUserService.saveUser(user, roleIds, null);
        return user;
    }
}
