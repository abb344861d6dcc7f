/*
 * Sends a reply body through the inherited api.passReply call and routes the outcome to
 * ReplyCallback, which reports to the ObjectResultView fixed at construction. submit is a second
 * entry point that delegates to sendReply.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.contract.view.ObjectResultView;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;

import okhttp3.RequestBody;

public class ReplyPresenter extends BasePresenter {
    ObjectResultView view;

    public ReplyPresenter(ObjectResultView view) {
        this.view = view;
    }

    public void sendReply(RequestBody body) {
        api.passReply(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new ReplyCallback(this)));
    }

    public void submit(RequestBody body) {
        sendReply(body);
    }
}
