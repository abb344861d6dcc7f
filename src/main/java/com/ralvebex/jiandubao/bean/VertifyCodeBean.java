/*
 * Serializable data holder for a verification-code result with orderId, message, a success flag
 * and sid; accessors do no checks, so success is false and the strings null until set.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class VertifyCodeBean implements Serializable {
    private String orderId;
    private String message;
    private boolean success;
    private String sid;

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSid() {
        return sid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
