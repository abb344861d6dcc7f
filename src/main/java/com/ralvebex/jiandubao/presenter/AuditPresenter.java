/*
 * Submits a request body through NotificationService.readNotification and routes the outcome to
 * AuditCallback. The call is mapped with ApiClient.ResultMapper, passed through
 * ApiClient.SchedulersTransformer and subscribed with a CallbackSubscriber rather than a
 * ProgressSubscriber, so no Context is needed.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.NotificationService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.StatusView;
import com.ralvebex.jiandubao.view.TabView;

import okhttp3.RequestBody;

public class AuditPresenter extends MvpPresenter<StatusView> implements TabView {
    private NotificationService auditModel = new NotificationService();

    public void submitAudit(RequestBody body) {
        auditModel.readNotification(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new AuditCallback(this)));
    }
}
