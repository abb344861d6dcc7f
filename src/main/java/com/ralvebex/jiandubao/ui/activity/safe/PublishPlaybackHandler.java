/*
 * Runs playback for the publish screen through its message queue. Message 101 plays the recording
 * at currentAudioIndex, and message 257 tracks that recording's state. A "start" or "continue"
 * reposts "continue" every second to count playDuration. Any other action ends the loop.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PublishPlaybackHandler extends Handler {

    final PublishSafeActivity activity;

    PublishPlaybackHandler(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                activity.playAudio(activity.currentAudioIndex);
                break;
            case 257:
                String action = (String) msg.obj;
                // Any action other than "start" or "continue", such as "stop", clears the flag.
                if (!TextUtils.equals(action, "start") && !TextUtils.equals(action, "continue")) {
                    // 停止
                    activity.audioModels.get(activity.currentAudioIndex).isPlaying = false;
                    // Dropping queued 257 messages stops a pending "continue" from marking the
                    // clip as playing again.
                    activity.handler.removeMessages(257);
                } else {
                    activity.audioModels.get(activity.currentAudioIndex).isPlaying = true;
                    if (TextUtils.equals(action, "start")) {
                        activity.audioModels.get(activity.currentAudioIndex).playDuration = 0;
                    } else {
                        // playDuration counts seconds. "start" followed by three "continue" ticks
                        // leaves it at 3.
                        activity.audioModels.get(activity.currentAudioIndex).playDuration++;
                    }
                    Message next = new Message();
                    next.what = 257;
                    next.obj = "continue";
                    activity.handler.sendMessageDelayed(next, 1000);
                }
                // 更新播放状态
                activity.refreshAudioList();
                break;
        }
    }
}
