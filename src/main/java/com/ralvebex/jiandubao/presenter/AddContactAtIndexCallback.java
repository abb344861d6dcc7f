/*
 * Handles the reply to ContactPresenter.addContactAt. On success it hands the stored index back to
 * the view, cast to ReplyView. On failure it shows the mapped error text. Both paths do nothing
 * when the presenter reports no attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;
import com.ralvebex.jiandubao.view.ReplyView;

class AddContactAtIndexCallback implements ResultCallback<Object> {
    final ContactPresenter presenter;
    /**
     * This is the index given to addContactAt. It is not part of the request, and it comes back
     * unchanged so the reply can be matched to its entry.
     */
    final int index;

    AddContactAtIndexCallback(ContactPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        ((ReplyView) presenter.view).onContactAdded(index);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
