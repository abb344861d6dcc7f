/*
 * Handles the reply to ContactStatusPresenter.unblockContact, reporting success as
 * showProgress(1), where BlockCallback uses 2, and failure as a mapped error message. Nothing
 * reaches a detached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class UnblockCallback implements ResultCallback<Object> {
    final ContactStatusPresenter presenter;

    UnblockCallback(ContactStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showProgress(1);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
