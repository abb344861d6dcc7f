/*
 * Drives the audio list on the handler's looper. What 101 starts playback of the clip at
 * audioPosition, and what 257 updates that clip's playing flag and elapsed counter. A "start" or
 * "continue" message schedules another "continue" one second later, so the counter ticks until a
 * "stop" removes the pending message, and every 257 message ends with a list refresh.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;

class PlaybackHandler extends Handler {
    final PublishDisinfectActivity activity;

    PlaybackHandler(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 101 in decimal is a different message from 0x0101 (257) below; the two codes do not
            // collide.
            case 101:
                activity.playAudio(activity.audioPosition);
                break;
            case 257:
                String obj = (String) msg.obj;
                if (TextUtils.equals(obj, "start") || TextUtils.equals(obj, "continue")) {
                    activity.audioModels.get(activity.audioPosition).isPlaying = true;
                    if (TextUtils.equals(obj, "start")) {
                        // "start" resets the counter to 0 and each later "continue" adds 1, so
                        // after three one-second ticks the clip shows 3.
                        activity.audioModels.get(activity.audioPosition).playDuration = 0;
                    } else {
                        activity.audioModels.get(activity.audioPosition).playDuration += 1;
                    }

                    Message msgs = new Message();
                    msgs.what = 0x0101;
                    msgs.obj = "continue";
                    // Re-posting to itself keeps the counter running; 0x0101 equals 257, so the
                    // message lands back in this case.
                    activity.handler.sendMessageDelayed(msgs, 1000);
                } else {
                    // Any other text, such as "stop" from the playback callbacks, ends playback,
                    // and removing all 0x0101 messages cancels the pending "continue" so the
                    // counter freezes.
                    activity.audioModels.get(activity.audioPosition).isPlaying = false;
                    activity.handler.removeMessages(0x0101);
                }
                activity.refreshAudioList();
                break;
        }
    }
}
