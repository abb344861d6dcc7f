/*
 * Serves MainPresenter's logout request. Success and failure both just call hideLoading on an
 * attached view, so neither the result nor the error text is passed on.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.callback.ResultCallback;

class LoadingCallback implements ResultCallback<Object> {
    final MainPresenter presenter;

    LoadingCallback(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
    }
}
