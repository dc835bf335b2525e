/*
 * Shiro access filter that logs each request in with the X-Access-Token header. Any missing, blank
 * or rejected token leads to onAccessDenied, which writes a 401 JSON Result and stops the filter
 * chain.
 */
package com.syrorex.poms.config.shiro;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.web.filter.AccessControlFilter;

import com.alibaba.fastjson.JSON;
import com.syrorex.poms.common.api.vo.Result;

/**
 * 以请求头 X-Access-Token 登录；无效时返回 401 的 JSON Result
 */
public class TokenFilter extends AccessControlFilter {

    public static final String TOKEN_HEADER = "X-Access-Token";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        String token = ((HttpServletRequest) request).getHeader(TOKEN_HEADER);
        // A blank or missing header is denied without asking the realm.
        if (StringUtils.isBlank(token)) {
            return false;
        }
        try {
            // Triggers ShiroRealm authentication; with sessions off, this login lasts only for the
            // current request.
            getSubject(request, response).login(new AccessToken(token));
            return true;
        } catch (AuthenticationException e) {
            // Any authentication failure, including an expired token, ends in the same 401
            // response.
            return false;
        }
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        httpResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        httpResponse.setContentType("application/json;charset=UTF-8");
        httpResponse.getWriter().write(JSON.toJSONString(Result.error(401, "Token失效，请重新登录")));
        // Returning false stops the chain, so the controller never runs.
        return false;
    }
}
