/*
 * Delivers a version-check result to HomePresenter's view. An AppVersionModel goes to showVersion,
 * and a failure becomes a message from ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Handles HomePresenter's version check for its VersionView.
 */
class AppVersionCallback implements ResultCallback<AppVersionModel> {
    /**
     * The view is read from the presenter on each callback rather than cached here, so the
     * presenter's current view field is the one used.
     */
    final HomePresenter presenter;

    AppVersionCallback(HomePresenter homePresenter) {
        presenter = homePresenter;
    }

    @Override
    public void onSuccess(AppVersionModel data) {
        // Both paths skip the view once it has detached.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showVersion(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Passes null as getErrorMessage's second argument, as every callback here does.
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
