/*
 * Turns player callbacks into message 257 on the publish screen's handler. The message carries the
 * string "start" or "stop", and the handler uses it to set the current recording's play flag and
 * count its seconds. Stop and completion both send "stop", so a clip that ends by itself is
 * treated the same as one stopped by a tap.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PublishAudioListener implements PlaybackCallback {

    final PublishSafeActivity activity;

    PublishAudioListener(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(PublishAudioListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri msg) {
        KLog.d(PublishAudioListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri msg) {
        KLog.d(PublishAudioListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        // "start" tells the handler to reset playDuration to zero and begin its one-second loop.
        message.obj = "start";
        activity.handler.sendMessage(message);
    }
}
