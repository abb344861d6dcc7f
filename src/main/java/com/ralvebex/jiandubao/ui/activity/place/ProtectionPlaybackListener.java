/*
 * Turns AudioPlayer callbacks for ProtectionDetailActivity into 257 messages on its playHandler,
 * logging each one with KLog. Stop and completion both send "stop" at once, which ends the
 * progress ticks. Start sends "start" after 100 ms, which resets playDuration and begins the
 * one-second tick chain.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class ProtectionPlaybackListener implements PlaybackCallback {

    final ProtectionDetailActivity activity;

    ProtectionPlaybackListener(ProtectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {

        KLog.d(ProtectionPlaybackListener.class.getName(), "onStop");

        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.playHandler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {

        KLog.d(ProtectionPlaybackListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.playHandler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {

        KLog.d(ProtectionPlaybackListener.class.getName(), "onStart");

        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        activity.playHandler.sendMessageDelayed(message, 100);
    }
}
