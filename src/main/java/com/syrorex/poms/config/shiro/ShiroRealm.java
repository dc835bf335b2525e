/*
 * Authenticates an AccessToken by reading the userId stored in Redis under the token's key and
 * loading a user who is not deleted. It then refreshes the key's expiry and exposes a LoginUser as
 * the principal. Authorization reads that user's permission codes for their current project.
 */
package com.syrorex.poms.config.shiro;

import javax.annotation.Resource;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysUserService;

/**
 * 令牌 → LoginUser；权限 = 用户在当前项目中各角色的权限编码
 */
@Component
public class ShiroRealm extends AuthorizingRealm {

    /** Redis 中令牌的键前缀，值为 userId */
    public static final String TOKEN_PREFIX = "prefix_user_token_";

    @Lazy
    @Resource
    private ISysUserService sysUserService;

    @Lazy
    @Resource
    private RedisUtil redisUtil;

    /**
     * Seconds; each successful request pushes the token's expiry this far ahead, and 0 or less
     * leaves the expiry untouched.
     */
    @Value("${poms.token-expire}")
    private long tokenExpire;

    @Override
    public boolean supports(AuthenticationToken token) {
        // Only AccessToken is accepted, so other token types are never passed to this realm.
        return token instanceof AccessToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authToken) {
        String token = (String) authToken.getCredentials();
        // A missing or expired Redis key gives null, which fails authentication below.
        Object userId = redisUtil.get(TOKEN_PREFIX + token);
        SysUser user = userId == null ? null : sysUserService.getById(userId.toString());
        // Both an unknown user and any delFlag other than DEL_FLAG_0 are rejected with the same
        // message.
        if (user == null || !CommonConstant.DEL_FLAG_0.equals(user.getDelFlag())) {
            throw new AuthenticationException("Token失效，请重新登录");
        }
        // Sliding expiry: the refresh happens only after the user checks pass.
        redisUtil.expire(TOKEN_PREFIX + token, tokenExpire);
        LoginUser loginUser = new LoginUser();
        loginUser.setUserId(user.getUserId());
        loginUser.setUsername(user.getUsername());
        loginUser.setRealname(user.getRealname());
        loginUser.setProjectId(user.getProjectId());
        // The token is stored as credentials so Shiro's default equality check matches it against
        // the submitted AccessToken.
        return new SimpleAuthenticationInfo(loginUser, token, getName());
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        LoginUser loginUser = (LoginUser) principals.getPrimaryPrincipal();
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        // Permissions depend on the project held in LoginUser, so a user switching projects needs
        // a fresh login to get the other project's codes.
        info.setStringPermissions(sysUserService.queryUserPermissionCodes(loginUser.getUserId(), loginUser.getProjectId()));
        return info;
    }
}
