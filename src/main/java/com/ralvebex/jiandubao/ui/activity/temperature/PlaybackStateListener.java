/*
 * Turns player callbacks into 257 messages on the activity's handler, so list state changes happen
 * in PlaybackHandler. The uri is never read, and the state always applies to the item at
 * currentAudioIndex.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PlaybackStateListener implements PlaybackCallback {
    final PublishTemperatureActivity activity;

    PlaybackStateListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(PlaybackStateListener.class.getName(), "onStop");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(PlaybackStateListener.class.getName(), "onComplete");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(PlaybackStateListener.class.getName(), "onStart");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "start";
        activity.handler.sendMessage(msg);
    }
}
