package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Handles the delete-contact result for ContactBookPresenter and reports through indexView only.
 */
class DeleteContactCallback implements ResultCallback<Object> {

    final ContactBookPresenter presenter;

    DeleteContactCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // After a successful delete, the common-contact list is refreshed rather than edited in
        // place.
        presenter.indexView.refreshCommonContacts();
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.indexView.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
