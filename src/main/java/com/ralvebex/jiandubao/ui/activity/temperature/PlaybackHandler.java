/*
 * Drives the audio list's play state through the activity's handler. Message 257 carries the text
 * start, continue or stop. Message 101 starts the item at currentAudioIndex.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PlaybackHandler extends Handler {
    final PublishTemperatureActivity activity;

    PlaybackHandler(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // start and continue mark the current item as playing and either reset playDuration to
            // 0 or add one to it, then re-post continue; any other text clears the flag.
            case 257:
                String key = (String) msg.obj;
                if (TextUtils.equals(key, "start") || TextUtils.equals(key, "continue")) {
                    activity.audioModels.get(activity.currentAudioIndex).isPlaying = true;
                    if (TextUtils.equals(key, "start")) {
                        activity.audioModels.get(activity.currentAudioIndex).playDuration = 0;
                    } else {
                        activity.audioModels.get(activity.currentAudioIndex).playDuration += 1;
                    }
                    // tick once a second while playing
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "continue";
                    activity.handler.sendMessageDelayed(message, 1000);
                } else {
                    activity.audioModels.get(activity.currentAudioIndex).isPlaying = false;
                    // Dropping queued 257 messages ends the one-second loop.
                    activity.handler.removeMessages(257);
                }
                activity.refreshAudioList();
                break;
            case 101:
                // ResourceItemClickListener posts this message 200 ms after a play tap.
                activity.resourceItemClickListener(activity.currentAudioIndex);
                break;
        }
    }
}
