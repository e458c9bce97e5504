/*
 * Plain holder for a server reply with its code, message and typed data, filled by Gson through
 * reflection.
 */
package com.app.miaoaiwan.common.config.http;

/**
 * 服务器返回的统一结构：code 为 200 表示成功，message 为提示，data 为业务数据
 */
public class BaseBean<T> {
    /**
     * A boxed Integer, so it stays null when the reply has no code.
     */
    private Integer code;
    private String message;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
