/*
 * The error value handed to failure callbacks, built with one, three or four of its fields; fields
 * not passed stay null.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

/**
 * 请求或接口的错误信息
 */
public class YKError {

    @Expose
    private String error;
    @Expose
    private String code;
    @Expose
    private String exception;
    @Expose
    private String request;

    public YKError(String error) {
        this.error = error;
    }

    public YKError(String error, String code, String request) {
        this.error = error;
        this.code = code;
        this.request = request;
    }

    public YKError(String error, String code, String exception, String request) {
        this.error = error;
        this.code = code;
        this.exception = exception;
        this.request = request;
    }

    public String getError() {
        return error;
    }

    public String getCode() {
        return code;
    }

    public String getException() {
        return exception;
    }

    public String getRequest() {
        return request;
    }

    @Override
    public String toString() {
        // Prints all four fields, nulls included, so new YKError("x") prints "YKError [error=x,
        // code=null, exception=null, request=null]".
        return "YKError [error=" + error + ", code=" + code + ", exception=" + exception
                + ", request=" + request + "]";
    }
}
