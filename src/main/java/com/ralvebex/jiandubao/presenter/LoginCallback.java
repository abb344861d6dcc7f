/*
 * Handles the reply to LoginPresenter.login. A LoginBean goes to showLogin, while a failure shows
 * the mapped error through showUser and then calls showCaptcha, the same failure pair
 * VerifyCodeCallback uses. All steps are skipped without an attached view.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class LoginCallback implements ResultCallback<LoginBean> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginBean data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showLogin(data);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showUser(ErrorMessageMapper.getErrorMessage(e, null));
        presenter.view.showCaptcha();
    }
}
