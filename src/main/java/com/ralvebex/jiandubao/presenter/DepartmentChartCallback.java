/*
 * Shows a department chart model on ChartPresenter's DepartmentView, or the mapped error text on
 * failure. ChartPresenter.loadMainChart uses this callback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class DepartmentChartCallback implements ResultCallback<DepartmentChartModel> {
    /**
     * Relies on ChartPresenter's DepartmentView constructor, which is the constructor that sets
     * view.
     */
    final ChartPresenter presenter;

    DepartmentChartCallback(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DepartmentChartModel model) {
        presenter.view.showDepartmentChart(model);
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
