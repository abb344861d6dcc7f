/*
 * Handles the response of ContactPresenter.removeContacts, which is subscribed with a plain
 * CallbackSubscriber. On failure the mapped error text goes to showMessage, and both paths stop
 * when the presenter reports no attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.view.ReplyView;

class ContactDetailCallback implements ResultCallback<Object> {
    /**
     * presenter.view is read when the reply arrives, not when the request was made, so the view
     * attached at that moment receives it.
     */
    final ContactPresenter presenter;

    ContactDetailCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The view must implement ReplyView; success shows the result of new Gson().toJson(data) through
        // showContacts.
        if (!presenter.isViewAttached()) return;
        ((ReplyView) presenter.view).showContacts(new Gson().toJson(data));
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
