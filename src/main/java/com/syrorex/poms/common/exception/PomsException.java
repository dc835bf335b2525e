/*
 * Unchecked exception carrying a business message; PomsExceptionHandler answers it with a code 500
 * Result.
 */
package com.syrorex.poms.common.exception;

/**
 * 业务异常（非受检）
 */
public class PomsException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PomsException(String message) {
        super(message);
    }
}
