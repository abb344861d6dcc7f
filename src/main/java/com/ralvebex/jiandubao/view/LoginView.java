package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.LoginBean;

public interface LoginView extends MvpView {

    /**
     * 登录
     * @param data
     */
    void showLogin(LoginBean data);

    /**
     * These getters let the presenter read token, account and password from the view instead of
     * taking them as arguments.
     */
    String getToken();// 获取token

    String getAccount();// 用户名

    void clearInput();// 清除输入

    //显示验证码
    void showCaptcha();

    void showDialog(String message);// 显示弹框

    void showMessage(String message);// 显示消息

    void hideKeyboard();// 隐藏键盘

    void showSuccess();

    void showUser(String user);

    void setToken(String msg);// 显示加载提示

    String getPassword();// 获取密码
}
