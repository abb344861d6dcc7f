package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.ReplyRequestBody;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;
import com.ralvebex.jiandubao.contract.view.SimpleView;

public class SafeCheckReplyPresenter extends BasePresenter {

    /**
     * Package-private so SafeCheckReplyCallback can call the view directly.
     */
    SimpleView view;

    private Context context;

    public SafeCheckReplyPresenter(Context context, SimpleView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Passes a non-empty progress text to ProgressSubscriber, unlike EmployeeRemarkPresenter.
     * Results reach the SimpleView through SafeCheckReplyCallback.
     */
    public void sendReply(ReplyRequestBody body) {
        api.replySafeCheck(body).map(new ResultMapper()).compose(new SchedulersTransformer
                ()).subscribe(new ProgressSubscriber(context, "回复中...", new SafeCheckReplyCallback(this)));
    }
}
