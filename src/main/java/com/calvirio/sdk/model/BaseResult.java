/*
 * The base of every cloud answer model: the four error fields Gson fills when they are present.
 * Fields missing from the JSON stay null, and @Expose matters only when the parser's Gson is built
 * to require it.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

/**
 * 云端返回结果的基类<br>
 * 出错时服务器返回 error、code、request，请求异常时为 exception
 */
public class BaseResult {

    @Expose
    private String exception;
    @Expose
    private String code;
    @Expose
    private String error;
    @Expose
    private String request;

    public String getException() {
        return exception;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getRequest() {
        return request;
    }
}
