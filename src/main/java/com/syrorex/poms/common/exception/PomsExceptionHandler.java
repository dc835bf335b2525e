package com.syrorex.poms.common.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import com.syrorex.poms.common.api.vo.Result;

/**
 * 业务拒绝：服务抛出的异常（RuntimeException、PomsException 等，事务已回滚）以其消息回复 code 500，
 * 与控制器返回的 Result.error 相同。Shiro 的 401/403 由 ShiroExceptionHandler 先行处理。
 */
@RestControllerAdvice
public class PomsExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(PomsExceptionHandler.class);

    @ExceptionHandler(RuntimeException.class)
    public Result<?> handleRuntime(RuntimeException e) {
        log.error(e.getMessage(), e);
        String message = e.getMessage();
        // a service that only wraps the refusal (new RuntimeException(e)) answers with the wrapped message
        if (e.getCause() != null && e.getCause().toString().equals(message)) {
            message = e.getCause().getMessage();
        }
        return Result.error(message);
    }
}
