/*
 * Handles message code 100, which MyApplication posts after a TOKEN_INVALID event, by asking
 * AppManager for the current activity and having it show a re-login dialog. Other codes, a current
 * SplashActivity, and activities that are not a BaseActivity get no dialog.
 */
package com.ralvebex.jiandubao;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.common.AppManager;
import com.ralvebex.jiandubao.ui.activity.SplashActivity;

class LoginExpiredHandler extends Handler {
    final MyApplication application;

    LoginExpiredHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            Activity activity = AppManager.getInstance().getCurrentActivity();
            // Checked first, so the splash screen never shows the dialog, even if it were also a
            // BaseActivity.
            if (activity instanceof SplashActivity) {
                return;
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLogoutDialog("登录已失效，请重新登录！");
            }
        }
    }
}
