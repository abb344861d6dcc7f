/*
 * Serves ReplyActivity's playback: code 101 starts the recording at selectedRecordPosition, and
 * code 257 runs a per-second play counter for that row. "start" marks the row playing and zeroes
 * playDuration, each "continue" adds one, and both post another "continue" 1000 ms later. Any
 * other state clears the flag and drops pending 257 messages. The list is redrawn after each 257
 * message.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ReplyPlayHandler extends Handler {
    final ReplyActivity activity;

    ReplyPlayHandler(ReplyActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                // The position is read when the message is handled, so a later click within the
                // 200 ms delay changes which row starts.
                activity.startRecording(activity.selectedRecordPosition);
                break;
            case 257:
                String state = (String) msg.obj;

                if (TextUtils.equals(state, "start") || TextUtils.equals(state, "continue")) {
                    activity.recordModels.get(activity.selectedRecordPosition).isPlaying = true;
                    if (TextUtils.equals(state, "start")) {
                        activity.recordModels.get(activity.selectedRecordPosition).playDuration = 0;
                    } else {
                        activity.recordModels.get(activity.selectedRecordPosition).playDuration++;
                    }
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "continue";
                    activity.handler.sendMessageDelayed(message, 1000);
                } else {
                    activity.recordModels.get(activity.selectedRecordPosition).isPlaying = false;
                    activity.handler.removeMessages(257);
                }
                activity.refreshRecordList();
                break;
        }
    }
}
