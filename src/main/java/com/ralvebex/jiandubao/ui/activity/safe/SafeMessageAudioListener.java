/*
 * Turns player callbacks into message 257 on the message detail handler. Stop and completion post
 * "stop" at once, while start posts "start" after 100 ms. The handler then uses audioPlaying to
 * decide whether a record item or a reply clip gets the flag and duration update.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class SafeMessageAudioListener implements PlaybackCallback {

    final SafeMessageDetailActivity activity;

    SafeMessageAudioListener(SafeMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(SafeMessageAudioListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(SafeMessageAudioListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(SafeMessageAudioListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        // This is the only event that reaches the handler with a delay, 100 ms after the callback.
        activity.handler.sendMessageDelayed(message, 100);
    }
}
