/*
 * Forwards the ProfileModel loaded by ProfilePresenter.loadProfile to showProfile, or the error
 * text from ErrorMessageMapper to showMessage. Neither happens unless the presenter reports an
 * attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ProfileModelCallback implements ResultCallback<ProfileModel> {
    final ProfilePresenter presenter;

    ProfileModelCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(ProfileModel data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showProfile(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
