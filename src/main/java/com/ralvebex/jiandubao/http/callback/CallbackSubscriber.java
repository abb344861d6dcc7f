/*
 * Bridges an RxJava Subscriber to a ResultCallback: each item from onNext goes to onSuccess, an
 * error goes to onFailure, and completion is ignored. With a null callback nothing is forwarded.
 */
package com.ralvebex.jiandubao.http.callback;

import rx.Subscriber;

/**
 * 请求统一回调处理类
 */

public class CallbackSubscriber<T> extends Subscriber<T> {


    private ResultCallback<T> callback;

    public CallbackSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
}
