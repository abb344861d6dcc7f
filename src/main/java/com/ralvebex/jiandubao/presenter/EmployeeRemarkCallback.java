/*
 * Tells the remark view that a remark was added, without reading the response value, or shows the
 * mapped error text on failure.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class EmployeeRemarkCallback implements ResultCallback<Object> {
    /**
     * Reads presenter.view, which the EmployeeRemarkPresenter constructor sets from its argument.
     */
    final EmployeeRemarkPresenter presenter;

    EmployeeRemarkCallback(EmployeeRemarkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.view.onRemarkAdded();
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
