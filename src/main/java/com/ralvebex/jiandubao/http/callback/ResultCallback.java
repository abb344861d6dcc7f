/*
 * Callback contract that receives either a parsed response or the failure cause.
 */
package com.ralvebex.jiandubao.http.callback;

/**
 * 统一处理请求回调的抽象接口
 */

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable t);
}
