/*
 * Delivers the result of UploadPresenter.upload as text through showPhone: a null response becomes
 * an empty string, and anything else becomes its Gson JSON form. Errors go to showMessage, and
 * nothing is shown without an attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class UploadCallback implements ResultCallback<Object> {
    final UploadPresenter presenter;

    UploadCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        // Gson turns null into the text "null", so this branch sends "" instead.
        if (data == null) {
            presenter.view.showPhone("");
        } else {
            presenter.view.showPhone(new Gson().toJson(data));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
