/*
 * Handles the reply to LoginPresenter.sendVerifyCode. On success the order id from the
 * VertifyCodeBean is passed to showDialog. On failure the mapped error goes to showUser, followed
 * by showCaptcha, matching LoginCallback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.VertifyCodeBean;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class VerifyCodeCallback implements ResultCallback<VertifyCodeBean> {
    final LoginPresenter presenter;

    VerifyCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VertifyCodeBean data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showDialog(data.getOrderId());
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showUser(ErrorMessageMapper.getErrorMessage(e, null));
        presenter.view.showCaptcha();
    }
}
