/*
 * Passes a safe-send message list response to confideListView, or the mapped error on failure.
 * ConfidePresenter.loadConfideList and requestMessageList use this callback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class SafeSendCallback implements ResultCallback<SafeSendMsgResponse> {
    /**
     * Needs the SafeSendMsgView constructor of ConfidePresenter, which is the constructor that
     * sets confideListView.
     */
    final ConfidePresenter presenter;

    SafeSendCallback(ConfidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SafeSendMsgResponse response) {
        presenter.confideListView.showSafeSendResult(response);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.confideListView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
