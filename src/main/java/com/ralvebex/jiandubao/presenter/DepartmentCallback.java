/*
 * Routes the result of DepartmentPresenter.loadDepartmentDetail to its ContactSelectView. It shows
 * the model on success and a mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class DepartmentCallback implements ResultCallback<ContactIndexModel> {
    final DepartmentPresenter presenter;

    DepartmentCallback(DepartmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ContactIndexModel data) {
        // Department results go to showContactDetail, while SubCompanyCallback sends the same
        // model type to showContactIndex.
        presenter.view.showContactDetail(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(throwable, null));
    }
}
