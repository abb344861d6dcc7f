/*
 * Hands EmployeeJobPresenter's ContactIndexModel result to the ContactListView's showContactList,
 * or a mapped error message to showMessage, without an attachment check.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class EmployeeJobCallback implements ResultCallback<ContactIndexModel> {
    final EmployeeJobPresenter presenter;

    EmployeeJobCallback(EmployeeJobPresenter employeeJobPresenter) {
        presenter = employeeJobPresenter;
    }

    @Override
    public void onSuccess(ContactIndexModel data) {
        presenter.view.showContactList(data);
    }

    @Override
    public void onFailure(Throwable e) {
        // Null is passed as the mapper's second argument, as in the other callbacks.
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
