package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * The member-chart result goes to DepartmentView.showNotice after passing through a new com.google.gson.Gson,
 * so it needs ChartPresenter's DepartmentView constructor.
 */
class MemberChartCallback implements ResultCallback<Object> {
    final ChartPresenter presenter;

    MemberChartCallback(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.view.showNotice(new com.google.gson.Gson().toJson(o));
    }

    @Override
    public void onFailure(Throwable e) {
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
