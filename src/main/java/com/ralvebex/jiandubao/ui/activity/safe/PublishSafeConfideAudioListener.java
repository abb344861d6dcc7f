/*
 * Relays audio playback events to the publishing activity's handler as messages with code 257, the
 * code PublishSafeConfidePlayHandler reacts to. A start becomes "start", which begins the
 * per-second play counter. Both a stop and a natural completion become "stop", so either one ends
 * it. Each event is also logged.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PublishSafeConfideAudioListener implements PlaybackCallback {
    final PublishSafeConfideActivity activity;

    PublishSafeConfideAudioListener(PublishSafeConfideActivity act) {
        activity = act;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(PublishSafeConfideAudioListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(PublishSafeConfideAudioListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(PublishSafeConfideAudioListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        activity.handler.sendMessage(message);
    }
}
