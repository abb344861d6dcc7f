/*
 * Converts audio playback callbacks into messages on the activity's handler. Start posts what
 * 0x0101 (257) with the text "start", and both stop and completion post the same value with
 * "stop". PlaybackHandler switches on that value to mark the clip as playing or stopped.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class DisinfectPlaybackListener implements PlaybackCallback {
    final PublishDisinfectActivity activity;

    DisinfectPlaybackListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri urlString) {
        KLog.d(DisinfectPlaybackListener.class.getName(), "onStop");
        // A fresh Message is built on every call because a Message that has been sent belongs to
        // the queue until it is delivered.
        Message msg = new Message();
        msg.what = 0x0101;
        msg.obj = "stop";
        // Sending through the handler moves the list update onto the handler's looper thread,
        // whatever thread raised the callback.
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Uri uriString) {
        KLog.d(DisinfectPlaybackListener.class.getName(), "onComplete");
        // Completion sends the same "stop" as onStop, so the handler treats both cases alike.
        Message msg = new Message();
        msg.what = 0x0101;
        msg.obj = "stop";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(DisinfectPlaybackListener.class.getName(), "onStart");
        Message msg = new Message();
        msg.what = 0x0101;
        msg.obj = "start";
        activity.handler.sendMessage(msg);
    }
}
