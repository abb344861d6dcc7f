/*
 * Handles the response of ContactPresenter.importContacts, which runs behind a ProgressSubscriber.
 * The data is serialised with Gson before delivery, and nothing reaches the view when it is not
 * attached.
 */
package com.ralvebex.jiandubao.presenter;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.view.ReplyView;

class ContactListCallback implements ResultCallback<Object> {
    final ContactPresenter presenter;

    ContactListCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The view must implement ReplyView. Success text reaches it through showContacts, and
        // failures through showMessage.
        if (!presenter.isViewAttached()) return;
        ((ReplyView) presenter.view).showContacts(new Gson().toJson(data));
    }

    @Override
    public void onFailure(Throwable e) {
        // Error text comes from ErrorMessageMapper with a null second argument, the same call
        // every callback in this package makes.
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
