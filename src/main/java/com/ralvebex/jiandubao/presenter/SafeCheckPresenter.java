/*
 * Submits a SafeCheckPostBody through the inherited api.addSafeChecked call, behind a
 * ProgressSubscriber built from the stored Context and a label. SafeCheckCallback delivers the
 * Long result to the nested SafeCheckView, which adds onSafeCheckSubmitted to MvpView. The view
 * and Context are fixed at construction.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.SafeCheckPostBody;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;

public class SafeCheckPresenter extends BasePresenter {
    public Context context;
    SafeCheckView view;

    public SafeCheckPresenter(Context context, SafeCheckView view) {
        this.context = context;
        this.view = view;
    }

    public void submitSafeCheck(SafeCheckPostBody body) {
        api.addSafeChecked(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new SafeCheckCallback(this)));
    }

    public interface SafeCheckView extends MvpView {
        void onSafeCheckSubmitted(Long accessionId);
    }
}
