/*
 * Delivers the result of SafeMessagePresenter.sendMessageList to its SendMessageView, or shows a
 * mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class SendMessageCallback implements ResultCallback<SafeSendMsgResponse> {

    final SafeMessagePresenter presenter;

    SendMessageCallback(SafeMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SafeSendMsgResponse data) {
        presenter.view.onMessageSent(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // ErrorMessageMapper gets null as its second argument, as in DeleteContactCallback and the
        // department callbacks.
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
