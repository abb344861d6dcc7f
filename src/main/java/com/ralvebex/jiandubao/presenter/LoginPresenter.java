/*
 * Drives the login screen: it reads the mobile number, code and optional name from the LoginView,
 * checks them, and calls LoginService. CompanyListCallback, VerifyCodeCallback and LoginCallback
 * handle the replies. Failed checks and errors are shown through showUser, and errors also trigger
 * showCaptcha. loadCompanies writes its result into the inherited dataManager.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.LoginService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.AddView;
import com.ralvebex.jiandubao.view.LoginView;

public class LoginPresenter extends MvpPresenter<LoginView> implements AddView {
    private LoginService loginModel = new LoginService();

    /**
     * 获取用户所属的企业
     */
    public void loadCompanies() {
        // The catch only sees exceptions thrown synchronously while the chain is built or
        // subscribed. It mirrors CompanyListCallback.onFailure by clearing dataManager and showing
        // the error with the captcha.
        try {
            loginModel.loadUserJoinCompanyList()
                    .map(new ApiClient.ResultMapper())
                    .compose(new ApiClient.SchedulersTransformer())
                    .subscribe(new CallbackSubscriber<>(new CompanyListCallback(this)));
        } catch (Exception e) {
            if (!isViewAttached()) return;
            e.printStackTrace();
            dataManager.clear();
            view.showUser(ErrorMessageMapper.getErrorMessage(e, null));
            view.showCaptcha();
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // The view is read right away, so the method returns before touching input when nothing is
        // attached.
        if (!isViewAttached()) return;
        // The mobile number is read with view.getToken(), as in login. An empty value stops with a
        // prompt before any request is made.
        String mobile = view.getToken();
        if (isEmpty(mobile)) {
            view.showUser("请输入手机号");
            return;
        }
        // Input is cleared before the request is issued, whatever its outcome.
        view.clearInput();
        loginModel.loadVerifyCode(mobile)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new VerifyCodeCallback(this)));
    }

    /**
     * 用户登录
     */
    public void login() {
        if (!isViewAttached()) return;

        String mobile = view.getToken();
        String code = view.getPassword();
        // When isEmpty reports the account empty, name becomes "". Mobile and code have no default
        // and stop the login if empty.
        String name = isEmpty(view.getAccount()) ? "" : view.getAccount();
        if (isEmpty(mobile)) {
            view.showUser("请输入手机号");
            return;
        }
        if (isEmpty(code)) {
            view.showUser("请输入验证码");
            return;
        }

        // The in-progress text is set only after both checks pass, so a failed check changes the
        // view only by its message.
        view.setToken("登录中...");
        loginModel.login(mobile, code, name)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new LoginCallback(this)));
    }
}
