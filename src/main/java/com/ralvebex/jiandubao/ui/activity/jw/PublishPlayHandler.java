/*
 * Drives playback of recorded audio on the publish screen. Code 101 previews the audio at the
 * activity's clickedPosition. Code 257 carries a state string that marks that item as playing and
 * counts seconds, or marks it stopped. After each state change the record list is refreshed.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PublishPlayHandler extends Handler {
    final PublishComplaintActivity activity;

    PublishPlayHandler(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        // 101 plays the clicked audio, 257 updates its playing state every second
        if(what != 101) {
            if(what == 257) {
                String state = (String)message.obj;
                // Any state other than "start" or "continue" is a stop; removing queued 257
                // messages keeps a scheduled tick from flipping the item back to playing.
                if(!TextUtils.equals(state, "start") && !TextUtils.equals(state, "continue")) {
                    this.activity.audioModels.get(this.activity.clickedPosition).isPlaying = false;
                    this.activity.handler.removeMessages(257);
                } else {
                    this.activity.audioModels.get(this.activity.clickedPosition).isPlaying = true;
                    if(TextUtils.equals(state, "start")) {
                        this.activity.audioModels.get(this.activity.clickedPosition).playDuration = 0;
                    } else {
                        // One increment per one-second tick, so after "start" and two "continue"
                        // ticks playDuration is 2.
                        ++this.activity.audioModels.get(this.activity.clickedPosition).playDuration;
                    }

                    // A fresh Message is needed because the delivered one is recycled once
                    // handleMessage returns.
                    Message nextMessage = new Message();
                    nextMessage.what = 257;
                    nextMessage.obj = "continue";
                    this.activity.handler.sendMessageDelayed(nextMessage, 1000L);
                }

                // The list is refreshed after both branches, so the duration and play icon update
                // on every tick.
                this.activity.refreshRecordList();
            }
        } else {
            this.activity.previewAudio(this.activity.clickedPosition);
        }

    }
}
