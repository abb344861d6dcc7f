/*
 * Delivers a contact index model to contactIndexView.showContactIndex and sends failures to
 * onContactIndexFailed with the text from ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ContactIndexCallback implements ResultCallback<ContactIndexModel> {
    /**
     * The callback reads contactIndexView from the presenter when it fires, so the presenter must
     * have that view set by then.
     */
    final ContactBookPresenter presenter;

    ContactIndexCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ContactIndexModel indexModel) {
        presenter.contactIndexView.showContactIndex(indexModel);
    }

    @Override
    public void onFailure(Throwable e) {
        // Errors go to onContactIndexFailed rather than showMessage, so the view handles index
        // failures differently from ContactIndexViewCallback.
        presenter.contactIndexView.onContactIndexFailed(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
