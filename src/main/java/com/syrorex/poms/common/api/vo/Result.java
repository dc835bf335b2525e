package com.syrorex.poms.common.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口返回数据格式
 * <p>
 * A fresh instance is a success reply (success true, code 200): several services fill only the
 * result and return it. setSuccess keeps the code in step (true gives 200, false gives 500), so
 * the many callers that only call setSuccess(false) still answer with an error code; a later
 * setCode wins.
 */
@Data
@ApiModel(value = "接口返回对象", description = "接口返回对象")
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 成功标志
     */
    @ApiModelProperty(value = "成功标志")
    private boolean success = true;

    /**
     * 返回处理消息
     */
    @ApiModelProperty(value = "返回处理消息")
    private String message;

    /**
     * 返回代码
     */
    @ApiModelProperty(value = "返回代码")
    private Integer code = 200;

    /**
     * 返回数据对象 data
     */
    @ApiModelProperty(value = "返回数据对象")
    private T result;

    public Result() {
    }

    public void setSuccess(boolean success) {
        this.success = success;
        this.code = success ? 200 : 500;
    }

    public Result<T> success(String message) {
        this.message = message;
        this.code = 200;
        this.success = true;
        return this;
    }

    public Result<T> error500(String message) {
        this.message = message;
        this.code = 500;
        this.success = false;
        return this;
    }

    public static <T> Result<T> OK() {
        return ok200(null, null);
    }

    /**
     * A String argument always lands here (also a String variable such as a download URL), so the
     * text is given both as the message and as the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> Result<T> OK(String msg) {
        return ok200(msg, (T) msg);
    }

    public static <T> Result<T> OK(T data) {
        return ok200(null, data);
    }

    public static <T> Result<T> OK(String msg, T data) {
        return ok200(msg, data);
    }

    public static Result<Object> ok(String msg) {
        return ok200(msg, msg);
    }

    public static Result<Object> ok(Object data) {
        return ok200(null, data);
    }

    public static <T> Result<T> error(String msg) {
        return error(500, msg);
    }

    public static <T> Result<T> error(String msg, T data) {
        Result<T> r = error(500, msg);
        r.setResult(data);
        return r;
    }

    public static <T> Result<T> error(int code, String msg) {
        Result<T> r = new Result<>();
        r.success = false;
        r.code = code;
        r.message = msg;
        return r;
    }

    private static <T> Result<T> ok200(String msg, T data) {
        Result<T> r = new Result<>();
        r.success = true;
        r.code = 200;
        r.message = msg;
        r.result = data;
        return r;
    }
}
