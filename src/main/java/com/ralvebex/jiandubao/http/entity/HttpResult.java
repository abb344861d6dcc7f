package com.ralvebex.jiandubao.http.entity;

/**
 * The envelope of every API answer: a code (200 on success), a message and the data.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
