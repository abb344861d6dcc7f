/*
 * Turns audio playback callbacks into messages posted to the activity's uiHandler, so the
 * handler's looper thread receives them. Each message uses code 257. Start sends obj "start",
 * while stop and completion both send "stop", so the receiver cannot tell those two apart.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PublishExceptionMediaListener implements PlaybackCallback {
    final PublishExceptionActivity activity;

    PublishExceptionMediaListener(PublishExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri u) {
        KLog.d(PublishExceptionMediaListener.class.getName(), "onStop");

        Message m = new Message();
        m.obj = "stop";
        m.what = 257;
        activity.uiHandler.sendMessage(m);
    }

    @Override
    public void onComplete(Uri u) {
        KLog.d(PublishExceptionMediaListener.class.getName(), "onComplete");

        Message m = new Message();
        m.obj = "stop";
        m.what = 257;
        activity.uiHandler.sendMessage(m);
    }

    @Override
    public void onStart(Uri u) {
        KLog.d(PublishExceptionMediaListener.class.getName(), "onStart");

        Message m = new Message();
        m.obj = "start";
        m.what = 257;
        activity.uiHandler.sendMessage(m);
    }
}
