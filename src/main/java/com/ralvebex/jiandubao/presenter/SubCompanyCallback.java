/*
 * Routes the result of DepartmentPresenter.loadSubCompanyDetail to the ContactSelectView. It shows
 * the model as a contact index on success and a mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class SubCompanyCallback implements ResultCallback<ContactIndexModel> {
    final DepartmentPresenter presenter;

    SubCompanyCallback(DepartmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ContactIndexModel data) {
        // This is the same model type DepartmentCallback handles, but it goes to showContactIndex
        // instead of showContactDetail.
        presenter.view.showContactIndex(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
