/*
 * Sends a department chart model to departmentView.showDepartmentChartDetail and failures to that
 * view's showMessage. ChartPresenter.loadDepartmentChart uses this callback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class DepartmentChartViewCallback implements ResultCallback<DepartmentChartModel> {
    /**
     * Needs the DepartmentChartView constructor, because the other constructor leaves
     * departmentView unset.
     */
    final ChartPresenter presenter;

    DepartmentChartViewCallback(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DepartmentChartModel model) {
        presenter.departmentView.showDepartmentChartDetail(model);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.departmentView.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
