/*
 * Turns the delete result into a view action: success asks the view to reload its list, and
 * failure shows a mapped error text.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Handles the delete-contact result for ContactBookPresenter and reports through commonContactView only.
 */
class DeleteContactCallback implements ResultCallback<Object> {

    final ContactBookPresenter presenter;

    DeleteContactCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The returned data is ignored, and the view reloads its list rather than removing the row
        // locally.
        presenter.commonContactView.refreshCommonContacts();
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.commonContactView.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
