/*
 * Completes ContactPresenter.updateContact, which runs behind a ProgressSubscriber. Errors become
 * text from ErrorMessageMapper shown through showMessage, and both outcomes are dropped when the
 * presenter reports no attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.view.MessageView;

class UpdateContactCallback implements ResultCallback<Object> {
    /**
     * presenter.view is read when the reply arrives, so the view attached at that moment is the
     * one that gets cast.
     */
    final ContactPresenter presenter;

    UpdateContactCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The view must implement MessageView; onContactUpdated receives the result of new Gson().toJson(data),
        // not the raw object.
        if (!presenter.isViewAttached()) return;
        ((MessageView) presenter.view).onContactUpdated(new Gson().toJson(data));
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
