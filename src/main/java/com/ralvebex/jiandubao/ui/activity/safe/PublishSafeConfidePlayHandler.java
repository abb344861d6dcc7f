/*
 * Keeps a per-second play counter for the recording at activity.currentPosition. A "start" message
 * marks it playing and zeroes playDuration, each "continue" adds one, and both post another
 * "continue" 1000 ms later, so a start followed by three continues shows 3. Any other state clears
 * the flag and drops pending 257 messages, ending the chain. The list is redrawn after every such
 * message.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PublishSafeConfidePlayHandler extends Handler {
    final PublishSafeConfideActivity activity;

    PublishSafeConfidePlayHandler(PublishSafeConfideActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 257) {
            String state = (String) msg.obj;
            if (TextUtils.equals(state, "start") || TextUtils.equals(state, "continue")) {
                activity.recordModels.get(activity.currentPosition).isPlaying = true;
                if (TextUtils.equals(state, "start")) {
                    activity.recordModels.get(activity.currentPosition).playDuration = 0;
                } else {
                    activity.recordModels.get(activity.currentPosition).playDuration++;
                }
                Message message = new Message();
                message.what = 257;
                message.obj = "continue";
                activity.handler.sendMessageDelayed(message, 1000);
            } else {
                activity.recordModels.get(activity.currentPosition).isPlaying = false;
                activity.handler.removeMessages(257);
            }
            activity.refreshRecordList();
        }
    }
}
