/*
 * Posts a ConfidePostBody through the inherited api.publishSafeConfide call and reports the
 * outcome through ConfidePublishCallback to the IdResultView given at construction. The request is
 * mapped with ApiClient.ResultMapper, passed through ApiClient.SchedulersTransformer and
 * subscribed with a ProgressSubscriber that gets the stored Context and a label.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.contract.view.IdResultView;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;

public class ConfidePublishPresenter extends BasePresenter {
    private Context context;
    IdResultView view;

    public ConfidePublishPresenter(Context context, IdResultView view) {
        this.context = context;
        this.view = view;
    }

    public void publishConfide(ConfidePostBody body) {
        api.publishSafeConfide(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, "提交中...", new ConfidePublishCallback(this)));
    }

    /**
     * Delegates to publishConfide, so both entry points start the same request.
     */
    public void publish(ConfidePostBody body) {
        publishConfide(body);
    }
}
