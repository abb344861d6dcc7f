/*
 * Turns the joined-company result into JSON text for the presenter's CodeView, or shows the mapped
 * error. Both are skipped when no view is attached.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class JoinedCompanyListCallback implements ResultCallback<Object> {
    final ContactListPresenter presenter;

    JoinedCompanyListCallback(ContactListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // A null result gives an empty string. Otherwise a new Gson serializes the object, so a
        // list result becomes JSON array text.
        presenter.view.showCode(null == o ? "" : new com.google.gson.Gson().toJson(o));
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
