package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

/**
 * Relays player callbacks to the activity handler as message 257. Stop and complete both send
 * "stop", and start sends "start". PublishProtectionPlaybackHandler then ticks "continue" each second until "stop"
 * arrives.
 */
class ProtectionPlayerListener implements PlaybackCallback {
    final PublishProtectionActivity activity;

    ProtectionPlayerListener(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(ProtectionPlayerListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(ProtectionPlayerListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(ProtectionPlayerListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        activity.handler.sendMessage(message);
    }
}
