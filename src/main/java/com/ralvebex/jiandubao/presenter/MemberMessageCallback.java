/*
 * Delivers the member message-list result of SafeMessagePresenter to its SendMessageView, or shows
 * a mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class MemberMessageCallback implements ResultCallback<SafeSendMsgResponse> {

    final SafeMessagePresenter presenter;

    MemberMessageCallback(SafeMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SafeSendMsgResponse data) {
        // This is the same view method that SendMessageCallback uses, so the view cannot tell from
        // the call which request answered.
        presenter.view.onMessageSent(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
