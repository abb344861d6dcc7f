/*
 * Reports an avatar update to AvatarPresenter's view. On success it shows the avatar name captured
 * when the request was built, and the response object is ignored.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class AvatarCallback implements ResultCallback<Object> {
    final AvatarPresenter presenter;
    final String avatar;

    AvatarCallback(AvatarPresenter avatarPresenter, String avatar) {
        this.presenter = avatarPresenter;
        this.avatar = avatar;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.showAvatar(avatar);
    }

    @Override
    public void onFailure(Throwable e) {
        // The error text comes from ErrorMessageMapper with null as its second argument.
        presenter.view.showMessage(ErrorMessageMapper.getErrorMessage(e, null));
    }
}
