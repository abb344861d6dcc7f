/*
 * Forwards a contact search outcome to the presenter's view: the response on success, or a message
 * built by ErrorMessageMapper on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Reports the result of ContactSearchPresenter.searchContact.
 */
class ContactSearchCallback implements ResultCallback<CommonContactResponse> {

    /**
     * presenter.view is read when the result arrives, not when this callback is built, so the view
     * current at that moment is used.
     */
    final ContactSearchPresenter presenter;

    ContactSearchCallback(ContactSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommonContactResponse data) {
        // The search result is passed to the view unchanged.
        presenter.view.onContactSearched(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
