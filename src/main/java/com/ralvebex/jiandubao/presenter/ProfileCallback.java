/*
 * Delivers NotificationPresenter's profile request outcome and checks attachment first, so a late
 * response or error after detach is dropped. Errors become text through ErrorMessageMapper.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

/**
 * Passes the profile to the presenter's NotificationView.
 */
class ProfileCallback implements ResultCallback<ProfileModel> {
    final NotificationPresenter presenter;

    ProfileCallback(NotificationPresenter notificationPresenter) {
        presenter = notificationPresenter;
    }

    @Override
    public void onSuccess(ProfileModel data) {
        // Both methods use the same guard: the view is reached through the presenter only while it
        // is attached.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showProfile(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
