/*
 * Shiro token that carries the raw X-Access-Token value, returned both as principal and as
 * credentials.
 */
package com.syrorex.poms.config.shiro;

import org.apache.shiro.authc.AuthenticationToken;

/**
 * 请求头 X-Access-Token 携带的登录令牌
 */
public class AccessToken implements AuthenticationToken {

    private static final long serialVersionUID = 1L;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    @Override
    public Object getPrincipal() {
        return token;
    }

    @Override
    public Object getCredentials() {
        // Returning the same string as credentials lets the realm's stored credential, which is
        // also the token, match it.
        return token;
    }
}
