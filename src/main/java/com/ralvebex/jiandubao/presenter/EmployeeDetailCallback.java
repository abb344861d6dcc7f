/*
 * Delivers EmployeeDetailPresenter's request outcome to its view. The typed EmployeeDetailResponse
 * goes straight to showEmployeeDetail, and errors become text through ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class EmployeeDetailCallback implements ResultCallback<EmployeeDetailResponse> {
    /**
     * Gives access to the presenter's package-private view field, which this class can reach
     * because it shares the package.
     */
    final EmployeeDetailPresenter presenter;

    EmployeeDetailCallback(EmployeeDetailPresenter employeeDetailPresenter) {
        presenter = employeeDetailPresenter;
    }

    @Override
    public void onSuccess(EmployeeDetailResponse data) {
        presenter.view.showEmployeeDetail(data);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
