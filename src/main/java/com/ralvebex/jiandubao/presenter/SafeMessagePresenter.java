/*
 * Requests safety-message lists through a ProgressSubscriber that uses the context kept by the
 * constructor. Both results go to the SendMessageView's onMessageSent, through SendMessageCallback
 * or MemberMessageCallback. loadMessages is a second entry point to the member list request.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;

import okhttp3.RequestBody;

public class SafeMessagePresenter extends BasePresenter {

    private Context context;

    /**
     * Package-visible so both callbacks can report through it.
     */
    SendMessageView view;

    public interface SendMessageView extends MvpView {
        void onMessageSent(SafeSendMsgResponse data);
    }

    public SafeMessagePresenter(Context context, SendMessageView view) {
        this.context = context;
        this.view = view;
    }

    public void sendMessageList(SafeMessageListRequestBody body) {
        // Takes a typed SafeMessageListRequestBody, while the member list takes a raw okhttp
        // RequestBody built by the caller.
        api.loadSendSafeMessageList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber(context, new SendMessageCallback(this)));
    }

    public void loadMemberMessageList(RequestBody body) {
        api.loadMemberSafeMessageList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber(context, new MemberMessageCallback(this)));
    }

    public void loadMessages(RequestBody body) {
        // Adds nothing of its own, so both entry points reach the view the same way.
        loadMemberMessageList(body);
    }
}
