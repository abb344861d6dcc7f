/*
 * Turns playback callbacks into handler messages with what 257 on DisinfectDetailActivity's
 * handler. Stop and completion both carry "stop", and start carries "start", so the activity
 * reacts on its handler's thread rather than inside the player callback.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class DisinfectPlayerListener implements PlaybackCallback {
    final DisinfectDetailActivity activity;

    DisinfectPlayerListener(DisinfectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(DisinfectPlayerListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(DisinfectPlayerListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(DisinfectPlayerListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        // The start message is posted 100 ms late, while stop and complete go out at once. A stop
        // that arrives within that window is therefore delivered before the start.
        activity.handler.sendMessageDelayed(message, 100);
    }
}
