/*
 * Forwards MainPresenter's switchLogStatus result to the view's showData as an untyped Object, or
 * a mapped error message to showMessage, while the view is still attached.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class DataCallback implements ResultCallback<Object> {
    final MainPresenter presenter;

    DataCallback(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Checking attachment first keeps a response that arrives after detach from reaching the
        // view.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
