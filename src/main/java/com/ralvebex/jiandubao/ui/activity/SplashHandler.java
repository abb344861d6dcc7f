/*
 * Handler for the splash delay: message 256, which OssConfigCallback posts, calls navigateToNext,
 * and any other message is ignored.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    private final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 256) {
            activity.navigateToNext();
        }
    }
}
