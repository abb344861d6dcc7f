/*
 * Reports a finished confide submission to confideView, passing the mapped result on unchanged, or
 * the mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ConfideSubmitCallback implements ResultCallback<Object> {
    /**
     * Expects the ConfideDetailView constructor of ConfidePresenter.
     */
    final ConfidePresenter presenter;

    ConfideSubmitCallback(ConfidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.confideView.showConfideResult(o);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.confideView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
