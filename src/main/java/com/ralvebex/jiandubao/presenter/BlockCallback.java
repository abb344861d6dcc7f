/*
 * Handles the reply to ContactStatusPresenter.blockContact, reporting success as showProgress(2)
 * and failure as a mapped error message. Nothing reaches the view when it is detached.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class BlockCallback implements ResultCallback<Object> {
    final ContactStatusPresenter presenter;

    BlockCallback(ContactStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        // UnblockCallback passes 1 here, so this value is what lets the view tell a block from an
        // unblock.
        presenter.view.showProgress(2);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
