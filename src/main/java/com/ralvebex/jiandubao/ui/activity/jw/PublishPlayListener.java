/*
 * Forwards audio player events to the publish screen's handler as code 257 messages. Stop and
 * completion both post "stop", and start posts "start" immediately. The handler applies each state
 * to the item at clickedPosition, so that index must already point at the playing audio.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;
import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PublishPlayListener implements PlaybackCallback {
    final PublishComplaintActivity activity;

    PublishPlayListener(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(PublishPlayListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(PublishPlayListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(PublishPlayListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        // Unlike stop, this begins the handler's self-rescheduling one-second ticks.
        this.activity.handler.sendMessage(message);
    }
}
