/*
 * Drives the audio list of PublishProtectionActivity. It marks the clip at audioPosition as
 * playing or stopped, counts its elapsed seconds by reposting a message to itself, and asks the
 * activity to redraw. Both message codes read audioPosition when they are handled, so changing
 * that index during playback moves the counter to another item.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PublishProtectionPlaybackHandler extends Handler {
    final PublishProtectionActivity activity;

    PublishProtectionPlaybackHandler(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // 101 refreshes the item at audioPosition. 257 drives the playback timer for the same
        // position.
        switch (msg.what) {
            case 101:
                activity.refreshAudioItem(activity.audioPosition);
                break;

            case 257:
                // obj must be a String or this cast throws. Any other string, or null, takes the
                // stop branch.
                String status = (String) msg.obj;
                // "start" resets playDuration to 0 and "continue" adds one. Both reschedule
                // "continue" after 1000 ms, so start plus three ticks gives 3.
                if (TextUtils.equals(status, "start") || TextUtils.equals(status, "continue")) {
                    // audioModels.get throws if audioPosition is outside the list.
                    activity.audioModels.get(activity.audioPosition).isPlaying = true;
                    if (TextUtils.equals(status, "start")) {
                        activity.audioModels.get(activity.audioPosition).playDuration = 0;
                    } else {
                        activity.audioModels.get(activity.audioPosition).playDuration++;
                    }
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "continue";
                    // The tick is posted through activity.handler. The stop branch removes pending
                    // 257 messages from that same handler, which ends the loop.
                    activity.handler.sendMessageDelayed(message, 1000);
                } else {
                    activity.audioModels.get(activity.audioPosition).isPlaying = false;
                    activity.handler.removeMessages(257);
                }
                // The whole list is redrawn on every 257 message, whether it starts, continues or
                // stops playback.
                activity.refreshAudioList();
                break;
        }
    }
}
