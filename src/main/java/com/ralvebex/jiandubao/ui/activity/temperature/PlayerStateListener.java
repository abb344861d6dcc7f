/*
 * Passes the audio player's callbacks to the exception detail activity's handler as state
 * messages, so list updates happen in the handler and not in the callback. Stop and completion
 * both send 'stop' at once, which ends the one-second counter.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;
import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class PlayerStateListener implements PlaybackCallback {

    final ExceptionDetailActivity activity;

    PlayerStateListener(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStop(Uri audio) {
        KLog.d(PlayerStateListener.class.getName(), "onStop");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Uri audio) {
        KLog.d(PlayerStateListener.class.getName(), "onComplete");
        Message msg = new Message();
        msg.what = 257;
        msg.obj = "stop";
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onStart(Uri audio) {
        KLog.d(PlayerStateListener.class.getName(), "onStart");
        Message msgStart = new Message();
        msgStart.what = 257;
        msgStart.obj = "start";
        // Start is posted 100 ms late; the handler then sets the counter to 0 and begins the
        // per-second 'continue' loop.
        activity.handler.sendMessageDelayed(msgStart, 100);
    }
}
