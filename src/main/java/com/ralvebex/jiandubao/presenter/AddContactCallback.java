/*
 * Receives the result of ContactPresenter.addContact and forwards the response object unchanged to
 * the view, which must implement MessageView or the cast throws ClassCastException. Failures
 * become a message from ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.view.MessageView;

class AddContactCallback implements ResultCallback<Object> {
    final ContactPresenter presenter;

    AddContactCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Both methods are skipped when the presenter reports no attached view.
        if (!presenter.isViewAttached()) return;
        ((MessageView) presenter.view).onContactAdded(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
