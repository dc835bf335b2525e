/*
 * Turns Shiro's authentication and authorization exceptions into Result bodies with HTTP 401 and
 * 403. The highest precedence makes these handlers run before a broader RuntimeException handler
 * can catch them.
 */
package com.syrorex.poms.config.shiro;

import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.UnauthenticatedException;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import com.syrorex.poms.common.api.vo.Result;

/**
 * 未登录 401，无权限 403（先于 PomsExceptionHandler 的 RuntimeException）
 */
@Order(Ordered.HIGHEST_PRECEDENCE)
@RestControllerAdvice
public class ShiroExceptionHandler {

    @ExceptionHandler(UnauthenticatedException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public Result<?> handleUnauthenticated(UnauthenticatedException e) {
        return Result.error(401, "请先登录");
    }

    /**
     * UnauthenticatedException is a subclass of AuthorizationException; Spring picks the closest
     * match, so it still gets 401 and not this 403.
     */
    @ExceptionHandler(AuthorizationException.class)
    @ResponseStatus(HttpStatus.FORBIDDEN)
    public Result<?> handleUnauthorized(AuthorizationException e) {
        return Result.error(403, "没有权限，请联系管理员授权");
    }
}
