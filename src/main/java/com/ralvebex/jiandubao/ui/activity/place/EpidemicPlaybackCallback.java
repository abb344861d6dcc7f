/*
 * Turns audio player events into message 257 on the activity's handler, so the list updates run on
 * the thread that owns that handler, not inside the player callback. Start sends "start". Both an
 * explicit stop and a natural completion send "stop", so the handler treats the two alike and
 * cannot tell them apart. Each callback only logs and enqueues a message and touches no views
 * itself.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

class EpidemicPlaybackCallback implements com.ralvebex.jiandubao.common.audio.PlaybackCallback {
    final PublishEpidemicActivity activity;

    // 播放录音回调
    EpidemicPlaybackCallback(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(EpidemicPlaybackCallback.class.getName(), "onStop");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(EpidemicPlaybackCallback.class.getName(), "onComplete");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(EpidemicPlaybackCallback.class.getName(), "onStart");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "start";
        this.activity.handler.sendMessage(msg);
    }
}
