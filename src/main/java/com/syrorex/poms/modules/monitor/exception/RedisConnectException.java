/*
 * Checked exception that carries only a message; callers must catch or declare it.
 */
package com.syrorex.poms.modules.monitor.exception;

public class RedisConnectException extends Exception{

    private static final long serialVersionUID = 1639374111871115063L;

    public RedisConnectException(String message) {
        super(message);
    }
}
