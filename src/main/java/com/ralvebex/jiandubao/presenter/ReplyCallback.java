/*
 * Passes the result of ReplyPresenter.sendReply to showResult as an Object, and errors to
 * showMessage. ReplyPresenter keeps no attachment state, so the view from its constructor is
 * called directly.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ReplyCallback implements ResultCallback<Object> {
    final ReplyPresenter presenter;

    ReplyCallback(ReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.showResult(result);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
