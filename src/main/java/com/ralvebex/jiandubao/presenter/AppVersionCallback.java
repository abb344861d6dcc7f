package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.view.VersionView;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Handles HomePresenter's version check by casting the view to VersionView.
 */
class AppVersionCallback implements ResultCallback<AppVersionModel> {
    final HomePresenter presenter;

    AppVersionCallback(HomePresenter homePresenter) {
        presenter = homePresenter;
    }

    @Override
    public void onSuccess(AppVersionModel data) {
        // Both paths skip the view once it has detached. The cast happens only after this check.
        if (!presenter.isViewAttached()) {
            return;
        }
        ((VersionView) presenter.view).showVersion(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        ((VersionView) presenter.view).showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
