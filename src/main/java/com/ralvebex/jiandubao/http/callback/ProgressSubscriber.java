/*
 * Subscriber that wraps a request in a loading dialog. onStart posts message 1 to a
 * LoadingHandler, and the terminal event, onCompleted or onError, posts message 2. Items and
 * errors reach the ResultCallback as in CallbackSubscriber. The dialog stays up while onNext
 * delivers results and closes only on termination.
 */
package com.ralvebex.jiandubao.http.callback;

import android.content.Context;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {

    private Context context;
    private LoadingHandler loadingHandler;
    private ResultCallback<T> callback;

    public ProgressSubscriber(Context context, ResultCallback<T> callback) {
        this.context = context;
        this.callback = callback;
        // The handler is built in the constructor, so it binds to the Looper of the constructing
        // thread, whatever thread later delivers the Rx events.
        loadingHandler = new LoadingHandler(this.context, null);
    }

    public ProgressSubscriber(Context context, String message, ResultCallback<T> callback) {
        this.context = context;
        this.callback = callback;
        loadingHandler = new LoadingHandler(this.context, message);

    }

    @Override
    public void onStart() {
        showLoading();
    }

    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    private void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            // Dropping the handler makes a second dismiss, or any later showLoading, a no-op.
            loadingHandler = null;
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
}
