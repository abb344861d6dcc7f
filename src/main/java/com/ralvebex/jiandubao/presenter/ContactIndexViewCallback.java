package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Takes the same ContactIndexModel as ContactIndexCallback, but success goes to
 * saveContactMembers and failure to the generic showMessage.
 */
class ContactIndexViewCallback implements ResultCallback<ContactIndexModel> {
    final ContactBookPresenter presenter;

    ContactIndexViewCallback(ContactBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ContactIndexModel indexModel) {
        presenter.contactIndexView.saveContactMembers(indexModel);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.contactIndexView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
