/*
 * Bridges audio player callbacks into the complaint detail handler by posting code 257 messages.
 * Both stop and completion post "stop", which ends the one-second tick chain. Start posts "start"
 * after 100 ms, and the handler then resets playDuration and begins ticking.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;
import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class ComplaintPlayListener implements PlaybackCallback {
    final ComplaintDetailActivity activity;

    ComplaintPlayListener(ComplaintDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri) {
        KLog.d(ComplaintPlayListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        // Stop and completion are reported identically, so the list shows the same idle state for
        // both.
        message.obj = "stop";
        this.activity.playHandler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri) {
        KLog.d(ComplaintPlayListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        this.activity.playHandler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri) {
        KLog.d(ComplaintPlayListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        this.activity.playHandler.sendMessageDelayed(message, 100L);
    }
}
